/*
 * An osmdroid Marker that takes its position from the wrapped MarkerMapOsm.
 */
package ru.sybetra.smarthome.cityCameras.presentation.model

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class MarkerMapOsmUI(
    mapView: MapView,
    private val markerMapOsm: MarkerMapOsm
) : Marker(mapView) {

    /**
     * Builds a new GeoPoint from the model coordinates on each call.
     */
    override fun getPosition(): GeoPoint {
        return GeoPoint(markerMapOsm.lat, markerMapOsm.lng)
    }
}
