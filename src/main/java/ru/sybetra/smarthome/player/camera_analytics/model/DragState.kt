/*
 * Drag gesture phases: Start holds a position, Dragging holds x/y amounts, End holds nothing.
 */
package ru.sybetra.smarthome.player.camera_analytics.model

sealed interface DragState {

    data class Start(val x: Float, val y: Float) : DragState

    data class Dragging(
        val dragAmountX: Float,
        val dragAmountY: Float,
    ) : DragState

    data object End : DragState
}
