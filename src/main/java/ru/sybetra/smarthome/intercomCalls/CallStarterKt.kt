/*
 * Private constants for starting intercom calls: string keys such as skud_id, transport and
 * house_id, a default stream number of 1, and -1 as the house id fallback.
 */
package ru.sybetra.smarthome.intercomCalls

private const val CALL_DEFAULT_STREAM_NUMBER = 1

private const val SKUD_ID_KEY = "skud_id"

private const val TRANSPORT_KEY = "transport"

private const val SERVER_KEY = "server"

private const val USERNAME_KEY = "username"

private const val PASSWORD_KEY = "password"

private const val FLAT_KEY = "flat"

private const val CONTRACT_KEY = "contract"

private const val HOUSE_ID_KEY = "house_id"

private const val HOUSE_ID_DEFAULT_VALUE = -1
