/*
 * Carries a successful reply's decoded data plus an optional status code, message and raw OkHttp
 * body as a NetworkResult.
 */
package ru.sybetra.telemetrymodule.newtelemetry.network.response

import okhttp3.ResponseBody

class ApiSuccess<T>(
    val data: T,
    val code: Int? = null,
    val message: String? = null,
    val responseBody: ResponseBody? = null
) : NetworkResult<T>
