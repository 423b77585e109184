/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which Maven Central
 * does not serve. There is no config server here: fetching completes at once with nothing
 * activated, and every key reads as the empty string, Remote Config's own default for an unknown
 * key.
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    /** Completes with false: no fetched values were activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
