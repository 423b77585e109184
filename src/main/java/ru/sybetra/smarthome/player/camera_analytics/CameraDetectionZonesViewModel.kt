/*
 * Keeps editable detection zones, one per color, and turns UI actions into edits of the zone whose
 * color is selected. Four private state flows are merged into a single screen state that shows
 * either every zone or only the selected one. Taps add or remove a point and drags move one. A
 * drag needs Start before Dragging, and End clears the tracked point. Resizes store the image
 * bounds that drag steps are checked against.
 */
package ru.sybetra.smarthome.player.camera_analytics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import ru.sybetra.smarthome.player.camera_analytics.model.CameraDetectionZonesAction
import ru.sybetra.smarthome.player.camera_analytics.model.DetectionPoint
import ru.sybetra.smarthome.player.camera_analytics.model.DragState
import ru.sybetra.smarthome.player.camera_analytics.model.Zone
import kotlin.math.abs

internal class CameraDetectionZonesViewModel : ViewModel() {

    /**
     * Position of the dragged point in the selected zone's iteration order. It is set on Start,
     * read on each Dragging step and reset on End, so Dragging without a prior Start does nothing.
     */
    private var currentDraggedPointIndex: Int? = null

    /**
     * Until a resize arrives the drag bounds are 0f..0f, so a drag step is dropped unless it lands
     * exactly on zero.
     */
    private val imageResolution = MutableStateFlow(0 to 0)
    /**
     * Starts with one empty zone per color, so the helpers below always find a zone for the
     * selected color.
     */
    private val zones = MutableStateFlow(Zone.Color.entries.map { Zone(it, emptySet()) })
    private val currentZoneColor = MutableStateFlow(Zone.Color.GREEN)
    private val areAllZonesShown = MutableStateFlow(false)

    /**
     * Re-emits when any of the four flows changes. WhileSubscribed(5_000) keeps the combination
     * running for five seconds after the last collector leaves.
     */
    val state =
        combine(
            imageResolution,
            zones,
            currentZoneColor,
            areAllZonesShown,
        ) { imageResolution, zones, currentZoneColor, areAllZonesShown ->
            CameraDetectionZonesScreenState(
                imageWidth = imageResolution.first,
                imageHeight = imageResolution.second,
                currentZoneColor = currentZoneColor,
                areAllZonesShown = areAllZonesShown,
                zones = if (areAllZonesShown) zones else zones.filter { it.color == currentZoneColor },
            )

        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = CameraDetectionZonesScreenState(),
            )

    fun onAction(action: CameraDetectionZonesAction) {
        when (action) {
            is CameraDetectionZonesAction.ImageResize -> onImageResize(
                newWidth = action.width,
                newHeight = action.height,
            )

            is CameraDetectionZonesAction.ImageTap -> onImageTap(
                x = action.x,
                y = action.y,
            )

            is CameraDetectionZonesAction.ImageDrag -> onImageDrag(action.dragState)

            is CameraDetectionZonesAction.ChangeZoneByColor -> onChangeZoneByColor(
                zoneColor = action.zoneColor,
            )

            CameraDetectionZonesAction.ShowAllZones -> onShowAllZones()
            CameraDetectionZonesAction.Clear -> onClear()
            CameraDetectionZonesAction.Undo -> onUndo()
            CameraDetectionZonesAction.Save -> onSave()
        }
    }

    private fun onImageResize(newWidth: Int, newHeight: Int) {
        imageResolution.update { newWidth to newHeight }
    }

    /**
     * A tap toggles a point. With a point at (100, 100), a tap at (130, 70) is within 40 on both
     * axes and removes it, while a tap at (100, 145) is 45 off vertically and adds a new point.
     */
    private fun onImageTap(x: Float, y: Float) {
        val currentPoint = DetectionPoint(x, y)
        val nearbyPointIndex = findNearbyPointIndex(x, y)

        getCurrentZonePoints().let { currentPoints ->
            if (nearbyPointIndex != null) {
                // 1. Remove if clicked near existing point
                val pointToRemove = currentPoints.elementAt(nearbyPointIndex)
                updateCurrentZone(currentPoints - pointToRemove)
            } else {
                // 2. Add if clicked on empty space
                updateCurrentZone(currentPoints + currentPoint)
            }
        }
    }

