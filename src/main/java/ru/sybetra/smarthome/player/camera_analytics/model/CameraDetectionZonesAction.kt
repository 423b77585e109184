/*
 * Sealed set of editor actions: argument-free commands are singleton data objects, while resize,
 * tap, drag and color choice are data classes carrying their values, so a `when` over this type
 * can cover every case exhaustively.
 */
package ru.sybetra.smarthome.player.camera_analytics.model

sealed interface CameraDetectionZonesAction {

    data object Save : CameraDetectionZonesAction

    data object Clear : CameraDetectionZonesAction

    data object Undo : CameraDetectionZonesAction

    data object ShowAllZones : CameraDetectionZonesAction

    data class ImageResize(val width: Int, val height: Int) : CameraDetectionZonesAction

    data class ImageTap(val x: Float, val y: Float) : CameraDetectionZonesAction

    data class ImageDrag(val dragState: DragState) : CameraDetectionZonesAction

    data class ChangeZoneByColor(val zoneColor: Zone.Color) : CameraDetectionZonesAction
}
