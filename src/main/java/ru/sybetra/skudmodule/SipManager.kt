package ru.sybetra.skudmodule

import android.content.ComponentName
import android.content.Context
import org.linphone.LinphoneApplication
import org.linphone.core.DoorOpener

/**
 * The module's entry to intercom SIP calls: registers the flat's SIP account for an announced call,
 * gives the call screen the intercom's door opener, and stops the calls (and the registration).
 */
class SipManager {
    companion object {
        @JvmStatic
        fun startSip(
            context: Context,
            login: String,
            password: String,
            domain: String,
            intercomAddress: String,
            transport: String?,
            answerCallIntentComponent: ComponentName,
            missedCallIntentComponent: ComponentName,
            ongoingCallPlaceholderResId: Int,
        ) {
            LinphoneApplication.createConfig(context.applicationContext)
            LinphoneApplication.startCall(
                context.applicationContext, login, password, domain, intercomAddress, transport,
                answerCallIntentComponent, missedCallIntentComponent, ongoingCallPlaceholderResId,
            )
        }

        /** Ends every call; with [clearRegistration] the SIP account is also unregistered. */
        @JvmStatic
        @JvmOverloads
        fun stopSip(clearRegistration: Boolean = false) {
            LinphoneApplication.coreContextSafe?.core?.terminateAllCalls()
            if (clearRegistration) LinphoneApplication.clearRegistration()
        }

        @JvmStatic
        fun setDoorOpener(doorOpener: DoorOpener) {
            LinphoneApplication.coreContextSafe?.doorOpener = doorOpener
        }
    }
}
