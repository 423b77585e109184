package ru.sybetra.smarthome.profile.notification.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.sybetra.smarthome.BaseApp

/**
 * The count of notifications that arrived since the inbox was last opened (the badge on the
 * notifications button, the main screen's bell). It is kept in the app's preferences, so it outlives a restart.
 */
object NotificationBadgeRepository {

    private const val KEY_COUNT_UNREAD = "count_unread_notification"

    private val countUnread by lazy {
        MutableStateFlow(BaseApp.sharedPreferences.getInt(KEY_COUNT_UNREAD, 0))
    }

    fun getCountUnreadNotification(): StateFlow<Int> = countUnread.asStateFlow()

    fun getCount(): Int = countUnread.value

    /** A notification came in. */
    fun increment() = save(countUnread.value + 1)

    /** The inbox was opened: everything in it counts as read. */
    fun clear() = save(0)

    private fun save(count: Int) {
        countUnread.value = count
        BaseApp.sharedPreferences.edit().putInt(KEY_COUNT_UNREAD, count).apply()
    }
}
