/*
 * Names the single settings activity to open for autostart. requestAutoStart is not overridden
 * here, so ContextAutoStarter's own implementation does the work.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.vendorSpecific.autostart

import android.content.Context

class XiaomiAutoStarter(
    override val context: Context,
) : ContextAutoStarter {

    override val packagesWithComponents = mapOf(
        PACKAGE to COMPONENT
    )

    companion object {
        private const val PACKAGE = "com.miui.securitycenter"
        private const val COMPONENT = "com.miui.permcenter.autostart.AutoStartManagementActivity"
    }
}
