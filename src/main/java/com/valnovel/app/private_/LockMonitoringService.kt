/*
 * Keeps lock monitoring running as a foreground service. On creation it builds its helper
 * managers, starts two local event buses, goes foreground, and then starts the SmartDevKit lock
 * management, composite key manager and transport. Every path shares the _state field, which moves
 * between ACTIVE, INACTIVE, FREEZED and other values through updateState; updateState also
 * forwards each new state to the user notification manager. The bus handlers react to UI
 * activation, lock updates, notification taps and restart requests by calling setActive, setOff or
 * restart. On destroy the service stops everything and, unless shoulNotRessurect was set, runs
 * restartApp.
 */
package com.valnovel.app.private_

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.valnovel.app.private_.Events.App.RestartAppEvent
import com.valnovel.app.private_.Events.App.RestartService
import com.valnovel.app.private_.Events.App.UpdatingLockEvent
import com.valnovel.app.private_.Events.ForegroundNotification.NotificationClickEvent
import com.valnovel.app.private_.Events.Gestures.OccurredFreezeEvent
import com.valnovel.app.private_.Events.Gestures.OccurredUnfreezeEvent
import com.valnovel.app.private_.Events.InformUser.SetNotificationState
import com.valnovel.app.private_.Events.UIState.UIISDisActivatedEvent
import com.valnovel.app.private_.Events.UIState.UIIsActivatedEvent
import com.valnovel.app.private_.core.LockMonitoringServiceState
import com.valnovel.app.private_.core.events.LocalBus
import com.valnovel.app.private_.core.inform.BzBzzzManager
import com.valnovel.app.private_.core.inform.UserNotificationManager
import com.valnovel.app.private_.statistics.StatisticsManager
import com.valnovel.app.public_api.SmartDevKit
import com.valnovel.sdk.R
import com.valnovel.support.DeferredTask
import com.valnovel.support.Timer
import com.valnovel.support.UserToastNotifier
import com.valnovel.transport.system.gps.GpsStateWatcher

import de.greenrobot.event.EventBus
import de.greenrobot.event.SubscriberExceptionEvent

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import kotlin.system.exitProcess

