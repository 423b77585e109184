/*
 * Screen state holding a loading flag and the listed SIP monitors.
 */
package ru.sybetra.smarthome.player.connection_sip_monitors.model

data class ConnectionSipMonitorsState(
    val isDataLoading: Boolean = false,
    val sipMonitorsList: List<SipMonitor> = emptyList()
)
