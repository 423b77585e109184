/*
 * Immutable window-space rectangle with derived size and center; left 10 and right 30 give width
 * 20 and centerX 20.
 */
package ru.sybetra.smarthome.compose.tooltip

data class TooltipAnchorRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
) {
    val width: Float get() = right - left
    val height: Float get() = bottom - top
    val centerX: Float get() = (left + right) / 2f
    val centerY: Float get() = (top + bottom) / 2f
}
