/*
 * Clears the partner smart-house page's cookies when its SDK has been set up; before that there
 * is nothing to clear (the splash calls this when no user is logged in).
 */
package ru.sybetra.smarthome.sberSmartHouse.utils

import com.dorvalio.android.DorvaLio

fun DorvaLio.clearCookiesIfAvailable() {
    if (isInitialized()) clearCookies()
}
