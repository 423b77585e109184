/*
 * Successful answer: parsed body with optional status code, status message and raw body.
 */
package ru.sybetra.ucamsmodule.Network.response

import okhttp3.ResponseBody

class ApiSuccess<T>(
    val data: T,
    val code: Int? = null,
    val message: String? = null,
    val responseBody: ResponseBody? = null
) : NetworkResult<T>
