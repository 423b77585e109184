/*
 * Push registration as the log-in screens and MainActivity call it: whether the device has Google
 * services (FCM needs them; without them the app also picks the OSM map and skips the in-app
 * review), and registration of the device's FCM token with the server for the active user.
 */
package ru.sybetra.smarthome.push

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import ru.sybetra.authmodule.UserManager

object PushUtils {

    @JvmStatic
    fun hasGoogleServices(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    // The token goes to the server through UserManager, which skips it when no user is active
    @JvmStatic
    fun registerDevice(context: Context) {
        if (!hasGoogleServices(context)) return
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            UserManager.get()?.registerDevice(token, false)
        }
    }
}
