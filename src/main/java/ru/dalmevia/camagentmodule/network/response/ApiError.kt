/*
 * Represents a failed HTTP response: status code, message and raw error body.
 */
package ru.dalmevia.camagentmodule.network.response

class ApiError<out T>(
    val code: Int,
    val message: String?,
    val errorBody: String? = null
) : NetworkResult<T>
