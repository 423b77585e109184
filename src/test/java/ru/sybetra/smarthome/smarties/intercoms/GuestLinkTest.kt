package ru.sybetra.smarthome.smarties.intercoms

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.sybetra.smarthome.R

/** J25, the owner's side: a guest link to an intercom is made on the stand-in and handed to the share sheet. */
class GuestLinkTest : IntercomScreens() {
    @Test
    fun guestLinkMadeAndShared() {
        hub()
        tap(s(R.string.share_access))
        tap("Калитка")
        waitFor { nav.currentDestination?.id == R.id.intercomSharingKeysFragment }
        activity.findViewById<View>(R.id.mb_share_access).performClick()
        var shared: Intent? = null
        waitFor { shared = shared ?: shadowOf(activity).nextStartedActivity; shared != null }
        val token = stub.list("share_tokens").single().asJsonObject
        assertEquals(102, token.get("intercom").asInt)
        assertEquals("https://share.provider.example/?token=" + token.get("token").asString,
            shared!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }
}
