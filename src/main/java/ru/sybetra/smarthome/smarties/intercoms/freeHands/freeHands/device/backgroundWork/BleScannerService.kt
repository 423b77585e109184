/*
 * Runs an Android foreground service that keeps a BLE key scanner working on the active user's
 * saved keys and shows the scanner's state in the service notification. The active login comes
 * from UserManager as a flow, and flatMapLatest switches it to that login's saved keys. Each key
 * list restarts the scanner, and an empty list removes the notification and stops the service.
 * onStartCommand starts the collectors and the wake lock once, and onDestroy cancels and stops
 * them. The companion starts the service only when the login has saved keys and every checked
 * requirement is granted.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.backgroundWork

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.ServiceCompat
import androidx.lifecycle.asFlow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.data.BleSkudKeyRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.notifications.buildBleServiceNotification
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.BleSkudKeyScanner
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.BleSkudKeyScannerState
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.requirements.BleRequirementsHelper
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.domain.BleSkudKeyRepository
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.domain.model.BleSkudKey
import ru.sybetra.smarthome.helpers.Utils

class BleScannerService : Service() {

    /**
     * Collectors run on the main dispatcher, so they touch the service and the notification on the
     * main thread. The SupervisorJob keeps one failed collector from cancelling the others.
     * onDestroy cancels only the children, never this scope itself.
     */
    private val scannerScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val wakeLockWorkManager = WakeLockWorkManager(this)
    /**
     * Built on first access, normally when observeBluetoothScannerState reads its state. If that
     * never happened, the stop call in onDestroy builds it first.
     */
    private val bleSkudKeyScanner by lazy { BleSkudKeyScanner(this) }
    internal val bleKeysRepository: BleSkudKeyRepository = BleSkudKeyRepositoryImpl()

    /**
     * Null when UserManager.get() returns null. currentKeys then falls back to a single empty
     * list, which makes observeSkudKeys stop the service.
     */
    private val activeUserLogin: Flow<String?>? =
        UserManager.get()
            ?.activeUserLD
            ?.asFlow()
            ?.map { it?.login }

    /**
     * flatMapLatest drops the previous login's key flow whenever the login changes. A null login
     * is passed through toString() as the repository key.
     */
    private val currentKeys: Flow<List<BleSkudKey>> =
        activeUserLogin
            ?.flatMapLatest { bleKeysRepository.getSavedKeysAsFlow(it.toString()) }
            ?: flowOf(emptyList())

    /**
     * Holds a relatedSkudId only when exactly one key is saved. For example, zero or two keys give
     * null through singleOrNull. Eagerly starts collecting in scannerScope as soon as the service
     * object is built, before onStartCommand, and cancelChildren in onDestroy ends it.
     */
    private val currentNotificationSkudId =
        currentKeys
            .map { it.singleOrNull()?.relatedSkudId }
            .stateIn(scannerScope, SharingStarted.Eagerly, null)

    /**
     * Cleared again when an empty key list takes the service out of the foreground, so a later
     * start command retries startForeground.
     */
    private var isRunningInForeground = false

    /**
     * Never reset in this class, so onStartCommand registers the collectors and starts the wake
     * lock only once for each service instance.
     */
    private var isObserving = false

    private val binder = BleScannerBinder()

    val bleSkudKeyScannerState: StateFlow<BleSkudKeyScannerState>
        get() = bleSkudKeyScanner.state

    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        Utils.printInfo("BleScannerService :: onCreate")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Repeated startService calls must not add duplicate collectors or restart the wake lock.
        // The foreground flag is set only after startForeground succeeds, so a failed start leaves
        // later calls to try the foreground start again.
        if (!isRunningInForeground) startServiceAsFGS()
        if (isObserving) return super.onStartCommand(intent, flags, startId)
        isObserving = true

        observeBluetoothScannerState()
        observeSkudKeys()
        wakeLockWorkManager.start()

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        Utils.printInfo("BleScannerService :: onDestroy")

        // Cancelling the collectors before stopping the scanner keeps a queued key emission from
        // starting the scanner again after it stops.
        scannerScope.coroutineContext.cancelChildren()
        wakeLockWorkManager.stop()
        bleSkudKeyScanner.stop()
    }

    private fun startServiceAsFGS() {
        try {
            // The first notification uses whatever skudId the eager state holds now. It may still
            // be null if the repository has not emitted yet.
            ServiceCompat.startForeground(
                this,
                SERVICE_NOTIFICATION_ID,
                buildBleServiceNotification(
                    context = this,
                    title = getString(R.string.free_hands),
                    status = getString(R.string.free_hands_enabled_status),
                    skudId = currentNotificationSkudId.value,
                ),
                if (Build.VERSION.SDK_INT >= 30) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                } else {
                    // Zero is passed on API levels below 30, where the connected-device type is
                    // not used here.
                    FOREGROUND_SERVICE_TYPE_DEFAULT
                },
            )

            isRunningInForeground = true
        } catch (e: SecurityException) {
            // Only SecurityException is caught. Any other failure of startForeground propagates
            // out of onStartCommand.
            Utils.printError("BleScannerService :: couldn't start free hands", e)
        }
    }

    private fun observeSkudKeys() {
        currentKeys
            .onEach {
                // An empty list also arrives when the user has no keys at all, so the service
                // stops itself right away. stopSelf leads to onDestroy, which cancels these
                // collectors.
                if (it.isEmpty()) {
                    ServiceCompat.stopForeground(this, STOP_FOREGROUND_REMOVE)
                    isRunningInForeground = false
                    stopSelf()
                    return@onEach
                }

                // Stopping first means that each emission, even a repeat of the same list,
                // replaces the running scan instead of adding a second one.
                bleSkudKeyScanner.stop()
                bleSkudKeyScanner.start(it)
            }
            .launchIn(scannerScope)
    }

    private fun observeBluetoothScannerState() {
        bleSkudKeyScannerState
            .onEach(::handleScannerState)
            .launchIn(scannerScope)
    }

    /**
     * Rebuilds the notification for each scanner state and posts it under the foreground ID, which
     * replaces its text. It also posts when startForeground failed, so the notification then shows
     * as an ordinary one.
     */
    private fun handleScannerState(state: BleSkudKeyScannerState) {
        val notificationManager = getSystemService(NotificationManager::class.java)

        val text =
            when (state) {
                BleSkudKeyScannerState.Idle -> getString(R.string.free_hands_booting_up)
                BleSkudKeyScannerState.Scanning -> getString(R.string.free_hands_enabled_status)
                BleSkudKeyScannerState.Connecting,
                BleSkudKeyScannerState.Reconnecting -> {
                    getString(R.string.connecting_to_intercom)
                }
                is BleSkudKeyScannerState.Connected -> getString(R.string.opening_intercom)
                is BleSkudKeyScannerState.Failed ->
                    when (state.reason) {
                        // Reasons that are not listed below fall through to the generic error
                        // text.
                        BleSkudKeyScannerState.Failed.Reason.CONNECTION_FAILED ->
                            getString(R.string.error_could_not_connect_to_intercom)
                        BleSkudKeyScannerState.Failed.Reason.BLUETOOTH_OFF ->
                            getString(R.string.free_hands_prompt_bluetooth)
                        BleSkudKeyScannerState.Failed.Reason.LOCATION_OFF ->
                            getString(R.string.free_hands_prompt_location)
                        BleSkudKeyScannerState.Failed.Reason.BLUETOOTH_AND_LOCATION_OFF ->
                            getString(R.string.free_hands_prompt_bluetooth_and_location)
                        BleSkudKeyScannerState.Failed.Reason.NO_SCAN_PERMISSION,
                        BleSkudKeyScannerState.Failed.Reason.NO_CONNECT_PERMISSION ->
                            getString(R.string.free_hands_prompt_nearby_devices)
                        BleSkudKeyScannerState.Failed.Reason.BLUETOOTH_STACK_BAD_STATE ->
                            getString(R.string.free_hands_prompt_restart_bluetooth)
                        BleSkudKeyScannerState.Failed.Reason.CONNECTION_CONGESTED ->
                            getString(R.string.free_hands_prompt_bluetooth_congested)
                        else -> getString(R.string.free_hands_generic_error)
                    }
            }

        val notification =
            buildBleServiceNotification(
                context = this,
                title = getString(R.string.free_hands),
                status = text,
                skudId = currentNotificationSkudId.value,
            )

        notificationManager.notify(SERVICE_NOTIFICATION_ID, notification)
    }

    /**
     * Bound clients get the service instance itself through this binder, so they can read
     * bleSkudKeyScannerState directly.
     */
    inner class BleScannerBinder : Binder() {

        val service: BleScannerService
            get() = this@BleScannerService
    }

    companion object {

        private const val FOREGROUND_SERVICE_TYPE_DEFAULT = 0
        /**
         * Shared by startForeground and notify, so each state update replaces the foreground
         * notification instead of adding a new one.
         */
        private const val SERVICE_NOTIFICATION_ID = 1337

        @JvmStatic
        fun CoroutineScope.startServiceIfAvailable(context: Context, login: String?) {
            // Launched without waiting for the result, so repository failures surface in the
            // caller's scope.
            launch { startIfAvailable(context, login) }
        }

        suspend fun startIfAvailable(context: Context, login: String?) {
            if (login == null) return

            // Uses its own repository instance and reads the saved keys once, without observing
            // later changes.
            val hasNoKeysAvailable = BleSkudKeyRepositoryImpl().getSavedKeys(login).isEmpty()
            // all returns true on an empty map, so an empty requirement map counts as fully
            // granted.
            val hasFullPermissions = BleRequirementsHelper.collectWithGrantedState(context).values.all { it }

            if (hasNoKeysAvailable || !hasFullPermissions) return

            // Either check failing returns before this point, so the service is never started
            // without keys or permissions.
            withContext(Dispatchers.Main) {
                // Start only if all requirements are met
                context.startService(Intent(context, BleScannerService::class.java))
            }
        }
    }
}
