/*
 * Extension functions on NetworkResult that map a success value while passing errors and
 * exceptions through unchanged, convert the result into Kotlin's Result, or run side effects on
 * one outcome. The on-functions return the same receiver, so onSuccess, onFailure and onException
 * can be chained, and each runs only for its own variant.
 */
package ru.sybetra.smarthome.network

import okhttp3.ResponseBody

/**
 * Result of a Retrofit call: [ApiSuccess], [ApiError] (HTTP error) or [ApiException] (no response).
 */
sealed interface NetworkResult<T>

/**
 * Errors and exceptions are rebuilt with the new type parameter but the same fields, because the
 * original instance is typed by SRC and cannot be returned as DST.
 */
suspend inline fun <SRC, DST> NetworkResult<SRC>.mapSuccess(
    crossinline transform: suspend (data: SRC) -> DST
): NetworkResult<DST> {
    return when (this) {
        is ApiSuccess -> ApiSuccess(transform(data), code, message, responseBody)
        is ApiError -> ApiError(code, message, errorBody)
        is ApiException -> ApiException(throwable)
    }
}

/**
 * Unlike mapSuccess, the new ApiSuccess is built from the transform's result alone, so the
 * transform is given code, message and body to fold in whatever it needs.
 */
suspend inline fun <SRC, DST> NetworkResult<SRC>.fullMapSuccess(
    crossinline transform: suspend (data: SRC, code: Int?, message: String?, responseBody: ResponseBody?) -> DST
): NetworkResult<DST> {
    return when (this) {
        is ApiSuccess -> ApiSuccess(transform(data, code, message, responseBody))
        is ApiError -> ApiError(code, message, errorBody)
        is ApiException -> ApiException(throwable)
    }
}

/**
 * By default success passes data through, and an ApiError with code 404 becomes an Exception whose
 * text holds the code, message and error body.
 */
fun <T> NetworkResult<T>.toResult(
    transformSuccess: (code: Int?, message: String?, T) -> T = { _, _, data -> data },
    transformError: (code: Int, message: String?, errorBody: String?) -> Throwable =
        { code, message, errorBody -> Exception("Request error. Code: $code, message: $message, errorBody: $errorBody") },
    transformException: (throwable: Throwable) -> Throwable = { throwable -> throwable }
): Result<T> {
    return when (this) {
        is ApiSuccess ->
            Result.success(transformSuccess(code, message, data))
        is ApiError ->
            Result.failure(transformError(code, message, errorBody))
        is ApiException ->
            Result.failure(transformException(throwable))
    }
}

/**
 * The success payload is dropped, giving success(null), and the default error text leaves out the
 * error body.
 */
fun <T> NetworkResult<T>.toEmptyResult(
    transformError: (code: Int, message: String?, errorBody: String?) -> Throwable =
        { code, message, _ -> Exception("Request error. Code: $code, message: $message") },
    transformException: (throwable: Throwable) -> Throwable = { throwable -> throwable }
): Result<T?> {
    return when (this) {
        is ApiSuccess -> Result.success(null)
        is ApiError -> Result.failure(transformError(code, message, errorBody))
        is ApiException -> Result.failure(transformException(throwable))
    }
}

suspend inline fun <T> NetworkResult<T>.onSuccess(
    executable: suspend (data: T, code: Int?, message: String?, responseBody: ResponseBody?) -> Unit
): NetworkResult<T> = apply {
    if (this is ApiSuccess) {
        executable(data, code, message, responseBody)
    }
}

/**
 * Only ApiError triggers this, so a call that got no response is not seen here and needs
 * onException.
 */
suspend inline fun <T> NetworkResult<T>.onFailure(
    executable: suspend (code: Int, message: String?, errorBody: String?) -> Unit
): NetworkResult<T> = apply {
    if (this is ApiError) {
        executable(code, message, errorBody)
    }
}

suspend inline fun <T> NetworkResult<T>.onException(
    executable: suspend (throwable: Throwable) -> Unit
): NetworkResult<T> = apply {
    if (this is ApiException) {
        executable(throwable)
    }
}
