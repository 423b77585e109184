/*
 * Adapts a camera's coordinates, title, optional snippet and extra identifiers to the Google Maps
 * clustering ClusterItem interface, so a cluster manager can place, group and label it.
 */
package ru.sybetra.smarthome.services.cameras.map.googleMap.helpers

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class MapItem(
    val lat: Double,
    val lng: Double,
    private val title: String,
    private val snippet: String?,
    val number: String,
    val isPublic: Boolean,
    val markerId: Int
) : ClusterItem {
    /**
     * Built once from lat and lng at construction, so getPosition returns the same LatLng object
     * on every call.
     */
    private val position = LatLng(lat, lng)

    override fun getPosition(): LatLng = position

    override fun getTitle(): String = title

    override fun getSnippet(): String? = snippet
}
