package com.valnovel.communication.locks.sources.models

/** What the SDK knows of a lock: out of reach, seen, connecting, or in session with its bolt state. */
enum class LockDeviceState {
    Unavailable,
    Insight,
    Connecting,
    Closed,
    Opened,
    Unauthorized;

    fun oneOf(vararg states: LockDeviceState): Boolean = this in states
}
