/*
 * Plain marker data for the osmdroid map, which toUi turns into a drawable marker.
 */
package ru.sybetra.smarthome.cityCameras.presentation.model

data class MarkerMapOsm(
    override val number: String,
    override val lat: Double,
    override val lng: Double,
    override val isSelected: Boolean
) : MarkerMap
