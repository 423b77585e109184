/*
 * Holds the parsed response body plus optional HTTP status code, message and raw body.
 */
package ru.dalmevia.camagentmodule.network.response

import okhttp3.ResponseBody

class ApiSuccess<out T>(
    val data: T,
    val code: Int? = null,
    val message: String? = null,
    val responseBody: ResponseBody? = null
) : NetworkResult<T>
