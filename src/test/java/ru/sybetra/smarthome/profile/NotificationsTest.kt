/*
 * Checks the notification inbox and its unread badge from end to end. The test starts MainActivity
 * against reset stub servers and logs in through StandInLogin. It pushes one notification before
 * the inbox is open, then opens the inbox by its global route and reads the row titles, and
 * finally pushes another while the inbox is showing. The titles helper reads the laid-out rows.
 * The idleUntil helper pumps the main looper, so work started by navigation gets to finish before
 * each assertion.
 */
package ru.sybetra.smarthome.profile

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.authmodule.Models.NotificationModel
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.NavMainDirections
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.profile.notification.data.NotificationBadgeRepository
import ru.sybetra.smarthome.profile.notification.presenter.NotificationBaseFragment
import ru.sybetra.smarthome.root.presentation.ui.MainActivity

/** The inbox through the notifications screen, opened by its route in the app's activity: the stand-in's notifications, then a pushed one on top; opening the inbox clears the badge. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = BaseApp::class)
class NotificationsTest {

    /**
     * Reads only the child views the RecyclerView has laid out, not every adapter item, so rows
     * scrolled off screen or never bound are not returned; rows without an R.id.tvTitle view are
     * skipped.
     */
    private fun titles(list: RecyclerView): List<String> {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) // a frame lays the list out where the screen puts it, below the toolbar
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
    }

    /**
     * Polls the condition while running main-looper tasks, for up to 20 seconds. On timeout it
     * returns without failing, so the next assertion is the one that reports the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /**
     * Builds a notification the way a push would arrive, dated now in epoch milliseconds written
     * as a string.
     */
    private fun pushed(title: String) = NotificationModel().also {
        it.title = title
        it.body = "Front door"
        it.date = System.currentTimeMillis().toString()
    }

    @Test
    fun inboxListsNotifications() {
        // the app starts logged out, then the seed user logs in
        stubserver.StubServers.start().reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StandInLogin.start()
        // Pushed while the inbox is closed, so it counts as unread: the badge goes from 0 to 1.
        NotificationBaseFragment.addNotification(pushed("Before"))
        ShadowLooper.idleMainLooper()
        assertEquals(1, NotificationBadgeRepository.getCount())

        val host = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        host.navController.navigate(NavMainDirections.actionGlobalNotificationFragment())
        ShadowLooper.idleMainLooper()
        val list = activity.findViewById<RecyclerView>(R.id.rvNotification)
        // Waits until the adapter holds at least three items, which means the list loaded from the
        // server has arrived and not only the one pushed earlier.
        idleUntil { (list.adapter?.itemCount ?: 0) > 2 }
        assertEquals(listOf("Payment received", "Planned works"), titles(list))
        ru.sybetra.smarthome.AppStart.screenshot(activity, "notifications")
        // Opening the inbox resets the unread count to zero.
        assertEquals(0, NotificationBadgeRepository.getCount())

        NotificationBaseFragment.addNotification(pushed("Door opened"))
        ShadowLooper.idleMainLooper()
        // A notification pushed while the inbox is open goes to the top of the list, yet the badge
        // still counts it as unread.
        assertEquals(listOf("Door opened", "Payment received", "Planned works"), titles(list))
        assertEquals(1, NotificationBadgeRepository.getCount())
    }
}
