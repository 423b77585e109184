package ru.sybetra.smarthome.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ru.sybetra.authmodule.UserManager

/** The messaging service: hands each incoming message to [PushBase] and sends a new token to the server. */
class PushService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        PushBase(this).processMessage(MessageModel(message.data))
    }

    override fun onNewToken(token: String) {
        UserManager.get()?.registerDevice(token, false)
    }
}
