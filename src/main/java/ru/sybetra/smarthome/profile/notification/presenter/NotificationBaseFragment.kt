package ru.sybetra.smarthome.profile.notification.presenter

import android.os.Handler
import android.os.Looper
import ru.sybetra.authmodule.Models.NotificationModel
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.profile.notification.data.NotificationBadgeRepository

/**
 * Base of the screens that show the notifications inbox or its unread count. The inbox is shared
 * by all of them: the pages loaded from the server and the notifications pushed while the app
 * runs ([addNotification]); each started screen gets [updateData] when it changes.
 */
abstract class NotificationBaseFragment(contentLayoutId: Int = 0) : BaseFragment(contentLayoutId) {

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        private val notifications = mutableListOf<NotificationModel>()
        private val screens = mutableSetOf<NotificationBaseFragment>()

        /** A pushed notification: it goes first in the inbox and counts as unread. */
        @JvmStatic
        fun addNotification(model: NotificationModel) {
            mainHandler.post {
                notifications.add(0, model)
                NotificationBadgeRepository.increment()
                notifyScreens()
            }
        }

        /** Page [page] of the server's inbox; the first page replaces what was there. */
        internal fun setPage(page: Int, list: List<NotificationModel>) {
            if (page <= 1) notifications.clear()
            notifications.addAll(list)
            notifyScreens()
        }

        private fun notifyScreens() {
            val list = notifications.toList()
            screens.toList().forEach { it.updateData(list) }
        }
    }

    abstract fun updateData(notificationList: List<NotificationModel?>)

    fun getNotifications(): List<NotificationModel> = notifications.toList()

    fun getCountUnReadableNotification(): Int = NotificationBadgeRepository.getCount()

    override fun onStart() {
        super.onStart()
        screens.add(this)
        updateData(notifications.toList())
    }

    override fun onStop() {
        screens.remove(this)
        super.onStop()
    }
}
