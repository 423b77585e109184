package com.valnovel.app.private_.core

/** What the lock monitoring service is doing, as its notification shows it. */
enum class LockMonitoringServiceState {
    NOT_CREATED,
    ACTIVE,
    INACTIVE,
    FREEZED,
    FAR_AWAY_FROM_LOCKS,
    UPDATE,
}
