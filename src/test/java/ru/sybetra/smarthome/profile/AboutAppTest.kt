/*
 * Drives the profile screens of MainActivity against a logged-in stub account. The about item must
 * show the app's version string. "Send logs" must share a copy of a log file seeded by the test,
 * with the user's login in the subject. The feedback sheet's send-logs button must address a
 * single support e-mail. Each share is read back as the intent the activity last started.
 */
package ru.sybetra.smarthome.profile

import android.content.Intent
import android.net.Uri
import androidx.navigation.Navigation
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.NavMainDirections
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.profile.feedback.presenter.FeedbackBottomFragment

/**
 * Through MainActivity: the profile's about item shows the app version, "send logs" shares a
 * copy of the log file with the user's header, and the feedback sheet's send-logs button addresses
 * it to the stand-in provider's support e-mail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AboutAppTest {

    @Test
    fun aboutShowsVersionAndSharesLogs() {
        val activity = AppStart.launch()
        StandInLogin.start()
        File(activity.cacheDir, BaseApp.logFile).writeText("a log line\n")
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        nav.navigate(NavMainDirections.actionGlobalProfileFragment())
        AppStart.idle(1)
        // `tap` returns whether it found the text, and asserting it makes a missing item fail here
        // rather than later.
        assertTrue(tap(activity, activity.getString(R.string.prof_about_app)))
        assertTrue(activity.getString(R.string.app_vers, "4.0.9") in AppStart.texts(activity))

        assertTrue(tap(activity, activity.getString(R.string.prof_send_logs)))
        // The started activity is a chooser, and the share intent itself sits in its
        // `EXTRA_INTENT`.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains("UserLogin:\t100200"))
        // The copy is looked up in the cache directory by the shared Uri's last path segment.
        val copy = File(activity.cacheDir, shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!)
        assertTrue(copy.readText().contains("a log line"))

        // The sheet is shown directly on the activity's fragment manager, without navigating to
        // it.
        FeedbackBottomFragment.getInstance().show((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager, null)
        AppStart.idle(1)
        // The sheet is a dialog, so its button is found through the latest dialog.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.mbSendLogs).performClick()
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("support@provider.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }
}
