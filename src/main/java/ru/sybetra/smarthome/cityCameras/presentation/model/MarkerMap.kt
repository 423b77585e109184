/*
 * Common shape of a map marker: camera number, coordinates and selection flag.
 */
package ru.sybetra.smarthome.cityCameras.presentation.model

interface MarkerMap {

    val number: String

    val lat: Double

    val lng: Double

    val isSelected: Boolean
}
