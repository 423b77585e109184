/*
 * Selects which container edge becomes a zero-height anchor line.
 */
package ru.sybetra.smarthome.compose.tooltip

enum class TooltipContainerAnchorEdge {
    TOP,
    BOTTOM,
}
