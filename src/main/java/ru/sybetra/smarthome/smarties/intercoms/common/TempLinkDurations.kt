package ru.sybetra.smarthome.smarties.intercoms.common

/**
 * Durations in hours a temporary intercom link can be created for (the steps of the slider on the
 * create screen; the first one is preselected).
 */
val TEMP_LINK_DURATION_OPTIONS: List<Int> = listOf(1, 2, 4, 8, 12, 24)
