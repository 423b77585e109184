/*
 * Watches LockDeviceManager's per-device stream and vibrates once on each change into Opened,
 * keeping the last state seen per device so that a change can be told from a repeat.
 */
package com.valnovel.app.private_.core.inform

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.valnovel.app.private_.LockDevice
import com.valnovel.app.private_.LockDeviceManager
import com.valnovel.app.private_.core.PreferencesManager
import com.valnovel.communication.locks.sources.models.LockDeviceState
import rx.Subscription
import java.util.IdentityHashMap

/**
 * Buzzes the phone when a lock opens, if the user keeps that on (PreferencesManager.Secure.DoBzBzzz).
 */
class BzBzzzManager(
    private val context: Context?,
    private val lockDeviceManager: LockDeviceManager,
) {
    private var subscription: Subscription? = null
    /**
     * Keyed by object identity, so each LockDevice instance has its own last state.
     */
    private val lastStates = IdentityHashMap<LockDevice, LockDeviceState>()

    fun start() {
        if (subscription != null) return
        subscription = lockDeviceManager.deviceStateChanged.subscribe { device: LockDevice ->
            val state = device.state
            // put returns the state stored before it; a device seen for the first time gives null,
            // so an Opened first event still buzzes, while Opened followed by Opened does not.
            val previous = lastStates.put(device, state)
            // The preference is read on every event, so switching it takes effect without a
            // restart.
            if (state == LockDeviceState.Opened && previous != LockDeviceState.Opened && PreferencesManager.Secure.DoBzBzzz.getBoolean()) {
                bzBzzz()
            }
        }
    }

    fun stop() {
        subscription?.unsubscribe()
        subscription = null
    }

    private fun bzBzzz() {
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(BZ_MS, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    companion object {
        private const val BZ_MS = 200L
    }
}
