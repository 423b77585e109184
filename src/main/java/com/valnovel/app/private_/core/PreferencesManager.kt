/*
 * Each enum constant names one stored value and carries its default; its getters read the shared
 * preference store under a prefixed key, and its put methods write there with apply. init must run
 * first to set the store, since every read and write goes through the prefs field.
 */
package com.valnovel.app.private_.core

import android.content.Context
import android.content.SharedPreferences

/**
 * The lock SDK's stored preferences, one enum constant a value: Secure for the user's choices,
 * Defaults for the SDK's own counters and settings. Until init has run, reads give the defaults
 * and writes are dropped.
 */
object PreferencesManager {

    private const val PREFS_NAME = "valnovel_sdk"

    /**
     * Volatile so that a store set by init on one thread is seen by reads on another.
     */
    @Volatile
    private var prefs: SharedPreferences? = null

    @JvmStatic
    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Secure.OfflineMode is stored under secure.OfflineMode and Defaults.MaxBtConnections under
     * defaults.MaxBtConnections, so the two enums never share a key.
     */
    private fun key(group: String, name: String) = "$group.$name"

    /**
     * Call only the getter that matches the default's type: getInt() on AllowAutoboot casts true
     * to Int and throws ClassCastException.
     */
    enum class Secure(private val default: Any) {
        AllowAutoboot(true),
        AllowGuiOnly(false),
        AllowPinOnReopen(false),
        DoBzBzzz(true),
        OfflineMode(false),
        PinAskFrequencyStateId(0),
        UserPincode("default");

        fun getBoolean(): Boolean = prefs?.getBoolean(key("secure", name), default as Boolean) ?: default as Boolean
        fun getInt(): Int = prefs?.getInt(key("secure", name), default as Int) ?: default as Int
        fun getString(): String? = prefs?.getString(key("secure", name), default as String) ?: default as String
        fun put(value: Boolean) { prefs?.edit()?.putBoolean(key("secure", name), value)?.apply() }
        fun put(value: Int) { prefs?.edit()?.putInt(key("secure", name), value)?.apply() }
        fun put(value: String) { prefs?.edit()?.putString(key("secure", name), value)?.apply() }
    }

    enum class Defaults(private val default: Any) {
        StatisticsCounter(0),
        BluetoothConnectionAllowed(true),
        MaxBtConnections(3);

        fun getBoolean(): Boolean = prefs?.getBoolean(key("defaults", name), default as Boolean) ?: default as Boolean
        fun getInt(): Int = prefs?.getInt(key("defaults", name), default as Int) ?: default as Int
        fun put(value: Boolean) { prefs?.edit()?.putBoolean(key("defaults", name), value)?.apply() }
        fun put(value: Int) { prefs?.edit()?.putInt(key("defaults", name), value)?.apply() }
    }
}
