package ru.sybetra.smarthome.smarties.intercoms

import com.google.firebase.messaging.RemoteMessage
import org.junit.Test
import org.robolectric.Robolectric
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.push.PushBase
import ru.sybetra.smarthome.push.PushService

/** A key is connected to an intercom (the intercom's push reports it), renamed and deleted. */
class IntercomKeysTest : IntercomScreens() {
    @Test
    fun keyConnectedRenamedAndDeleted() {
        hub()
        tap(s(R.string.keys))
        tap("Калитка")
        tap(s(R.string.add_intercom_key))
        tap(s(R.string.next))
        waitFor { stub.list("keys").size() == 2 }
        // the key touched to the reader comes back by a push (buildService: setupService's idle would run the key timer out)
        val key = stub.list("keys").last().asJsonObject.get("id").asString
        Robolectric.buildService(PushService::class.java).get().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("reason", PushBase.PUSH_REASON_ADD_KEY).addData("key_status", "0").addData("key_id", key)
            .addData("title", "").addData("body", "").build())
        waitFor { nav.currentDestination?.id == R.id.keyDetailsFragment }

        ComposeTaps.type(0, "Ключ у двери")
        tap(s(R.string.done))
        waitFor { stub.list("keys").last().asJsonObject.get("name").asString == "Ключ у двери" }
        see("Ключ у двери")
        tap("Ключ у двери")
        tap(s(R.string.delete_intercom_key))
        tap(s(R.string.delete))
        waitFor { stub.list("keys").size() == 1 && nav.currentDestination?.id == R.id.keysListFragment }
    }
}
