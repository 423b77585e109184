/*
 * Failure variant of NetworkResult, holding the HTTP code, a message and the raw error body.
 */
package ru.sybetra.smarthome.network

class ApiError<T>(
    val code: Int,
    val message: String?,
    val errorBody: String? = null,
) : NetworkResult<T>
