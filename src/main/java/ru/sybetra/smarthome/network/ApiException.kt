package ru.sybetra.smarthome.network

/**
 * The call failed without an HTTP response (no connection, timeout, unreadable body).
 */
class ApiException<T>(
    val throwable: Throwable,
) : NetworkResult<T>
