/*
 * A user's latitude and longitude, held apart from the map camera position.
 */
package ru.sybetra.smarthome.cityCameras.presentation.state

data class UserLocationState(
    val lat: Double,
    val lon: Double
)
