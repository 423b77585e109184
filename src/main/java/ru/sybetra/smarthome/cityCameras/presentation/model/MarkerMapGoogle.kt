/*
 * Adapts a marker to the Google Maps clustering library, which reads its position, title and
 * snippet.
 */
package ru.sybetra.smarthome.cityCameras.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class MarkerMapGoogle(
    override val number: String,
    override val lat: Double,
    override val lng: Double,
    override val isSelected: Boolean
) : MarkerMap, ClusterItem {

    /**
     * Built once from lat and lng, so getPosition returns the same LatLng on every call.
     */
    private val position: LatLng = LatLng(lat, lng)

    override fun getPosition(): LatLng = position

    override fun getTitle(): String = ""

    override fun getSnippet(): String? = null
}
