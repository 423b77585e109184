/*
 * Stand-in for the Kotlin extension of Firebase Remote Config (firebase-config-ktx), which Maven
 * Central does not serve.
 */
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
