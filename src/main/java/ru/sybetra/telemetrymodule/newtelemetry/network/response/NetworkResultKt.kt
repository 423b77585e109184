/*
 * Extension functions for consuming a NetworkResult. mapSuccess and fullMapSuccess transform only
 * ApiSuccess data and rebuild ApiError and ApiException with the same fields. toResult and
 * toEmptyResult convert the result into a Kotlin Result. onSuccess, onFailure and onException each
 * run a side effect for one case only and return the same instance, so they can be chained.
 */
@file:JvmName("NetworkResultKt")

package ru.sybetra.telemetrymodule.newtelemetry.network.response

import okhttp3.ResponseBody

suspend fun <SRC, DST: Any> NetworkResult<SRC>.mapSuccess(
    transform: suspend (SRC) -> DST
): NetworkResult<DST> {
    return when (this) {
        is ApiError -> ApiError(code, message, errorBody)
        is ApiException -> ApiException(throwable)
        is ApiSuccess -> ApiSuccess(
            data = transform(data),
            code = code,
            message = message,
            responseBody = responseBody
        )
    }
}

/**
 * Unlike mapSuccess, transform receives code, message and responseBody, but the rebuilt ApiSuccess
 * gets only the transformed data, so those three fields become null.
 */
suspend fun <SRC, DST: Any> NetworkResult<SRC>.fullMapSuccess(
    transform: suspend (data: SRC, code: Int?, message: String?, responseBody: ResponseBody?) -> DST
): NetworkResult<DST> {
    return when (this) {
        is ApiError -> ApiError(code, message, errorBody)
        is ApiException -> ApiException(throwable)
        is ApiSuccess -> ApiSuccess(transform(data, code, message, responseBody))
    }
}

/**
 * transformSuccess must return the same type T, so it can adjust the data but cannot change its
 * type; by default the data passes through unchanged. The default error text includes the raw
 * error body.
 */
fun <T : Any> NetworkResult<T>.toResult(
    transformSuccess: (code: Int?, message: String?, data: T) -> T = { _, _, data -> data },
    transformError: (code: Int, message: String?, errorBody: String?) -> Throwable = { code, message, errorBody ->
        Exception("Request error. Code: $code, message: $message, errorBody: $errorBody")
    },
    transformException: (Throwable) -> Throwable = { it }
): Result<T> = when (this) {
    is ApiSuccess -> Result.success(transformSuccess(code, message, data))
    is ApiError   -> Result.failure(transformError(code, message, errorBody))
    is ApiException -> Result.failure(transformException(throwable))
}

/**
 * Discards any success data and yields Result.success(null). Its default error text, unlike
 * toResult's, leaves out errorBody.
 */
fun <T : Any> NetworkResult<T>.toEmptyResult(
    transformError: (code: Int, message: String?, errorBody: String?) -> Throwable = { code, message, _ ->
        Exception("Request error. Code: $code, message: $message")
    },
    transformException: (Throwable) -> Throwable = { it }
): Result<Nothing?> = when (this) {
    is ApiSuccess -> Result.success(null)
    is ApiError   -> Result.failure(transformError(code, message, errorBody))
    is ApiException -> Result.failure(transformException(throwable))
}

suspend fun <T : Any> NetworkResult<T>.onSuccess(
    executable: suspend (data: T, code: Int?, message: String?, responseBody: ResponseBody?) -> Unit
): NetworkResult<T> {
    if (this is ApiSuccess) {
        executable(data, code, message, responseBody)
    }
    return this
}

suspend fun <T : Any> NetworkResult<T>.onFailure(
    executable: suspend (code: Int?, message: String?, errorBody: String?) -> Unit,
): NetworkResult<T> {
    // Runs only for ApiError; an ApiException is left to onException.
    if (this is ApiError) {
        executable(code, message, errorBody)
    }
    return this
}

suspend fun <T : Any> NetworkResult<T>.onException(
    executable: suspend (Throwable) -> Unit
): NetworkResult<T> {
    if (this is ApiException)
        executable(throwable)
    return this
}
