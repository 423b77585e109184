package ru.sybetra.smarthome.profile.notification.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The count of unread notifications that the main screen's bell shows. */
object NotificationBadgeRepository {
    private val countUnreadNotification = MutableStateFlow(0)

    fun getCountUnreadNotification(): StateFlow<Int> = countUnreadNotification.asStateFlow()
}
