/*
 * Carries a failed HTTP reply's status code, message and raw error body as a NetworkResult.
 */
package ru.sybetra.telemetrymodule.newtelemetry.network.response

class ApiError<T>(
    val code: Int,
    val message: String?,
    val errorBody: String? = null
) : NetworkResult<T>
