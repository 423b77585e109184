package ru.dalmevia.camagentmodule

import android.util.Log

/**
 * Log helpers of the camera agent module.
 */
object Utils {
    private const val TAG = "CamAgent"

    @JvmStatic
    fun printInfo(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun printError(message: String) {
        Log.e(TAG, message)
    }
}
