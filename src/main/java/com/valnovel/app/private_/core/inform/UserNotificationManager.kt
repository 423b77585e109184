/*
 * Subscribes to the communications kit's device states and keeps, for each device, its last state
 * and a notification row. updateState maps the service state onto the status notification, and
 * updateUiState sets the flag that holds back open prompts. start hands the row map to the
 * notifier before states flow in; stop ends the subscription and empties both maps.
 */
package com.valnovel.app.private_.core.inform

import android.content.Context
import com.valnovel.app.private_.core.LockMonitoringServiceState
import com.valnovel.communication.locks.CommunicationsKit
import com.valnovel.communication.locks.sources.models.Device
import com.valnovel.communication.locks.sources.models.LockDeviceState
import com.valnovel.sdk.R
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import rx.Subscription

/**
 * What the user is told while the monitoring service runs: the status notification follows the
 * service's state, and a lock that asks for it (notify when closed) gets a prompt to open it when
 * it comes in range closed, unless the app's UI is in front. A lock out of range loses its prompt.
 */
class UserNotificationManager(
    context: Context?,
    private val communicationsKit: CommunicationsKit,
) {
    /**
     * Throws NullPointerException here when built with a null context.
     */
    private val context: Context = context!!
    private val notifier = Notifier(this.context)
    private val locks = ConcurrentHashMap<UUID, NotificationCryptoKeyModel>()
    private val states = ConcurrentHashMap<UUID, LockDeviceState>()
    private var subscription: Subscription? = null
    private var uiIsActive = false

    fun start() {
        if (subscription != null) return
        notifier.setOpenLockIntents(locks)
        subscription = communicationsKit.getDeviceStateChanged().subscribe { device: Device? ->
            device?.let { deviceChanged(it) }
        }
    }

    fun stop() {
        subscription?.unsubscribe()
        subscription = null
        // Emptying states means that the first Closed after a later start counts as a change and
        // prompts again.
        notifier.clearOpenedNotifications(null, true)
        locks.clear()
        states.clear()
    }

    fun updateUiState(isActive: Boolean) {
        uiIsActive = isActive
    }

    fun updateState(state: LockMonitoringServiceState) {
        // ACTIVE and UPDATE show as active; INACTIVE, FREEZED and FAR_AWAY_FROM_LOCKS show as
        // sleep; NOT_CREATED returns and leaves the notification untouched.
        val notificationState = when (state) {
            LockMonitoringServiceState.ACTIVE, LockMonitoringServiceState.UPDATE -> Notifier.NotificationState.ACTIVE
            LockMonitoringServiceState.NOT_CREATED -> return
            else -> Notifier.NotificationState.SLEEP
        }
        val title = context.getString(if (notificationState == Notifier.NotificationState.ACTIVE) R.string.service_is_on else R.string.service_disabled)
        notifier.setNotification(title, notificationState)
    }

    private fun deviceChanged(device: Device) {
        val state = device.state
        val previous = states.put(device.id, state)
        // Unavailable drops only the row, not the stored state, so a later step from Unavailable
        // to Closed still counts as a change.
        if (state == LockDeviceState.Unavailable) {
            locks.remove(device.id)
            notifier.clearOpenedNotifications(device.id, false)
            return
        }
        locks[device.id] = NotificationCryptoKeyModel(
            device.id,
            device.title,
            if (state == LockDeviceState.Opened) R.color.smk_key_opened_status else 0,
            device.notifyWhenClosed(),
        )
        // Prompts on a first report of Closed, on Opened to Closed and on Unavailable to Closed,
        // but not on Closed to Closed, and not while the UI is active.
        if (state == LockDeviceState.Closed && previous != LockDeviceState.Closed && !uiIsActive) {
            notifier.setOpenNotification(device.id)
        }
    }
}
