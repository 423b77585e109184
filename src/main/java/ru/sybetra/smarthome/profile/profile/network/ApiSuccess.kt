/*
 * Successful NetworkResult holding the data of type T, with optional code, message and raw
 * ResponseBody.
 */
package ru.sybetra.smarthome.profile.profile.network

import okhttp3.ResponseBody

class ApiSuccess<T>(
    val data: T,
    val code: Int? = null,
    val message: String? = null,
    val responseBody: ResponseBody? = null
) : NetworkResult<T>
