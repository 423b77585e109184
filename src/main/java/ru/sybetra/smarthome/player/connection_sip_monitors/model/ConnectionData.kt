package ru.sybetra.smarthome.player.connection_sip_monitors.model

import ru.sybetra.skudmodule.Models.SipMonitorDto

/** One labelled value of a SIP monitor account shown on the card (login, password, server...). */
data class ConnectionData(
    val label: String,
    val value: String,
)

/** Port a SIP server listens on when its address names none. */
private const val DEFAULT_SIP_PORT = "5060"

/**
 * The account as the screen shows it; a server given as "host:port" is split into its host and
 * port.
 */
internal fun SipMonitorDto.toSipMonitorsModel(): SipMonitor = SipMonitor(
    sipId = id,
    login = userName,
    password = password,
    server = server.substringBefore(':'),
    port = server.substringAfter(':', DEFAULT_SIP_PORT),
)
