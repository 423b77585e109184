/*
 * Draws Google Maps markers for clustered camera items: a single item gets a white-ringed circle
 * with a white drawable, whose fill and drawable depend on its selection flag, and a cluster gets
 * a ringed circle showing its item count. The two item icons are built once, lazily, and shared by
 * every item marker. Call saveMarkersMap first, since changeSelectedState only finds items through
 * that index. It then swaps the item inside the ClusterManager, reclusters, and refreshes the
 * marker icon if a marker for the item exists.
 */
package ru.sybetra.smarthome.cityCameras.presentation.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.cityCameras.presentation.model.MarkerMapGoogle
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.services.cameras.map.googleMap.adapters.MarkerStyle

/**
 * Sizes are multiplied by screen density; at density 2 the circle bitmap is 80 px, the ring 8 px
 * wide and the item drawable 48 px.
 */
private const val CLUSTER_CIRCLE_SIZE_DP = 40f // Размер в dp
private const val CLUSTER_CIRCLE_STROKE_DP = 4f // Размер в dp
private const val MARKER_ICON_SIZE_DP = 24f // Размер в dp

class MapClusterGoogleRenderer(
    private val context: Context,
    map: GoogleMap,
    val clusterManager: ClusterManager<MarkerMapGoogle>,
    private val unselectedColor: Int,
    private val selectedColor: Int,
) : DefaultClusterRenderer<MarkerMapGoogle>(context, map, clusterManager) {

    /**
     * Index from number to the item instance currently held by the ClusterManager, so the exact
     * instance can be removed later.
     */
    private var itemsByNumber: MutableMap<String, MarkerMapGoogle> = mutableMapOf()

    /**
     * Built on first use and then reused, so later changes to unselectedColor or selectedColor
     * cannot affect it.
     */
    private val iconNormal: BitmapDescriptor by lazy {
        getCircleMarkerIcon(
            markerStyle = MarkerStyle(R.drawable.ic_m_filled_videocam, unselectedColor), // Передаем сам MarkerStyle
            context = context
        )
    }
    private val iconSelected: BitmapDescriptor by lazy {
        getCircleMarkerIcon(
            markerStyle = MarkerStyle(R.drawable.ic_m_outline_check_small, selectedColor), // Передаем сам MarkerStyle
            context = context
        )
    }

    private fun getItemIcon(isSelected: Boolean) = if (isSelected) iconSelected else iconNormal

    /**
     * Copies the given map, so later edits here do not reach the caller's map and the caller's
     * later edits do not reach this one.
     */
    fun saveMarkersMap(index: Map<String, MarkerMapGoogle>) {
        itemsByNumber = index.toMutableMap()
    }

    /**
     * Sets the icon before a new item marker is created, so markers rendered after a reclustering
     * also show the current selection state.
     */
    override fun onBeforeClusterItemRendered(item: MarkerMapGoogle, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        markerOptions.icon(getItemIcon(item.isSelected))
    }

    /**
     * Unknown numbers are ignored. The old instance must be removed before its copy is added, and
     * the index is updated so the next call removes the copy rather than the stale item.
     */
    fun changeSelectedState(number: String, isSelected: Boolean) {
        val item = itemsByNumber[number] ?: return
        val newItem = item.copy(isSelected = isSelected)

        clusterManager.removeItem(item)
        clusterManager.addItem(newItem)

        itemsByNumber[number] = newItem
        clusterManager.cluster()

        updateItemIcon(newItem)
    }

    fun updateItemIcon(item: MarkerMapGoogle) {
        val marker = getMarker(item)
        // getMarker gives null when no marker is shown for this item, for example while it sits
        // inside a cluster. In that case nothing changes here, and onBeforeClusterItemRendered
        // sets the icon once a marker is created.
        onClusterItemUpdated(item, marker ?: return)
    }

    override fun onClusterUpdated(cluster: Cluster<MarkerMapGoogle>, marker: Marker) {
        // A new bitmap is drawn on every update, because the count may have changed.
        marker.setIcon(createClusterCircleIcon(context, cluster.size));
    }

    override fun onBeforeClusterRendered(cluster: Cluster<MarkerMapGoogle>, markerOptions: MarkerOptions) {
        markerOptions.icon(createClusterCircleIcon(context, cluster.size));
    }

    override fun onClusterItemUpdated(item: MarkerMapGoogle, marker: Marker) {
        marker.setIcon(getItemIcon(item.isSelected))
    }

    fun createClusterCircleIcon(
        context: Context,
        count: Int,
        sizeDp: Float = CLUSTER_CIRCLE_SIZE_DP,
        strokeDp: Float = CLUSTER_CIRCLE_STROKE_DP,
        @ColorInt fillColor: Int = unselectedColor,
        @ColorInt strokeColor: Int = Color.WHITE,
        @ColorInt textColor: Int = Color.WHITE
    ): BitmapDescriptor {
        // With density 3 the bitmap is 120 px and the ring 12 px. The ring's radius is 54, so it
        // covers 48 to 60 from the centre. The fill radius is 48, which meets the ring's inner
        // edge.
        val density = context.resources.displayMetrics.density
        val sizePx = (sizeDp * density).toInt().coerceAtLeast(1)
        val strokePx = strokeDp * density
        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)

        Canvas(bitmap).apply {
            val center = sizePx / 2f
            val radius = center - strokePx / 2f
            drawCircle(center, center, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = strokeColor
                strokeWidth = strokePx
            })
            drawCircle(center, center, radius - strokePx / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = fillColor // Используем fillColor
            })
            // The first Paint only supplies font metrics. Ascent is negative, so subtracting
            // (ascent + descent) / 2 moves the baseline down and centres the digits vertically.
            // Text size is 45% of the bitmap width, 54 px at 120 px.
            drawText(count.toString(), center, center - (Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = textColor // Используем textColor
                textAlign = Paint.Align.CENTER
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                textSize = sizePx * 0.45f
            }.fontMetrics.let { (it.ascent + it.descent) / 2 }), Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = textColor // Используем textColor
                textAlign = Paint.Align.CENTER
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                textSize = sizePx * 0.45f
            })
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    // Цвет заливки круга берётся из MarkerStyle, обводка и иконка белые
    fun getCircleMarkerIcon(
        markerStyle: MarkerStyle,
        context: Context,
        strokeDp: Float = CLUSTER_CIRCLE_STROKE_DP,
        sizeDp: Float = CLUSTER_CIRCLE_SIZE_DP,
        iconSizeDp: Float = MARKER_ICON_SIZE_DP
    ): BitmapDescriptor {
        // Рассчитываем iconSizePx
        val iconSizePx = (iconSizeDp * context.resources.displayMetrics.density).toInt()

        @ColorInt val strokeColor = Color.WHITE // Цвет обводки
        @ColorInt val circleFillColor = markerStyle.color // Цвет заливки берем из MarkerStyle

        val density = context.resources.displayMetrics.density
        val sizePx = (sizeDp * density).toInt().coerceAtLeast(1)
        val strokePx = strokeDp * density

        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply canvas@{
            val center = sizePx / 2f
            val radius = center - strokePx / 2f

            // Рисуем обводку круга
            drawCircle(center, center, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = strokeColor
                strokeWidth = strokePx
            })

            // Рисуем заливку круга
            drawCircle(center, center, radius - strokePx / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = circleFillColor
            })

            // Рисуем иконку
            val offset = (sizePx - iconSizePx) / 2
            // mutate() lets the white tint apply to this copy without changing other users of the
            // same resource. If the drawable cannot be loaded, only the circle is drawn.
            ContextCompat.getDrawable(context, markerStyle.iconDrawableResId)?.mutate()?.apply {
                setTint(Color.WHITE) // Иконка всегда белая
                setBounds(offset, offset, offset + iconSizePx, offset + iconSizePx)
                draw(this@canvas)
            }
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }


    override fun getColor(clusterSize: Int): Int = UtilsUI.getPrimaryColor(context)
    override fun getClusterText(bucket: Int) = bucket.toString()
    /**
     * The bucket is the exact cluster size rather than a rounded range, so getClusterText yields
     * the exact count.
     */
    override fun getBucket(cluster: Cluster<MarkerMapGoogle>): Int = cluster.size

}
