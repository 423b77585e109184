package ru.sybetra.smarthome.compose.tooltip

/** Верхняя/нижняя границы якорного элемента. */
data class TooltipAnchor(val top: Int, val bottom: Int)
