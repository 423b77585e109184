/*
 * Wraps an OSM marker model in an osmdroid Marker bound to the given MapView.
 */
@file:JvmName("MarkerMapKt")

package ru.sybetra.smarthome.cityCameras.presentation.model

import org.osmdroid.views.MapView

fun MarkerMapOsm.toUi(mapView: MapView): MarkerMapOsmUI {
    return MarkerMapOsmUI(mapView, this)
}
