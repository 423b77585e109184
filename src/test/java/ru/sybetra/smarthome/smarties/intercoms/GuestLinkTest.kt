package ru.sybetra.smarthome.smarties.intercoms

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R

/** The owner's side: a guest link to an intercom is made on the stand-in and handed to the share sheet; a guest of an earlier link is removed from the row. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuestLinkTest : IntercomScreens() {
    @Test
    fun guestLinkMadeAndShared() {
        hub()
        stub.list("guests").add(JsonObject().apply { // the guest who took an earlier link to Калитка
            addProperty("id", 501); addProperty("owner", "100200"); addProperty("login", "100201"); addProperty("intercom", 102)
            addProperty("title", "100201"); addProperty("house_id", 7); addProperty("date_created", "2026-12-01T10:00:00+03:00")
        })
        tap(s(R.string.share_access))
        tap("Калитка")
        waitFor { nav.currentDestination?.id == R.id.intercomSharingKeysFragment }
        val guests = activity.findViewById<RecyclerView>(R.id.rv_shared_guests)
        waitFor { guests.childCount == 1 }
        AppStart.screenshot(activity, "share_access_list")
        // the row's delete control, as a finger finds it: the word and the icon in a group with a size
        val delete = guests.getChildAt(0).findViewById<View>(R.id.clDelete)
        assertEquals(s(R.string.delete), delete.findViewById<TextView>(R.id.tvDelete).text.toString())
        assertTrue(delete.isShown && delete.width > 0 && delete.height > 0 && delete.findViewById<ImageView>(R.id.ivDeleteGuest).drawable != null)
        delete.performClick()
        waitFor { stub.list("guests").size() == 0 && guests.childCount == 0 }

        activity.findViewById<View>(R.id.mb_share_access).performClick()
        var shared: Intent? = null
        waitFor { shared = shared ?: shadowOf(activity).nextStartedActivity; shared != null }
        val token = stub.list("share_tokens").single().asJsonObject
        assertEquals(102, token.get("intercom").asInt)
        assertEquals("https://share.provider.example/?token=" + token.get("token").asString,
            shared!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))

        // back on the screen from another one: the link is not shared again, the removal not repeated
        nav.navigate(R.id.intercomsMainFragment)
        AppStart.idle()
        nav.popBackStack()
        waitFor { nav.currentDestination?.id == R.id.intercomSharingKeysFragment }
        AppStart.idle()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