    private fun onImageDrag(dragState: DragState) {
        when (dragState) {
            is DragState.Start -> {
                val tapPoint = DetectionPoint(dragState.x, dragState.y)
                val nearbyPointIndex = findNearbyPointIndex(dragState.x, dragState.y)

                if (nearbyPointIndex != null) {
                    // Start draggin existing point
                   currentDraggedPointIndex = nearbyPointIndex

                    // Move point temporarily immediately
                    val currentPoints = getCurrentZonePoints().toMutableList()
                    // The grabbed point jumps to the press position at once, and toSet keeps list
                    // order, so the index still addresses it.
                    currentPoints[nearbyPointIndex] = tapPoint
                    updateCurrentZone(currentPoints.toSet())
                } else {
                    // Add a new point and start draggin
                    val currentPoints = getCurrentZonePoints()
                    val newPoints = currentPoints + tapPoint
                    updateCurrentZone(newPoints)

                    // Relies on the added point being last in iteration order, so later Dragging
                    // steps address it.
                    currentDraggedPointIndex = getCurrentZonePoints().size - 1
                }
            }

            is DragState.Dragging -> {
                val draggedIndex = currentDraggedPointIndex

                if (draggedIndex != null) {
                    val currentPoints = getCurrentZonePoints().toMutableList()

                    // Move point only if it does not go out of bounds
                    val point = currentPoints[draggedIndex]
                    // A step is dropped whole if either new coordinate leaves 0 to the image size.
                    // With x at 10 and dragAmountX at -15 the result is -5, so neither axis moves.
                    if (
                        point.x + dragState.dragAmountX !in 0f..state.value.imageWidth.toFloat()
                        || point.y + dragState.dragAmountY !in 0f..state.value.imageHeight.toFloat()
                    ) return

                    currentPoints[draggedIndex] = DetectionPoint(
                        x = point.x + dragState.dragAmountX,
                        y = point.y + dragState.dragAmountY,
                    )
                    updateCurrentZone(currentPoints.toSet())
                }
            }

            DragState.End -> {
                // Drag is over, so no need for index of dragged point
                currentDraggedPointIndex = null
            }
        }
    }

    /**
     * Only changes which zone taps, drags, Clear and Undo edit, and other zones keep their points.
     */
    private fun onChangeZoneByColor(zoneColor: Zone.Color) {
        currentZoneColor.update { zoneColor }
    }

    /**
     * Flips between showing all zones and showing only the selected one.
     */
    private fun onShowAllZones() {
        areAllZonesShown.update { !it }
    }

    private fun onClear() {
        updateCurrentZone(emptySet())
    }

    /**
     * Removes the point that is last in iteration order, and an empty zone is left as it is.
     */
    private fun onUndo() {
        val currentPoints = getCurrentZonePoints()
        if (currentPoints.isEmpty()) return

        val lastPoint = currentPoints.last()
        updateCurrentZone(currentPoints - lastPoint)
    }

    private fun onSave() {}

    // A point counts as nearby when both coordinates are closer than 40
    private fun findNearbyPointIndex(x: Float, y: Float): Int? =
        getCurrentZonePoints()
            .indexOfFirst {
                // Tests a square rather than a circle, and when several points are close it takes
                // the first in iteration order.
                abs(it.x - x) < 40f
                        && abs(it.y - y) < 40f
            }
            .takeIf { it != -1 }

    /**
     * Falls back to an empty set if no zone has the selected color.
     */
    private fun getCurrentZonePoints(): Set<DetectionPoint> =
        zones.value
            .firstOrNull { it.color == currentZoneColor.value }
            ?.points ?: emptySet()

    /**
     * Removes the selected zone and appends its replacement, so that zone moves to the end of the
     * list. If no zone matches, the list is unchanged.
     */
    private fun updateCurrentZone(newPoints: Set<DetectionPoint>) {
        zones.update { zones ->
            zones.firstOrNull { it.color == currentZoneColor.value }?.let { currentZone ->
                zones - currentZone + Zone(
                    color = currentZone.color,
                    points = newPoints,
                )
            } ?: zones
        }
    }

}
