package ru.dalmevia.camagentmodule.network.response

/**
 * The call failed without an HTTP response (no connection, timeout, unreadable body).
 */
class ApiException(
    val throwable: Throwable,
) : NetworkResult<Nothing>
