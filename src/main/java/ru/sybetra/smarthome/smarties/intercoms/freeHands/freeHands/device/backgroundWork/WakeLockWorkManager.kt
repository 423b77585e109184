/*
 * start and stop share the one wakeLock field: start makes and acquires a new partial lock only
 * when none is held, so a second start keeps the current lock, and stop releases a held lock and
 * always clears the field.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.backgroundWork

import android.content.Context
import android.os.PowerManager

/**
 * Keeps the CPU awake (partial wake lock) while the free-hands scanner runs.
 */
internal class WakeLockWorkManager(private val context: Context) {

    private var wakeLock: PowerManager.WakeLock? = null

    fun start() {
        if (wakeLock?.isHeld == true) return
        // If the system returns no PowerManager, wakeLock stays null and nothing is acquired.
        wakeLock = context.getSystemService(PowerManager::class.java)
            ?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG)
            ?.apply { acquire() }
    }

    fun stop() {
        wakeLock?.takeIf { it.isHeld }?.release()
        wakeLock = null
    }

    private companion object {
        const val WAKE_LOCK_TAG = "smarthome:BleScannerService"
    }
}
