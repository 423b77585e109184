package ru.sybetra.smarthome.helpers

import android.os.Bundle

/** What the host activity offers its screens: toolbar, wait dialog, pending actions. */
interface MainAppActions {
    fun hideToolbar(hide: Boolean): MainAppActions
    fun getAction(): List<Bundle>
    fun setTitleText(text: String): MainAppActions
    fun showBackButton(show: Boolean): MainAppActions
    fun showWait(show: Boolean)
    fun showRateDialog(): MainAppActions
}
