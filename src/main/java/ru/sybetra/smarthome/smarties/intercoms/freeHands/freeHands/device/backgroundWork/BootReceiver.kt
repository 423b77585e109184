/*
 * Starts the BLE scanner service for the signed-in user after the device boots. onReceive filters
 * on boot actions, reads the active user's login and launches BleScannerService.startIfAvailable
 * in a main-thread coroutine. With no active user, nothing starts.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.backgroundWork

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.helpers.Utils

class BootReceiver: BroadcastReceiver() {

    /**
     * The launch runs on the main thread under this receiver's own Job, after onReceive has
     * already returned.
     */
    private val bootReceiverScope = CoroutineScope(Dispatchers.Main + Job())

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Any other action, including a null one, returns early.
        if (action !in listOf(
                Intent.ACTION_BOOT_COMPLETED,
                Intent.ACTION_REBOOT,
                ACTION_QUICKBOOT_POWERON)
        ) return

        // Catches only errors thrown synchronously, such as from UserManager; failures inside the
        // launched coroutine are not caught here.
        try {
            UserManager.get()?.activeUser?.login?.let { userLogin ->
                bootReceiverScope.launch {
                    BleScannerService.startIfAvailable(context, userLogin)
                }
            }
        } catch (e: Exception) {
            Utils.printError("BootReceiver :: onReceive :: error", e)
        }
    }

    private companion object {
        /**
         * Not an Intent constant, so the action string is spelled out.
         */
        const val ACTION_QUICKBOOT_POWERON = "android.intent.action.QUICKBOOT_POWERON"
    }
}
