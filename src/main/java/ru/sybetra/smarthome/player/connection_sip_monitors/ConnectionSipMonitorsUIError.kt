package ru.sybetra.smarthome.player.connection_sip_monitors

/** Failures of the SIP monitor account requests shown to the user. */
sealed interface ConnectionSipMonitorsUIError {
    data object GetSipAccountError : ConnectionSipMonitorsUIError
    data object CreateSipAccountError : ConnectionSipMonitorsUIError
    data object DeleteSipAccountError : ConnectionSipMonitorsUIError
}
