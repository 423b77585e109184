/*
 * Defines the sealed result of a cams server request and helpers over it: mappers that change a
 * success's data type while carrying failures across, converters to Kotlin Result, and chainable
 * hooks that each run for one case only. Because the interface is sealed, every when below is
 * exhaustive over ApiSuccess, ApiError and ApiException, so adding a subtype makes each helper
 * handle it.
 */
package ru.sybetra.ucamsmodule.Network.response

import okhttp3.ResponseBody

/**
 * Outcome of a cams server request: ApiSuccess, ApiError or ApiException.
 */
sealed interface NetworkResult<T>

/**
 * Applies transform only to success data and keeps its code, message and body. Failures are
 * rebuilt rather than cast because NetworkResult<SRC> and NetworkResult<DST> are unrelated types.
 */
suspend fun <SRC, DST> NetworkResult<SRC>.mapSuccess(
    transform: suspend (SRC) -> DST
): NetworkResult<DST> {
    return when (this) {
        is ApiSuccess -> {
            ApiSuccess(
                data = transform.invoke(data),
                code = this.code,
                message = this.message,
                responseBody = this.responseBody
            )
        }
        is ApiError -> {
            ApiError(code = this.code, message = this.message, errorBody = this.errorBody)
        }
        is ApiException -> {
            ApiException(this.throwable)
        }
    }
}

/**
 * Like mapSuccess, but transform also gets the code, message and raw body. The resulting
 * ApiSuccess keeps only the new data, and its other fields stay null.
 */
suspend fun <SRC, DST> NetworkResult<SRC>.fullMapSuccess(
    transform: suspend (SRC, Int?, String?, ResponseBody?) -> DST
): NetworkResult<DST> {
    return when (this) {
        is ApiSuccess -> {
            ApiSuccess(
                data = transform.invoke(data, code, message, responseBody)
            )
        }
        is ApiError -> {
            ApiError(code = this.code, message = this.message, errorBody = this.errorBody)
        }
        is ApiException -> {
            ApiException(this.throwable)
        }
    }
}

/**
 * By default, success data passes through unchanged. An ApiError becomes an Exception whose text
 * includes the code, message and error body, and a throwable is kept as is.
 */
fun <T> NetworkResult<T>.toResult(
    transformSuccess: (responseCode: Int?, responseMessage: String?, data: T) -> T = { _, _, data -> data },
    transformError: (code: Int, message: String?, errorBody: String?) -> Throwable = { code, message, errorBody ->
        Exception("Request error. Code: $code, message: $message, errorBody: $errorBody")
    },
    transformException: (Throwable) -> Throwable = { it }
): Result<T> {
    return when (this) {
        is ApiSuccess -> {
            Result.success(transformSuccess(code, message, data))
        }
        is ApiError -> {
            Result.failure(transformError(code, message, errorBody))
        }
        is ApiException -> {
            Result.failure(transformException(throwable))
        }
    }
}

/**
 * Drops success data and gives Result.success(null); the default error text leaves out the error
 * body.
 */
fun <T> NetworkResult<T>.toEmptyResult(
    transformError: (code: Int, message: String?, errorBody: String?) -> Throwable = { code, message, _ ->
        Exception("Request error. Code: $code, message: $message")
    },
    transformException: (Throwable) -> Throwable = { it }
): Result<Nothing?> {
    return when (this) {
        is ApiSuccess -> {
            Result.success(null)
        }
        is ApiError -> {
            Result.failure(transformError(code, message, errorBody))
        }
        is ApiException -> {
            Result.failure(transformException(throwable))
        }
    }
}

/**
 * Runs executable only for ApiSuccess and returns the same result, so onSuccess, onFailure and
 * onException can be chained on one call.
 */
suspend fun <T> NetworkResult<T>.onSuccess(
    executable: suspend (data: T, responseCode: Int?, responseMessage: String?, responseErrorBody: ResponseBody?) -> Unit
): NetworkResult<T> {
    if (this is ApiSuccess) {
        executable(this.data, this.code, this.message, this.responseBody)
    }
    return this
}

suspend fun <T> NetworkResult<T>.onFailure(
    executable: suspend (code: Int, message: String?, errorBody: String?) -> Unit
): NetworkResult<T> {
    if (this is ApiError) {
        executable(this.code, this.message, this.errorBody)
    }
    return this
}

suspend fun <T> NetworkResult<T>.onException(
    executable: suspend (Throwable) -> Unit
): NetworkResult<T> {
    if (this is ApiException) {
        executable(this.throwable)
    }
    return this
}
