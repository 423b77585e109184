/*
 * Starts and stops LockMonitoringService through the application context, and checks
 * LockMonitoringService.isServiceRunning() first so that a start is skipped while the service runs
 * and a stop is skipped while it doesn't. init only logs and then starts the service.
 */
package com.valnovel.app.private_.bootstrap

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.valnovel.app.private_.LockMonitoringService

class Bootstraper {
    fun init(context: Context) {
        Log.i("SKApp", "starting bootstrapper")

        startService(context)
    }

    private fun startService(context: Context) {
        val serviceIntent =
            Intent(context.applicationContext, LockMonitoringService::class.java)

        if (!LockMonitoringService.isServiceRunning) {

            // On O and later, a background start must go through startForegroundService. A failure
            // is only logged, so init never throws from here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    context.applicationContext.startForegroundService(serviceIntent)
                } catch (ex: Throwable) {
                    Log.e("SKApp", "startForegroundService failed", ex)
                }
            } else {
                context.applicationContext.startService(serviceIntent)
            }
        }
    }

    fun stopService(context: Context) {
        val serviceIntent =
            Intent(context.applicationContext, LockMonitoringService::class.java)

        if (LockMonitoringService.isServiceRunning) {
            context.stopService(serviceIntent)
        }
    }
}
