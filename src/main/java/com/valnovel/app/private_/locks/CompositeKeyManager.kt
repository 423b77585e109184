/*
 * Keeps composite keys by UUID and refreshes their state when a lock device reports a change.
 * After start subscribes to the device manager, each change walks every stored composite key. For
 * each key that lists the device id among its crypto key ids, it asks the communications kit for
 * the nearest of those keys and copies that key's device state into the model. clear publishes an
 * empty list on a background coroutine, stop releases the profile subscription if one is held, and
 * the indexer looks a key up by id.
 */
package com.valnovel.app.private_.locks

import com.valnovel.app.private_.LockDevice
import com.valnovel.app.private_.LockDeviceManager
import com.valnovel.app.private_.model.keys.CompositeKeyModel
import com.valnovel.communication.locks.CommunicationsKit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import rx.Subscription

class CompositeKeyManager(
        private val lockDeviceManager: LockDeviceManager,
        private val _communicationFace: CommunicationsKit,
) {
    /**
     * Being a StateFlow, it keeps only the latest list, and emitting a list equal to the current
     * one does not notify collectors.
     */
    private val compositeKeysChanged = MutableStateFlow<List<CompositeKeyModel>>(listOf())
    /**
     * A concurrent map lets the indexer read while an update iterates on another thread, with
     * iteration weakly consistent instead of throwing ConcurrentModificationException.
     */
    private val keyMap: ConcurrentHashMap<UUID, CompositeKeyModel> = ConcurrentHashMap()
    private var profileUpdatedSubscription: Subscription? = null

    fun start() {
        profileUpdatedSubscription?.unsubscribe()
        profileUpdatedSubscription =
                lockDeviceManager.deviceStateChanged.subscribe { device -> deviceChanged(device) }
    }

    fun clear() {
        // Each call builds its own scope, so clear returns at once and the emit runs later on the
        // Default dispatcher.
        val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        scope.launch {
            compositeKeysChanged.emit(listOf())
            // Cancel the scope of this launched coroutine once the empty list is emitted
            cancel()
        }
    }

    private fun deviceChanged(device: LockDevice) {
        updateCompositeStateForLockDevice(device)
    }

    private fun updateCompositeStateForLockDevice(device: LockDevice) {
        // The state comes from the nearest key, not from the device that changed: if device X is
        // in ids [X, Y] and Y is nearest, Y's state is stored.
        keyMap.values.forEach { compositeKeyModel ->
            if (compositeKeyModel.cryptoKeysIds.contains(device.id)) {
                val smartKey = _communicationFace.getNearestOf((compositeKeyModel.cryptoKeysIds))
                // With no nearest key this model keeps its old state, and the loop moves on to the
                // next model.
                smartKey ?: return@forEach

                compositeKeyModel.state = _communicationFace.getDeviceState(smartKey.id)
            }
        }
    }

    fun stop() {
        // Setting the field to null after unsubscribing makes a second stop do nothing.
        profileUpdatedSubscription?.let {
            it.unsubscribe()
            profileUpdatedSubscription = null
        }
    }

    /**
     * Lets callers write manager[id]; an id that is not stored gives null.
     */
    operator fun get(smartKeyId: UUID): CompositeKeyModel? {
        return keyMap[smartKeyId]
    }
}
