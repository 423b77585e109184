package ru.sybetra.smarthome.helpers

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Vendor screens where the user lets the app run in the background ("protected apps", autostart).
 * The settings item is shown only on devices that have one of them.
 */
object PowerResolver {

    private val protectedAppsIntents = listOf(
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
        ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
        ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
        ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.MainActivity"),
        ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"),
    ).map { Intent().setComponent(it) }

    private fun findIntent(context: Context): Intent? = protectedAppsIntents.firstOrNull {
        context.packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null
    }

    /** True when the device has a vendor screen for background work. */
    @JvmStatic
    fun needShow(context: Context?): Boolean = context != null && findIntent(context) != null

    /** Opens the vendor screen, if the device has one. */
    @JvmStatic
    fun startProtectedAppsActivity(context: Context?) {
        context ?: return
        val intent = findIntent(context) ?: return
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            Utils.printError("PowerResolver: can't open protected apps", e)
        }
    }
}
