package com.valnovel.app.private_

import android.content.Context
import com.valnovel.app.private_.locks.KeySettingsManager
import com.valnovel.app.private_.model.CryptoKeyModel
import com.valnovel.communication.locks.CommunicationsKit
import com.valnovel.communication.locks.sources.models.Device
import com.valnovel.communication.locks.sources.models.LockDeviceBleState
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

/**
 * The user's lock keys as lock devices, keyed by key id. updateKeys replaces the keys (a device
 * that stays keeps its state) and hands them to the communications kit; while started, the kit's
 * state changes are written onto the devices and published, one device at a time and as the whole
 * list. Settings the app changes go through the key settings manager onto the devices.
 */
class LockDeviceManager(context: Context) {

    val communicationFace = CommunicationsKit(context)
    val keySettingsManager = KeySettingsManager()

    private val devices = ConcurrentHashMap<UUID, LockDevice>()
    private val _deviceStateChanged = PublishSubject.create<LockDevice>()
    private val _devicesStateChanged = BehaviorSubject.create<List<LockDevice>>(emptyList())
    private var stateSubscription: Subscription? = null

    val deviceStateChanged: Observable<LockDevice> get() = _deviceStateChanged
    val devicesStateChanged: Observable<List<LockDevice>> get() = _devicesStateChanged

    val all: List<LockDevice> get() = devices.values.toList()

    init {
        keySettingsManager.settingsChanged.subscribe { (lockId, settings) ->
            val device = devices.values.firstOrNull { it.lockId == lockId || it.id.toString() == lockId } ?: return@subscribe
            device.settings = settings
            communicationFace.updateDevices(all)
            publish(device)
        }
    }

    operator fun get(id: UUID): LockDevice? = devices[id]

    fun updateKeys(keys: List<CryptoKeyModel>) {
        val ids = keys.map { it.id }.toSet()
        devices.keys.filter { it !in ids }.forEach { devices.remove(it) }
        keys.forEach { key ->
            (keySettingsManager[key.lockId] ?: keySettingsManager[key.id.toString()])?.let { key.settings = it }
            val device = devices[key.id]
            if (device == null) devices[key.id] = LockDevice(key) else device.update(key)
        }
        communicationFace.updateDevices(all)
        _devicesStateChanged.onNext(all)
    }

    fun start() {
        if (stateSubscription != null) return
        stateSubscription = communicationFace.getDeviceStateChanged().subscribe { device: Device? ->
            val lockDevice = device?.let { devices[it.id] } ?: return@subscribe
            lockDevice.setState(LockDeviceBleState(device.state, device.lockBleTypeConnection))
            publish(lockDevice)
        }
    }

    fun stop() {
        stateSubscription?.unsubscribe()
        stateSubscription = null
    }

    private fun publish(device: LockDevice) {
        _deviceStateChanged.onNext(device)
        _devicesStateChanged.onNext(all)
    }
}
