package ru.sybetra.ucamsmodule.Network.response

/**
 * The request failed before any HTTP answer (no connection, timeout, parse error).
 */
class ApiException<T>(val throwable: Throwable) : NetworkResult<T>
