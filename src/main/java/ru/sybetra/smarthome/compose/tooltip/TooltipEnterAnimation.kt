/*
 * Direction options passed to showTooltip as its enter animation.
 */
package ru.sybetra.smarthome.compose.tooltip

enum class TooltipEnterAnimation {
    FROM_TOP,
    FROM_BOTTOM,
    AUTO,
}