internal class LockMonitoringService : Service() {
    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling its siblings; cancelling
     * it in onDestroy cancels the whole scope.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)
    private var bzBzzzManager: BzBzzzManager? = null
    private var _statisticsManager: StatisticsManager? = null
    private var _gpsStateWatcher: GpsStateWatcher? = null
    /**
     * This is true while the UI is active or a lock update is running. setOff refuses to switch
     * monitoring off while it is true.
     */
    private var uiIsActive: Boolean = false

    /**
     * While this is non-null, setUnactive and setFreezed return without stopping anything.
     */
    private var isUpdatingDevice: LockDevice? = null

    private val uiOffTask: Timer
    private val stickyBus: LocalBus
    private val bus: LocalBus
    private var _userNotificationManager: UserNotificationManager? = null
    /**
     * _state stays NOT_CREATED until the first updateState, so isCreated lets startServices run
     * its startup only once.
     */
    private var _state: LockMonitoringServiceState = LockMonitoringServiceState.NOT_CREATED
    private val isCreated: Boolean
        get() = _state !== LockMonitoringServiceState.NOT_CREATED
    /**
     * onDestroy exits the process only when this flag and shoulNotRessurect are both true.
     */
    private var killProcessOnStop = false
    private val shutdownReceiver: ShutdownReceiver = ShutdownReceiver()

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    init {
        // Runs 500 ms after a UIISDisActivatedEvent. A UIIsActivatedEvent calls cancel on this
        // timer before setting uiIsActive back to true.
        uiOffTask = Timer(Runnable {
            uiIsActive = false
            if (_userNotificationManager != null) {
                _userNotificationManager!!.updateUiState(false)
            }
            logger.info("uiIsActive = false in Timer uiOffTask")
        })

        stickyBus = object : LocalBus() {
            // When an update starts, uiIsActive becomes true so setOff cannot stop monitoring
            // mid-update, and after a one-second pause the notification shows UPDATE. When the
            // update ends, the notification shows ACTIVE and restart cycles monitoring.
            fun onEvent(event: UpdatingLockEvent) {
                uiIsActive = event.isUpdating
                if (_userNotificationManager != null) {
                    _userNotificationManager!!.updateUiState(uiIsActive)
                }
                logger.info("uiIsActive = event.isUpdating")
                if (uiIsActive) {
                    // This runs only after creation, so setActive never starts lock management
                    // before startServices has made the service foreground.
                    if (_state !== LockMonitoringServiceState.NOT_CREATED) {
                        setActive()
                    }
                    val set: MutableList<LockDevice> = ArrayList()
                    set.add(event.lockDevice)
                    try {
                        Thread.sleep(1000)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    if (_userNotificationManager != null) {
                        _userNotificationManager!!.updateState(LockMonitoringServiceState.UPDATE)
                    }
                } else {
                    if (_userNotificationManager != null) {
                        _userNotificationManager!!.updateState(LockMonitoringServiceState.ACTIVE)
                    }
                    restart()
                }
            }

            fun onEvent(event: UIIsActivatedEvent?) {
                uiOffTask.cancel()
                uiIsActive = true
                if (_userNotificationManager != null) {
                    _userNotificationManager!!.updateUiState(uiIsActive)
                }
                logger.info("uiIsActive = true onEvent")
                if (_state !== LockMonitoringServiceState.NOT_CREATED) {
                    setActive()
                }
            }

            // The UI is treated as inactive only after a short delay
            fun onEvent(event: UIISDisActivatedEvent?) {
                uiOffTask.start(500)
            }

            fun onEvent(occurredFreezeEvent: OccurredFreezeEvent?) {
            }

            // Unfreezing reactivates monitoring unless it was switched off (INACTIVE). setActive
            // returns at once if the state is already ACTIVE.
            fun onEvent(occurredFreezeEvent: OccurredUnfreezeEvent?) {
                if (_state === LockMonitoringServiceState.INACTIVE) {
                    return
                }
                setActive()
            }
        }

        bus = object : LocalBus() {
            // EventBus delivers onEventAsync handlers on a background thread, so restart does not
            // run on the thread that posted the event.
            fun onEventAsync(restartService: RestartService?) {
                restart()
            }

            // Logs the event class, the subscriber class and the throwable that EventBus reports
            // when a subscriber throws.
            fun onEvent(occurredFreezeEvent: SubscriberExceptionEvent) {
                logger.error("subscriber failed event {}", occurredFreezeEvent.causingEvent.javaClass.canonicalName)
                logger.error("subscriber failed event {}", occurredFreezeEvent.causingSubscriber.javaClass.canonicalName)
                logger.error("subscriber failed event", occurredFreezeEvent.throwable)
                logger.error("subscriber failed event {}", occurredFreezeEvent.causingEvent.javaClass.canonicalName)
            }

            // Tapping the foreground notification toggles monitoring
            fun onEvent(notificationClickEvent: NotificationClickEvent?) {
                // For example, ACTIVE leads to setOff, which does nothing while uiIsActive is
                // true. INACTIVE, FREEZED and FAR_AWAY_FROM_LOCKS lead to setActive. Any other
                // state, such as UPDATE, ignores the tap.
                when (_state) {
                    LockMonitoringServiceState.ACTIVE -> setOff()
                    LockMonitoringServiceState.INACTIVE, LockMonitoringServiceState.FREEZED, LockMonitoringServiceState.FAR_AWAY_FROM_LOCKS -> {
                        setActive()
                    }
                    else -> {
                    }
                }
            }

        }
    }


    private var context: Context? = null

    override fun onCreate() {
        super.onCreate()
        // The application context is used by the managers and by makeForeground to reach the
        // NotificationManager.
        context = getApplicationContext()
        // Registering here sets isRegistered, so the unregister call in onDestroy actually removes
        // the receiver.
        shutdownReceiver.register(this)
        // The managers are built before startServices because startMonitoring starts
        // bzBzzzManager.
        bzBzzzManager = BzBzzzManager(
            context,
            SmartDevKit.instance.locksWorker._lockDeviceManager
        )
        _statisticsManager = StatisticsManager(
            SmartDevKit.instance.locksWorker._lockDeviceManager.communicationFace
        )
        _gpsStateWatcher = GpsStateWatcher(context)
        EventBus.builder().sendSubscriberExceptionEvent(true).build()

        bus.start()
        stickyBus.startSticky()
        startServices()
        // This companion flag lets other code check whether the service is alive without holding a
        // reference to it; onDestroy clears it.
        isServiceRunning = true
    }

    /**
     * Tears the service down for an app restart: it leaves the foreground, stops monitoring and
     * transport, clears all notifications, then posts RestartAppEvent and stops itself.
     */
    private fun restartApp() {
        stopForeground(true)
        DeferredTask(0, {
            stopMonitoring()
        }).run()

        stopTransport()
        val mNotificationMgr = getSystemService(
            NOTIFICATION_SERVICE
        ) as NotificationManager
        mNotificationMgr.cancelAll()
        // Without this flag, the onDestroy triggered by stopSelf would treat the stop as
        // unexpected and call restartApp again.
        shoulNotRessurect = true
        killProcessOnStop = false

        bus.post(RestartAppEvent())
        stopSelf()
    }

    private fun startServices() {
        // Both onCreate and every onStartCommand come through here. Once startMonitoring has set
        // _state to ACTIVE, later calls return immediately.
        if (isCreated) {
            return  // to avoid second creation
        }
        logger.info("start foreground")

        makeForeground()

        startMonitoring()
        logger.info("All services started")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // startServices runs on a new thread so onStartCommand returns right away. START_STICKY
        // asks the system to recreate the service after it is killed.
        val onStartCommandTask = object : Thread() {
            override fun run() {
                startServices()
            }
        }
        onStartCommandTask.start()
        return START_STICKY
    }

    override fun onDestroy() {

        // The flag is cleared and the receiver, buses and coroutines are shut down before monitoring
        // stops and notifications are cancelled.
        isServiceRunning = false
        shutdownReceiver.unregister(this)
        bus.stop()
        stickyBus.stop()
        job.cancel()

        stopMonitoring()
        val mNotificationMgr = getSystemService(
            NOTIFICATION_SERVICE
        ) as NotificationManager
        mNotificationMgr.cancelAll()
        // The flag is set only by restartApp or logout, which marks the stop as intentional.
        if (shoulNotRessurect) {
            if (killProcessOnStop) {
                exitProcess(0)
            }

            return
        }

        // The service was stopped unexpectedly, so the app is restarted
        logger.info("Service is stopping for some reason")
        // Any other destroy counts as unexpected, so restartApp stops the remaining parts and
        // posts RestartAppEvent.
        restartApp()
    }

    private val isActive: Boolean
        private get() = _state === LockMonitoringServiceState.ACTIVE

    /**
     * Starts the notification manager (skipped while it is still null), the composite key manager,
     * lock management, transport and the toast notifier. It then marks the state ACTIVE, starts
     * bzBzzzManager and broadcasts the state on the default EventBus.
     */
    private fun startMonitoring() {
        if (_userNotificationManager != null)
            _userNotificationManager!!.start()
        SmartDevKit.instance.locksWorker._compositeKeyManager.start()
        startLockManagement()
        startTransport()
        UserToastNotifier.start(getApplicationContext())


        updateState( LockMonitoringServiceState.ACTIVE)
        bzBzzzManager?.start()
        EventBus.getDefault().post(SetNotificationState(_state))
    }

    private fun startTransport() {
        SmartDevKit.instance.locksWorker._lockDeviceManager.communicationFace.startAsync()
    }

    private fun startLockManagement() {
        SmartDevKit.instance.locksWorker._lockDeviceManager.start()
        SmartDevKit.instance.lockCommandProcessor.start()
    }

    /**
     * Stops the parts in roughly reverse order, transport first, and leaves the state INACTIVE so
     * that setActive and the notification-tap handler can later restart monitoring.
     */
    private fun stopMonitoring() {
        stopTransport()
        SmartDevKit.instance.locksWorker._compositeKeyManager.stop()
        stopLockManagement()
        bzBzzzManager?.stop()
        if (_userNotificationManager != null)
            _userNotificationManager!!.stop()
        updateState( LockMonitoringServiceState.INACTIVE)
    }

    private fun stopTransport() {
        SmartDevKit.instance.locksWorker._lockDeviceManager.communicationFace.stopAsync()
    }

    private fun stopLockManagement() {
        SmartDevKit.instance.locksWorker._lockDeviceManager.stop()
        SmartDevKit.instance.lockCommandProcessor.stop()
    }

    /**
     * Idempotent. It restarts only the lock management and transport that setUnactive stops,
     * leaving the composite key manager and bzBzzzManager untouched.
     */
    private fun setActive() {
        if (_state === LockMonitoringServiceState.ACTIVE) {
            return
        }
        updateState(LockMonitoringServiceState.ACTIVE)
        EventBus.getDefault().post(SetNotificationState(_state))
        startLockManagement()
        startTransport()
    }

    private fun setFreezed() {
        // An INACTIVE service is not turned into FREEZED, because the unfreeze handler would then
        // wake a service the user switched off.
        if (isUpdatingLockDevice || _state === LockMonitoringServiceState.INACTIVE) { //Do not freeze while updating
            return
        }
        setUnactive()
        updateState(LockMonitoringServiceState.FREEZED)
        EventBus.getDefault().post(SetNotificationState(_state))
    }

    private fun setOff() {
        // The user cannot switch monitoring off while the UI is showing or a lock update is
        // running.
        if (uiIsActive) {
            return
        }
        setUnactive()
        updateState(LockMonitoringServiceState.INACTIVE)
        EventBus.getDefault().post(SetNotificationState(_state))
    }

    private fun updateState(state: LockMonitoringServiceState) {
        this._state = state
        if (_userNotificationManager != null) {
            _userNotificationManager!!.updateState(state)
        }
    }

    private fun setUnactive() {
        // During a device update this returns without stopping anything, but the caller still
        // records its new state afterwards.
        if (isUpdatingLockDevice) {
            return
        }

        stopTransport()
        stopLockManagement()
    }

    private val isUpdatingLockDevice: Boolean
        private get() = isUpdatingDevice != null

    /**
     * Builds the foreground notification and starts the service in the foreground, then creates
     * the user notification manager. Until this point _userNotificationManager is null, and every
     * call site skips it.
     */
    private fun makeForeground() {
        logger.info("start foreground")
        val foregroundNotification: Notification

        // From Android O, a notification needs its channel to exist first. IMPORTANCE_LOW shows it
        // without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val chan = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW
            )
            chan.setShowBadge(true)
            chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
            val manager =
                context?.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(chan)
        }
        val notificationBuilder = NotificationCompat.Builder(
            this,
            CHANNEL_ID
        )
            .setChannelId(CHANNEL_ID)
            .setContentText(getString(R.string.service_is_on))

        EventBus.getDefault().post(SetNotificationState(LockMonitoringServiceState.ACTIVE))
        foregroundNotification = notificationBuilder.build()
        // From Android Q, the service type can be passed to startForeground; connected-device
        // matches lock communication. Notification id 1 must be non-zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                1,
                foregroundNotification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
            )
        } else {
            startForeground(1, foregroundNotification)
        }
        _userNotificationManager = UserNotificationManager(
            context,
            SmartDevKit.instance.locksWorker._lockDeviceManager.communicationFace
        )
    }


    /**
     * Set by restartApp and logout so that onDestroy does not restart the app.
     */
    private var shoulNotRessurect = false
    /**
     * Works like restartApp but posts no RestartAppEvent, so after stopSelf the service stays
     * down. onDestroy then cancels the notifications.
     */
    private fun logout() {
        stopForeground(true)
        DeferredTask(0, {
            stopMonitoring()
        }).run()

        shoulNotRessurect = true
        killProcessOnStop = false

        stopTransport()
        stopSelf()
        logger.error("Logged out: all user _errorMessage wiped and all services stopped")
    }

    /**
     * Stops monitoring now and starts it again through a DeferredTask with a 1000 ms delay,
     * leaving the state INACTIVE in between.
     */
    private fun restart() {
        stopMonitoring()
        DeferredTask(1000, Runnable { startMonitoring() }).run()
    }

    // Switches monitoring off when the device is shutting down
    private inner class ShutdownReceiver : BroadcastReceiver() {
        private var isRegistered: Boolean = false
        fun register(context: Context) {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_SHUTDOWN)
            filter.addAction("android.intent.action.QUICKBOOT_POWEROFF")
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away while system broadcasts
            // still arrive; ContextCompat picks the registerReceiver overload for the API level.
            ContextCompat.registerReceiver(this@LockMonitoringService, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            isRegistered = true
        }

        fun unregister(context: Context) {
            // The isRegistered check avoids the IllegalArgumentException that unregistering a
            // receiver that is not registered would throw.
            if (isRegistered) {
                context.unregisterReceiver(this)
                isRegistered = false
            }
        }

        override fun onReceive(context: Context, intent: Intent) {
            // setOff still does nothing while uiIsActive is true.
            setOff()
        }
    }

    companion object {
        /**
         * The same id names the channel created on Android O and later and the channel the
         * notification builder targets.
         */
        private const val CHANNEL_ID = "my_channel_01"
        private const val CHANNEL_NAME = "Service"

        var isServiceRunning: Boolean = false
        private val logger: Logger = LoggerFactory.getLogger(LockMonitoringService::class.java)
    }
}
