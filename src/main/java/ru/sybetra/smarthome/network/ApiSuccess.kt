/*
 * Success variant of NetworkResult, carrying the non-null body plus optional status and message.
 */
package ru.sybetra.smarthome.network

import okhttp3.ResponseBody

class ApiSuccess<T>(
    val data: T,
    val code: Int? = null,
    val message: String? = null,
    val responseBody: ResponseBody? = null,
) : NetworkResult<T>
