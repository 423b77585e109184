/*
 * Exposes one lazily created facade that forwards app calls to the SmartDevKit singleton. init
 * installs that kit with a Context. Every other method fetches SmartDevKit.getInstance() on each
 * call and routes to the locks worker, that worker's lock device manager, or the start worker.
 * Crypto keys arrive as DTOs and are wrapped into CryptoKeyModel before the manager receives them.
 * Lock settings are unwrapped to their private model before KeySettingsManager stores them. Two
 * companion flags hold process-wide V3 central and peripheral switches, and only the central one
 * is changed here.
 */
package com.valnovel

import android.content.Context
import com.valnovel.app.private_.LockDevice
import com.valnovel.app.private_.LockDeviceManager
import com.valnovel.app.private_.locks.KeySettingsManager
import com.valnovel.app.private_.model.CryptoKeyModel
import com.valnovel.app.private_.model.keys.SmartKeySettingsModel
import com.valnovel.app.private_.network.contracts.keys.CryptoKeyDto
import com.valnovel.app.public_api.SmartDevKit
import com.valnovel.app.public_api.model.lock.LockSettings
import rx.Observable
import java.util.UUID

class ValnoVelSdk private constructor() {

    fun init(context: Context) {
        SmartDevKit.install(context)
    }

    private var appName: String = ""

    fun addAppName(appName: String) {
        this.appName = appName
    }

    /**
     * Converts the received crypto keys to private models and passes them to the lock device manager.
     */
    fun addCryptoKeys(cryptoKeys: List<CryptoKeyDto>) {
        val manager: LockDeviceManager = SmartDevKit.getInstance().locksWorker._lockDeviceManager
        manager.updateKeys(cryptoKeys.map { CryptoKeyModel(it) })
    }

    /**
     * Open the lock
     */
    fun openLockBl(lockId: String){
        // UUID.fromString throws IllegalArgumentException for a lockId that is not in UUID form,
        // so such a call never reaches the worker.
        SmartDevKit.getInstance().locksWorker.openLockBl(UUID.fromString(lockId))
    }

    /**
     * Retrieve
     * - locks
     * - it's metadata
     * - it's connection state
     * - it's settings
     */
    fun locksObservable(): Observable<List<LockDevice>> {
        // Returns the manager's stream as is; nothing is mapped or buffered here, so subscribers
        // see exactly what the manager emits.
        return SmartDevKit.getInstance().locksWorker._lockDeviceManager.devicesStateChanged
    }

    fun updateLockSettings(lockId: String, settings: LockSettings) {
        val keySettingsManager: KeySettingsManager = SmartDevKit.getInstance().locksWorker._lockDeviceManager.keySettingsManager
        val privateModel: SmartKeySettingsModel = settings.privateModel
        keySettingsManager.update(lockId, privateModel)
    }

    fun stopService(context: Context) {
        SmartDevKit.getInstance().startWorker.stop(context)
    }

    fun resumeService(context: Context) {
        SmartDevKit.getInstance().startWorker.start(context)
    }

    fun isInitalised(): Boolean {
        // The null check comes before isInit, so this returns false instead of throwing when no
        // kit instance is available.
        return SmartDevKit.getInstance() != null && SmartDevKit.getInstance().isInit()
    }

    fun disableCentralV3(){
        // Writes the companion flag, so the change applies to the whole process and not just to
        // this object.
        isV3CentralEnabled = false
    }

    fun enableCentralV3() {
        isV3CentralEnabled = true
    }

    companion object {
        internal var isV3PeripheralEnabled: Boolean = true

        internal var isV3CentralEnabled: Boolean = true

        /**
         * Uses lazy in its default synchronized mode, so concurrent first reads get the same
         * single object; the private constructor leaves this as the only way to get one.
         */
        val instance: ValnoVelSdk by lazy { ValnoVelSdk() }
    }
}
