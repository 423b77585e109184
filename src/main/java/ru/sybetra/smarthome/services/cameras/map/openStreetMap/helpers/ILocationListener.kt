/*
 * Told the result of one location request of LocationManager: the position in degrees, or the
 * message of why it could not be had.
 */
package ru.sybetra.smarthome.services.cameras.map.openStreetMap.helpers

interface ILocationListener {
    fun onLocationChanged(latitude: Double, longitude: Double)
    fun onError(message: String)
}
