package org.linphone.compatibility

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context

/** Lets the call screen show over the lock screen and wake the display. */
object Compatibility {
    fun setShowWhenLocked(activity: Activity, enable: Boolean) = activity.setShowWhenLocked(enable)

    fun setTurnScreenOn(activity: Activity, enable: Boolean) = activity.setTurnScreenOn(enable)

    fun requestDismissKeyguard(activity: Activity) {
        val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        keyguardManager.requestDismissKeyguard(activity, null)
    }
}
