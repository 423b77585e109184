/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which Maven Central
 * does not serve. Nothing is reported anywhere; custom keys are only kept in memory.
 */
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    private val keys = mutableMapOf<String, String>()

    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
