package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.utils

object SmartBarrierTemporaryAccessConstants {
    /** Lifetimes of a barrier's temporary access link offered on the slider, in hours. */
    val TEMP_LINK_DURATION_OPTIONS: List<Int> = listOf(1, 3, 6, 12, 24)
}
