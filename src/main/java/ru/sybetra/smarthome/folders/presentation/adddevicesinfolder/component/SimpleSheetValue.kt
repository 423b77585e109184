package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.component

/**
 * Simple states of a bottom sheet.
 */
enum class SimpleSheetValue {
    /**
     * The bottom sheet is expanded.
     */
    Expanded,

    /**
     * The bottom sheet is half expanded.
     */
    HalfExpanded,

    /**
     * The bottom sheet is collapsed.
     */
    Collapsed,
}
