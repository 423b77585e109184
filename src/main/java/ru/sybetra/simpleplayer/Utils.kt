package ru.sybetra.simpleplayer

import android.os.Build

object Utils {
    /** User agent of the player's HTTP requests: "android/<release>/<device>". */
    @JvmStatic
    fun getDeviceUserAgent(): String = "android/" + Build.VERSION.RELEASE + "/" + Build.MANUFACTURER + " " + Build.MODEL
}
