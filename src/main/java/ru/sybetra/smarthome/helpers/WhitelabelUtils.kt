package ru.sybetra.smarthome.helpers

import ru.sybetra.smarthome.BuildConfig

/** Differences of the white-label builds (other brands built from this app) from the main one. */
object WhitelabelUtils {
    private const val MAIN_APPLICATION_ID = "ru.sybetra.smarthome"

    /** White-label builds show no mascot pictures. */
    @JvmStatic
    fun isNoMascot(): Boolean = BuildConfig.APPLICATION_ID != MAIN_APPLICATION_ID
}
