package org.linphone.core

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** The service that keeps the SIP core alive while a call runs. */
class CoreService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
