/*
 * Groups osmdroid markers lying within a fixed pixel radius of each other and draws each group as
 * one marker labelled with its count. A tap on a group of more than one marker zooms to fit its
 * members while the map can still zoom in. A single marker, or any group once the map can't zoom
 * further, opens a CustomInfoWindow listing its markers' titles. The window opened most recently
 * is kept in infoWindow. Adding a marker marks the clustering for rebuild.
 */
package ru.sybetra.smarthome.services.cameras.map.openStreetMap.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.bonuspack.clustering.StaticCluster
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.infowindow.InfoWindow
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.viewModels.OsmViewModel

class Cluster(
    context: Context,
    private val mapViewModel: OsmViewModel
) :
    RadiusMarkerClusterer(context) {

    /**
     * Assigned each time a list window opens from a tap; nothing here ever clears it.
     */
    var infoWindow: InfoWindow? = null

    val currentInfoWindow: InfoWindow?
        get() = infoWindow

    init {
        setRadius(DEFAULT_RADIUS)
        // Vertical anchor at the middle, so the icon is centred vertically on the cluster's point.
        mAnchorV = 0.5f
        // No clustering above zoom 17; the same 17 caps the zoom in zoomToTappedCluster.
        setMaxClusteringZoomLevel(17)
        setIcon(
            MapUtils.getBitmapFromVector(
                R.drawable.ic_map_cluster_circle,
                BaseApp.instance
            )
        )
    }

    override fun buildClusterMarker(cluster: StaticCluster, mapView: MapView): Marker {
        val marker = Marker(mapView)
        marker.position = cluster.position
        // Cluster markers get no info window of their own; taps are handled in
        // onSingleTapConfirmed.
        marker.infoWindow = null
        marker.setAnchor(mAnchorU, mAnchorV)

        configureMarkerIcon(cluster, mapView, marker)

        return marker
    }

    private fun configureMarkerCount(cluster: StaticCluster?, mapView: MapView?, finalIcon: Bitmap?) {
        // Draws the base cluster icon onto the blank bitmap, then the text at the text anchors.
        // finalIcon must be non-null.
        val finalIconCanvas = Canvas(finalIcon!!)
        finalIconCanvas.drawBitmap(mClusterIcon, 0f, 0f, null)
        // Empty at the map's maximum zoom, because configureMarkerIcon then uses the first
        // member's own icon instead.
        val text: String = if (mapView!!.canZoomIn()) cluster!!.size.toString() else ""
        // ascent is negative, so the sum is negative and subtracting half of it moves the baseline
        // down to centre the text. Example: ascent -30 and descent 8 give -22, and the text is
        // drawn 11 px below the anchor.
        val textHeight = (mTextPaint.descent() + mTextPaint.ascent()).toInt()
        finalIconCanvas.drawText(
            text,
            mTextAnchorU * finalIcon.width,
            mTextAnchorV * finalIcon.height - textHeight / 2,
            mTextPaint
        )
    }

    private fun configureMarkerIcon(
        cluster: StaticCluster,
        mapView: MapView,
        marker: Marker
    ) {
        // A fresh bitmap the size of the base icon. ARGB_8888 is used when the base icon reports
        // no config.
        val finalIcon = Bitmap.createBitmap(
            mClusterIcon.width,
            mClusterIcon.height,
            mClusterIcon.config ?: Bitmap.Config.ARGB_8888
        )

        configureMarkerCount(cluster, mapView, finalIcon)

        marker.icon = if (mapView.canZoomIn()) {
            BitmapDrawable(mapView.context.resources, finalIcon)
        } else {
            // At full zoom the cluster can't be split further, so it shows its first member's
            // icon. If that member has no icon, the counted bitmap is kept.
            cluster.getItem(0)?.icon ?: BitmapDrawable(mapView.context.resources, finalIcon)
        }
    }

    override fun onSingleTapConfirmed(event: MotionEvent, mapView: MapView): Boolean {
        // Open windows are closed first, even when the tap hits no cluster.
        InfoWindow.closeAllInfoWindowsOn(mapView)

        // Clusters are walked in reverse order, and the loop stops at the first one whose marker
        // accepts the tap.
        val clusters = reversedClusters()

        for (aCluster in clusters) {
            if (aCluster.marker.onSingleTapConfirmed(event, mapView)) {
                if (aCluster.size > 0) {
                    if (mapView.canZoomIn() && aCluster.size != 1) {
                        zoomToTappedCluster(aCluster, mapView)
                    } else {
                        openInfoWindowForTappedCluster(aCluster, mapView)
                    }
                }
                break
            }
        }

        // Returns true even when nothing was hit, so the tap is always consumed by this overlay.
        return true
    }

    private fun openInfoWindowForTappedCluster(aCluster: StaticCluster, mapView: MapView) {
        // Collects item titles. CustomInfoWindow later looks cameras up by these strings through
        // getCamera.
        val cameraList = mutableListOf<String>()
        for (i in 0 until aCluster.size) {
            cameraList.add(aCluster.getItem(i).title)
        }

        val customInfoWindow = CustomInfoWindow(R.layout.camera_map_bubble_list, mapView, cameraList, mapViewModel)

        infoWindow = customInfoWindow
        // Opens at the cluster's position with no pixel offset.
        customInfoWindow.open(aCluster, aCluster.position, 0, 0)
    }

    private fun zoomToTappedCluster(
        aCluster: StaticCluster,
        mapView: MapView
    ) {
        val geoPoints: MutableList<GeoPoint> = ArrayList()

        for (i in 0 until aCluster.size) {
            geoPoints.add(aCluster.getItem(i).position)
        }

        // The box covers every member. The zoom animates with 100 px padding, stops at zoom 17 at
        // most, and lasts 1000 ms.
        val bB = BoundingBox.fromGeoPoints(geoPoints)

        mapView.zoomToBoundingBox(bB, true, MAP_PADDING_PX, 17.0, MAP_ANIMATION_SPEED)
    }

    override fun add(marker: Marker) {
        super.add(marker)
        // Triggers a rebuild so the new marker is clustered on the next draw.
        invalidate()
    }

    companion object {
        private const val DEFAULT_RADIUS = 130
        private const val MAP_ANIMATION_SPEED = 1000L
        private const val MAP_PADDING_PX = 100
    }
}
