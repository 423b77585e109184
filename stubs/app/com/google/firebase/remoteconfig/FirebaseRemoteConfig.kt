/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which Maven Central
 * does not serve. The values that the real service's console holds come from a setting on this
 * machine: the system property "firebase.remoteconfig", a JSON object of key to value (the
 * stand-in server sets it from its seed's "remote_config"). A value that is not a string reads as
 * its JSON text; a key it does not name reads as the empty string, Remote Config's own default.
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {

    /** Completes with true when the setting holds values (they count as fetched and activated). */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(System.getProperty(PROPERTY) != null)

    fun getString(key: String): String {
        val values = System.getProperty(PROPERTY) ?: return ""
        return JSONObject(values).opt(key)?.toString() ?: ""
    }

    companion object {
        const val PROPERTY = "firebase.remoteconfig"

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
