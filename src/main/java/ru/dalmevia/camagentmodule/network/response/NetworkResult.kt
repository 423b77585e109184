package ru.dalmevia.camagentmodule.network.response

import okhttp3.ResponseBody

/**
 * Kotlin-friendly wrapper for the success, errors and exceptions from Retrofit.
 */

sealed interface NetworkResult<out T>

/**
 * Applies data [T] to [transform] function when [NetworkResult] object is [ApiSuccess]
 * and returns [NetworkResult] object with data [D] or throwable.
 *
 * @param transform The function that applies [T] data and returns new data [D].
 * Could inherit from [suspend] function and call other [suspend] functions inside.
 */
suspend fun <T, D> NetworkResult<T>.mapSuccess(
    transform: suspend (data: T) -> D,
): NetworkResult<D> {
    /**
     * transform runs only for ApiSuccess, and code, message and responseBody are carried over.
     * Errors and exceptions are rebuilt so they take the new type parameter D.
     */
    return when (this) {
        is ApiSuccess -> {
            ApiSuccess(transform(this.data), code, message, responseBody)
        }
        is ApiError -> {
            ApiError(code, message, errorBody)
        }
        is ApiException -> {
            ApiException(throwable)
        }
    }
}

/**
 * Applies [T] data and all other success data to [transform] function when [NetworkResult] object is [ApiSuccess]
 * and returns [NetworkResult] object with data [D] or throwable.
 *
 * @param transform The function that applies data and returns new data [D].
 * Could inherit from [suspend] function and call other [suspend] functions inside.
 */
suspend fun <T, D> NetworkResult<T>.fullMapSuccess(
    transform: suspend (data: T, code: Int?, message: String?, responseBody: ResponseBody?) -> D,
): NetworkResult<D> {
    // transform receives every success field, and its result becomes the new data.
    return when (this) {
        is ApiSuccess -> {
            ApiSuccess(transform(this.data, code, message, responseBody), code, message, responseBody)
        }
        is ApiError -> {
            ApiError(code, message, errorBody)
        }
        is ApiException -> {
            ApiException(throwable)
        }
    }
}

/**
 * The function converts [NetworkResult] object to [Result] object.
 *
 * @param transformSuccess The function transform [ApiSuccess] to [T] data or another data object
 * @param transformError The function transform error data to [Throwable] that will added to [Result.failure]
 * @param transformException The function transform exception data to [Throwable] that will added to [Result.failure]
 *
 * @return [Result.success] when [NetworkResult] is [ApiSuccess] and [transformSuccess] function returns data.
 *  [Result.failure] when [NetworkResult] is [ApiError] or [ApiException] and [transformError] or [transformException]
 *  functions returns [Throwable].
 */
fun <T> NetworkResult<T>.toResult(
    transformSuccess: (code: Int?, message: String?, data: T) -> T = { _, _, data -> data },
    transformError: (code: Int, message: String?, errorBody: String?) -> Throwable = { code, message, errorBody ->
        Exception("Request error. Code: $code, message: $message, errorBody: $errorBody")
    },
    transformException: (Throwable) -> Throwable = { it },
): Result<T> {
    // transformSuccess must return the same type T. With the defaults, data passes through
    // unchanged. An ApiError with code 404 and message "Not found" then fails with "Request error.
    // Code: 404, message: Not found, errorBody: null".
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
 * The function converts [NetworkResult] object to data-less [Result] object.
 *
 * @param transformError The function transform error data to [Throwable] that will added to [Result.failure]
 * @param transformException The function transform exception data to [Throwable] that will added to [Result.failure]
 *
 * @return [Result.success] with null when [NetworkResult] is [ApiSuccess].
 *  [Result.failure] when [NetworkResult] is [ApiError] or [ApiException] and [transformError] or [transformException]
 *  functions returns [Throwable].
 */
fun <T> NetworkResult<T>.toEmptyResult(
    transformError: (code: Int, message: String?, errorBody: String?) -> Throwable = { code, message, _ ->
        Exception("Request error. Code: $code, message: $message")
    },
    transformException: (Throwable) -> Throwable = { it },
): Result<Nothing?> {
    // Success data is discarded. Unlike toResult, the default error message leaves out the error
    // body.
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
 * apply returns the same instance so calls can chain. For any one result, only one of onSuccess,
 * onFailure and onException runs its block.
 */
suspend fun <T> NetworkResult<T>.onSuccess(
    executable: suspend (data: T, code: Int?, message: String?, responseBody: ResponseBody?) -> Unit,
): NetworkResult<T> = apply {
    if (this is ApiSuccess) {
        executable(data, code, message, responseBody)
    }
}

suspend fun <T> NetworkResult<T>.onFailure(
    executable: suspend (code: Int?, message: String?, errorBody: String?) -> Unit,
): NetworkResult<T> = apply {
    if (this is ApiError) {
        executable(code, message, errorBody)
    }
}

suspend fun <T> NetworkResult<T>.onException(
    executable: suspend (Throwable) -> Unit,
): NetworkResult<T> = apply {
    if (this is ApiException) {
        executable(throwable)
    }
}
