/*
 * Opens a background-startup settings screen by trying three package and activity pairs in order
 * and reporting the first that starts. The ordered list drives these attempts, and a map built
 * from it serves the interface's package check.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.vendorSpecific.autostart

import android.content.Context

class VivoAutoStarter(
    override val context: Context,
) : ContextAutoStarter {

    private val componentAttempts = listOf(
        PACKAGE_MAIN to COMPONENT_MAIN,
        PACKAGE_FALLBACK to COMPONENT_FALLBACK,
        PACKAGE_MAIN to COMPONENT_MAIN_FALLBACK,
    )

    /**
     * toMap keeps the last value for a repeated key, so this map holds only PACKAGE_MAIN to
     * COMPONENT_MAIN_FALLBACK and PACKAGE_FALLBACK to COMPONENT_FALLBACK, while the list keeps all
     * three attempts.
     */
    override val packagesWithComponents = componentAttempts.toMap()

    /**
     * Tries each listed activity in list order and stops at the first that starts without throwing.
     * The inline forEach lets return leave the whole function.
     */
    override fun requestAutoStart(): Result<Unit> {
        if (!hasDeclaredPackages()) return Result.failure(NoSuchElementException("No suitable packages found"))

        var t = Exception()

        componentAttempts.forEach { (pkg, cls) ->
            try {
                startIntent(pkg = pkg, cls = cls)
                return Result.success(Unit)
            } catch (exception: Exception) {
                t = exception
            }
        }
        // Reached only after all three attempts threw, so t holds the last exception, not the
        // initial placeholder.
        return Result.failure(t)
    }

    companion object {
        private const val PACKAGE_MAIN = "com.iqoo.secure"
        private const val PACKAGE_FALLBACK = "com.vivo.permissionmanager"
        private const val COMPONENT_MAIN = "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"
        private const val COMPONENT_FALLBACK = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
        private const val COMPONENT_MAIN_FALLBACK = "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"
    }
}
