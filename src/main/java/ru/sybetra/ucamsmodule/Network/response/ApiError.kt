/*
 * Failed HTTP answer: status code, extracted error message, raw error body.
 */
package ru.sybetra.ucamsmodule.Network.response

class ApiError<T>(
    val code: Int,
    val message: String?,
    val errorBody: String? = null
) : NetworkResult<T>
