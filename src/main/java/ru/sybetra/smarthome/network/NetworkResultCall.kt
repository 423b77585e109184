/*
 * Wraps a Retrofit call so that every outcome reaches the caller as a successful Response holding
 * a NetworkResult. A 2xx response with a body becomes ApiSuccess, any other HTTP response becomes
 * ApiError, and thrown or transport errors become ApiException. Error messages are pulled from a
 * JSON error body by getErrorMessage. The Call state methods delegate to the wrapped call.
 */
package ru.sybetra.smarthome.network

import okhttp3.Request

import okio.Timeout

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class NetworkResultCall<T>(
    private val proxy: Call<T>,
) : Call<NetworkResult<T>> {

    override fun enqueue(callback: Callback<NetworkResult<T>>) {
        proxy.enqueue(
            object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    val result: NetworkResult<T> = try {
                        val body = response.body()
                        // Both conditions are required. For example, a 204 with no body has body
                        // null, so it falls to the else branch and becomes ApiError(code 204) with
                        // the reason phrase as its message.
                        if (response.isSuccessful && body != null) {
                            ApiSuccess(
                                data = body,
                                code = response.code(),
                                message = response.message(),
                            )
                        } else {
                            // The error body is read once, because string() consumes the stream.
                            // The same text is then used both for parsing and for errorBody.
                            val errorStr = response.errorBody()?.string()
                            val parsedMessage = getErrorMessage(errorStr)
                            ApiError(
                                code = response.code(),
                                message = parsedMessage ?: response.message(),
                                errorBody = errorStr,
                            )
                        }
                    } catch (throwable: HttpException) {
                        ApiError(
                            code = throwable.code(),
                            message = throwable.message(),
                        )
                    } catch (throwable: Throwable) {
                        // Any other failure while building the result, such as an IOException
                        // while reading the error body, becomes ApiException.
                        ApiException(throwable)
                    }
                    // The result is wrapped in Response.success, so the caller's callback never
                    // sees onFailure.
                    callback.onResponse(this@NetworkResultCall, Response.success(result))
                }

                override fun onFailure(call: Call<T>, throwable: Throwable) {
                    // Transport failures, including cancellation of the wrapped call, are turned
                    // into ApiException and delivered through onResponse.
                    val exception = ApiException<T>(throwable)
                    callback.onResponse(this@NetworkResultCall, Response.success(exception))
                }
            },
        )
    }

    /**
     * The clone wraps a fresh clone of the wrapped call, so it can be enqueued again
     * independently.
     */
    override fun clone(): Call<NetworkResult<T>> = NetworkResultCall(proxy.clone())

    override fun execute(): Response<NetworkResult<T>> {
        throw NotImplementedError()
    }

    override fun isExecuted(): Boolean = proxy.isExecuted

    /**
     * Cancelling the wrapped call makes Retrofit report a failure, which onFailure above turns
     * into ApiException.
     */
    override fun cancel() = proxy.cancel()

    override fun isCanceled(): Boolean = proxy.isCanceled

    override fun request(): Request = proxy.request()

    override fun timeout(): Timeout = proxy.timeout()

    private inline fun <T> handleApi(
        execute: () -> Response<T>,
    ): NetworkResult<T> {
        return try {
            val response = execute()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                ApiSuccess(
                    data = body,
                    code = response.code(),
                    message = response.message(),
                )
            } else {
                val errorString = response.errorBody()?.string()
                val parsedMessage = getErrorMessage(errorString)
                ApiError(
                    code = response.code(),
                    message = parsedMessage ?: response.message(),
                    errorBody = errorString,
                )
            }
        } catch (e: HttpException) {
            ApiError(
                code = e.code(),
                message = e.message(),
            )
        } catch (e: Throwable) {
            ApiException(e)
        }
    }
    /**
     * Returns the first field present among message, detail, non_field_errors and error, otherwise
     * the whole JSON text. For example, {"detail":"Not found"} yields "Not found". A non-string
     * value, such as an array, comes back as its JSON text.
     */
    private fun getErrorMessage(errorBodyString: String?): String? {
        try {
            // A null body makes requireNotNull throw, and non-JSON text makes the JSONObject
            // constructor throw. Both are caught and return null, so callers fall back to the HTTP
            // reason phrase.
            val json = JSONObject(requireNotNull(errorBodyString))

            return if (json.has("message")) {
                json.getString("message")
            } else if (json.has("detail")) {
                json.getString("detail")
            } else if (json.has("non_field_errors")) {
                json.getString("non_field_errors")
            } else if (json.has("error")) {
                json.getString("error")
            } else {
                json.toString()
            }
        } catch (e: Exception) {
            return null
        }
    }
}
