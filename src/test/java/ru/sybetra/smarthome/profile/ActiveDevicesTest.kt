/*
 * Opens the active-devices screen of MainActivity through the app's global route and works on the
 * stub account's sessions. Ending a single session goes through a confirmation dialog and must
 * remove the device from both the stub and the screen. Ending all other sessions must remove that
 * session and hide the button that did it. Rows are found by their text and clicked through
 * `clickRowWith`.
 */
package ru.sybetra.smarthome.profile

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin

/**
 * Through MainActivity: the active-devices screen lists the stand-in account's other session,
 * and ending it removes it on the stand-in and from the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ActiveDevicesTest {

    @Test
    fun anotherSessionIsListedAndEnded() {
        val activity = StandInLogin.launchToMainTab()
        val stub = stubserver.StubServers.start()
        // no screen of the tab opens it; the app's global route does
        Navigation.findNavController(activity, R.id.my_nav_host_fragment).navigate(R.id.action_global_activeDevicesControlFragment)
        // The list loads asynchronously, and the assertion after the wait prints every on-screen
        // text if the row never shows up.
        idleUntil { "Планшет" in AppStart.texts(activity) }
        assertTrue(AppStart.texts(activity).toString(), "Планшет" in AppStart.texts(activity))

        clickRowWith(activity, "Планшет")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { "Планшет" !in AppStart.texts(activity) }
        assertFalse("Планшет" in AppStart.texts(activity))
        // The stub's device record must be gone as well, matched by its device id.
        assertTrue(stub.list("devices").none { it.asJsonObject["device_id"].asString == "tablet_01" })
    }

    @Test
    fun endingOtherSessionsHidesTheirButton() {
        val activity = StandInLogin.launchToMainTab()
        Navigation.findNavController(activity, R.id.my_nav_host_fragment).navigate(R.id.action_global_activeDevicesControlFragment)
        val terminate = activity.getString(R.string.active_devices_terminate_others)
        idleUntil { terminate in AppStart.texts(activity) }
        clickRowWith(activity, terminate)
        // The other session disappearing shows the request has finished before the button's
        // absence is checked.
        idleUntil { "Планшет" !in AppStart.texts(activity) }
        assertFalse(AppStart.texts(activity).toString(), terminate in AppStart.texts(activity))
    }

    /**
     * Clicks the element that carries the listener, because the matched TextView itself is often
     * not clickable.
     */
    private fun clickRowWith(activity: Activity, text: String) {
        fun find(v: View): View? = when {
            // Matches only a TextView whose whole text equals the given text.
            v is TextView && v.text == text -> v
            // The search is depth-first in child order, so the first match in layout order wins.
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Throws if no view on screen shows the text.
        var view = find(activity.window.decorView)!!
        // Climbs parent by parent until a view with a click listener is found; if none is found,
        // the cast of the top view's parent fails.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        AppStart.idle(1)
    }
}
