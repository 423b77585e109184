/*
 * Wraps a Retrofit Call so that every outcome of an asynchronous request is delivered as a
 * NetworkResult through the success callback. enqueue forwards to the wrapped call. Its onResponse
 * turns a successful response with a body into ApiSuccess, any other response into ApiError with a
 * message taken from the JSON error body when possible, and thrown errors into ApiException.
 * Transport failures reaching onFailure also become ApiException. Cancellation, request, timeout
 * and execution state all delegate to the wrapped call.
 */
package ru.dalmevia.camagentmodule.network.response

import okhttp3.Request
import okio.Timeout
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Wrap the response into a [NetworkResult]
 */

internal class NetworkResultCall<T>(
    private val proxy: Call<T>,
) : Call<NetworkResult<T>> {

    override fun enqueue(callback: Callback<NetworkResult<T>>) {
        proxy.enqueue(object : Callback<T> {

            override fun onResponse(call: Call<T>, response: Response<T>) {
                val resultNetworkCall = try {
                    val body = response.body()
                    // A successful status with a null body, such as an empty 204 reply, falls
                    // through to ApiError carrying that status code.
                    if (response.isSuccessful && body != null) {
                        ApiSuccess(body, response.code(), response.message())
                    } else {
                        // The error body is read to a string once and reused for both message
                        // parsing and errorBody, since string() consumes the body stream.
                        val errorBodyString = response.errorBody()?.string()
                        val message = getErrorMessage(errorBodyString)
                        ApiError(
                            code = response.code(),
                            message = message ?: response.message(),
                            errorBody = errorBodyString
                        )
                    }
                } catch (exception: HttpException) {
                    ApiError(code = exception.code(), message = exception.message())
                } catch (throwable: Throwable) {
                    ApiException(throwable)
                }

                // Even failures are passed to onResponse wrapped in Response.success, so this
                // class never invokes the caller's onFailure.
                callback.onResponse(this@NetworkResultCall, Response.success(resultNetworkCall))
            }

            override fun onFailure(call: Call<T>, throwable: Throwable) {
                val resultNetworkCall = ApiException(throwable)
                callback.onResponse(this@NetworkResultCall, Response.success(resultNetworkCall))
            }
        })
    }

    override fun clone(): Call<NetworkResult<T>> {
        // Clones the wrapped call so the copy can be enqueued independently.
        return NetworkResultCall(proxy.clone())
    }

    override fun execute(): Response<NetworkResult<T>> =
        throw NotImplementedError()

    override fun isExecuted() = proxy.isExecuted

    override fun cancel() {
        proxy.cancel()
    }

    override fun isCanceled() = proxy.isCanceled

    override fun request(): Request = proxy.request()

    override fun timeout(): Timeout = proxy.timeout()

    private fun <T> handleApi(execute: () -> Response<T>): NetworkResult<T> {
        return try {
            val response = execute()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                ApiSuccess(data = body, code = response.code(), message = response.message())
            } else {
                val errorBodyString = response.errorBody()?.string()
                val message = getErrorMessage(errorBodyString)
                ApiError(
                    code = response.code(),
                    message = message ?: response.message(),
                    errorBody = errorBodyString
                )
            }
        } catch (exception: HttpException) {
            ApiError(code = exception.code(), message = exception.message())
        } catch (throwable: Throwable) {
            ApiException(throwable)
        }
    }

    /**
     * Picks the first key present in the order message, detail, non_field_errors, error. For
     * example, {"detail":"Not found"} gives "Not found", while a JSON object with none of these
     * keys is returned whole as text. A null or non-JSON body throws inside the try and yields
     * null, so the caller falls back to response.message().
     */
    private fun getErrorMessage(errorBodyString: String?): String? {
        return try {
            val resultError = JSONObject(requireNotNull(errorBodyString))
            when {
                resultError.has("message") -> {
                    resultError.getString("message")
                }

                resultError.has("detail") -> {
                    resultError.getString("detail")
                }

                resultError.has("non_field_errors") -> {
                    resultError.getString("non_field_errors")

                }

                resultError.has("error") -> {
                    resultError.getString("error")
                }

                else -> {
                    resultError.toString()
                }
            }
        } catch (e: java.lang.Exception) {
            null
        }
    }
}
