/*
 * Extension functions on the sealed NetworkResult transform a success payload, turn a result into
 * a Kotlin Result, or run a side effect for one outcome. Each function handles ApiSuccess,
 * ApiError and ApiException in an exhaustive when, and error and exception cases are rebuilt
 * unchanged under the new type parameter.
 */
package ru.sybetra.smarthome.profile.profile.network

import okhttp3.ResponseBody

suspend fun <SRC, DST> NetworkResult<SRC>.mapSuccess(transform: suspend (SRC) -> DST): NetworkResult<DST> = when (this) {
    is ApiSuccess -> ApiSuccess(
        data = transform(data),
        code,
        message,
        responseBody,
    )

    is ApiException -> ApiException(throwable)
    is ApiError -> ApiError(code, message, errorBody)
}

/**
 * Unlike mapSuccess, the new ApiSuccess gets only the transformed data, so code, message and
 * responseBody are not passed on unless transform keeps them.
 */
suspend fun <SRC, DST> NetworkResult<SRC>.fullMapSuccess(transform: suspend (SRC, code: Int?, message: String?, ResponseBody?) -> DST): NetworkResult<DST> =
    when (this) {
        is ApiSuccess -> ApiSuccess(transform(data, code, message, responseBody))
        is ApiException -> ApiException(throwable)
        is ApiError -> ApiError(code, message, errorBody)
    }

/**
 * By default success data passes through unchanged, and an ApiError becomes an Exception whose
 * text includes the code, message and error body.
 */
fun <T> NetworkResult<T>.toResult(
    transformSuccess: (code:Int?, message:String?, data: T) -> T =  { _, _, data -> data },
    transformError: (code: Int, message: String?, errorBody: String?) -> Throwable =  { code, message, bodyErr -> Exception("Request error. Code: $code, message: $message, errorBody: $bodyErr") },
    transformException: (Throwable) -> Throwable = { it }
): Result<T> {
    return when(this) {
        is ApiSuccess -> Result.success(transformSuccess(code, message, data))
        is ApiError -> Result.failure(transformError(code, message, errorBody))
        is ApiException -> Result.failure(transformException(throwable))
    }
}

/**
 * The success payload is dropped, giving Result.success(null); the default error text leaves out
 * the error body.
 */
fun <T> NetworkResult<T>.toEmptyResult(
    transformError: (code: Int, message: String?, errorBody: String?) -> Throwable =  { code, message, bodyErr -> Exception("Request error. Code: $code, message: $message") },
    transformException: (Throwable) -> Throwable = { it }
): Result<Nothing?> {
    return when(this) {
        is ApiSuccess -> Result.success(null)
        is ApiError -> Result.failure(transformError(code, message, errorBody))
        is ApiException -> Result.failure(transformException(throwable))
    }
}

/**
 * apply returns the same result, so onSuccess, onFailure and onException can be chained and each
 * runs only for its own case.
 */
suspend fun <T> NetworkResult<T>.onSuccess(executable: suspend (data: T, code:Int?, message:String?, responseBody:ResponseBody?) -> Unit): NetworkResult<T> = apply {
    if (this is ApiSuccess) {
        executable(data, code, message, responseBody)
    }
}

suspend fun <T> NetworkResult<T>.onFailure(executable: suspend (code:Int?, message:String?, errorBody:String?) -> Unit): NetworkResult<T> = apply {
    if (this is ApiError) {
        executable(code, message, errorBody)
    }
}

suspend fun <T> NetworkResult<T>.onException(executable: suspend (e:Throwable) -> Unit): NetworkResult<T> = apply {
    if (this is ApiException) {
        executable(throwable)
    }
}
