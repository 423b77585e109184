package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.vendorSpecific.autostart

import android.content.Context

class OppoAutoStarter(
    override val context: Context,
) : ContextAutoStarter {

    override val packagesWithComponents = mapOf(
        PACKAGE_MAIN to COMPONENT_MAIN,
        PACKAGE_FALLBACK to COMPONENT_FALLBACK,
        PACKAGE_MAIN to COMPONENT_MAIN_FALLBACK,
    )

    /**
     * Tries the main startup activity first, then each listed activity in map order, and returns
     * success at the first that starts without
     * throwing. The return exits requestAutoStart itself, because forEach is inline.
     */
    override fun requestAutoStart(): Result<Unit> {
        if (!hasDeclaredPackages()) return Result.failure(NoSuchElementException("No suitable packages found"))

        var t = Exception()

        (listOf(PACKAGE_MAIN to COMPONENT_MAIN) + packagesWithComponents.toList()).forEach { (pkg, cls) ->
            try {
                startIntent(pkg = pkg, cls = cls)
                return Result.success(Unit)
            } catch (exception: Exception) {
                t = exception
            }
        }
        // Reached only when every start threw; only the last exception is reported, earlier ones
        // are dropped.
        return Result.failure(t)
    }

    companion object {
        private const val PACKAGE_MAIN = "com.coloros.safecenter"
        private const val PACKAGE_FALLBACK = "com.oppo.safe"
        private const val COMPONENT_MAIN = "com.coloros.safecenter.permission.startup.StartupAppListActivity"
        private const val COMPONENT_FALLBACK = "com.oppo.safe.permission.startup.StartupAppListActivity"
        private const val COMPONENT_MAIN_FALLBACK = "com.coloros.safecenter.startupapp.StartupAppListActivity"
    }
}
