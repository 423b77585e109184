/*
 * Failure NetworkResult carrying a status code, an optional message and optional raw error body
 * text.
 */
package ru.sybetra.smarthome.profile.profile.network

class ApiError<T>(
    val code: Int, val message: String?,
    val errorBody: String? = null
) : NetworkResult<T>
