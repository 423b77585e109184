package ru.sybetra.smarthome.access.intercom

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.access.intercom.activities.ShareByLinkResultActivity
import ru.sybetra.smarthome.root.presentation.ui.MainActivity

/** A guest opens an intercom share link; the app's activity hands it to the share result screen, which accepts it on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ShareLinkTest {

    /**
     * Polls for up to 20 seconds, running the main looper in 50 ms slices with 10 ms sleeps so
     * that work from other threads can post back. It does not assert, so a timeout surfaces in the
     * caller's own assertion.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** MainActivity opens a share link; the result screen it starts resolves through the manifest (on a phone an undeclared one throws); the guest confirms. */
    private fun openLink(main: ActivityController<MainActivity>, token: String, recreated: Boolean = false): ShareByLinkResultActivity {
        // The link reaches the already running MainActivity through newIntent. The token is pasted
        // raw into the query, so "guest1&utm_source=mail" adds a second parameter.
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://share.provider.example/?token=$token")))
        var started: Intent? = null
        // nextStartedActivity removes the intent from the queue, so the elvis keeps the first one
        // found instead of reading null on the next poll.
        idleUntil { started = started ?: shadowOf(main.get()).nextStartedActivity; started != null }
        // Resolving through the package manager fails the test when the started intent does not
        // lead to the declared result activity.
        assertEquals(ShareByLinkResultActivity::class.java.name, main.get().packageManager.resolveActivity(started!!, 0)?.activityInfo?.name)

        // The result screen is built from the very intent MainActivity started, so it gets the
        // same data and extras.
        val controller = Robolectric.buildActivity(ShareByLinkResultActivity::class.java, started).setup()
        ShadowLooper.idleMainLooper()
        // a theme or language change while the confirm dialog shows
        if (recreated) controller.recreate().also { ShadowLooper.idleMainLooper() }
        val result = controller.get()
        val dialog = result.supportFragmentManager.findFragmentByTag("confirmDialog")!!
        dialog.requireView().findViewById<MaterialButton>(R.id.btnOkConfirmGain).performClick()
        return result
    }

    /**
     * Waits until tvStatus shows the string [text], then returns what it actually shows, so a
     * timeout makes the caller's assertEquals report the real status.
     */
    private fun statusOf(result: ShareByLinkResultActivity, text: Int): CharSequence {
        val status = result.findViewById<TextView>(R.id.tvStatus)
        idleUntil { status.text == result.getString(text) }
        return status.text
    }

    /** The guest 100201 signed in, with the share token guest1 of intercom 101 on the stand-in. */
    private fun guestWithAShareToken(): Pair<ActivityController<MainActivity>, stubserver.StubServers> {
        // The reset drops data earlier tests left behind, so guest1 is the only share token.
        stubserver.StubServers.start().reset()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val stub = StandInLogin.start("100201", "secret2")
        SkudManager.create(main.get(), "https://smarthome.example/")
        stub.list("share_tokens").add(JsonObject().apply {
            addProperty("token", "guest1"); addProperty("login", "100200"); addProperty("intercom", 101)
        })
        return main to stub
    }

    @Test
    fun guestAcceptsAShareLink() {
        val (main, stub) = guestWithAShareToken()

        // a dead link (the stand-in knows no such token): the app's error
        val dead = openLink(main, "gone1")
        assertEquals(dead.getString(R.string.error_gaining_access), statusOf(dead, R.string.error_gaining_access))

        // The same MainActivity takes a second link, and this time the confirm dialog must survive
        // a recreation.
        val result = openLink(main, "guest1", recreated = true)
        assertEquals(result.getString(R.string.success_gaining_access), statusOf(result, R.string.success_gaining_access))
        // The success text alone is not enough: intercom 101 must also be marked shared and list
        // guest 100201 among its accounts.
        assertTrue(stub.list("intercoms").any {
            val i = it.asJsonObject
            i.get("id").asInt == 101 && i.get("shared").asBoolean && i.getAsJsonArray("accounts").any { a -> a.asString == "100201" }
        })
    }

    @Test
    fun aShareLinkWithMoreParametersGivesItsToken() {
        val (main) = guestWithAShareToken()
        val result = openLink(main, "guest1&utm_source=mail")
        assertEquals(result.getString(R.string.success_gaining_access), statusOf(result, R.string.success_gaining_access))
    }
}
