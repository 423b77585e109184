/*
 * Wraps a Retrofit call so that every outcome reaches the caller through onResponse as a
 * successful Response holding a NetworkResult, never through onFailure. The wrapped call does the
 * network work. enqueue turns its answer into ApiSuccess, ApiError or ApiException, and cancel,
 * request, timeout and clone forward to it. For error answers the message is taken from the JSON
 * error body, with the HTTP status message as fallback.
 */
package ru.sybetra.ucamsmodule.Network.response

import okhttp3.Request
import okio.Timeout
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class NetworkResultCall<T>(
    private val proxy: Call<T>
) : Call<NetworkResult<T>> {

    override fun enqueue(callback: Callback<NetworkResult<T>>) {
        proxy.enqueue(object : Callback<T> {

            // A 2xx answer with a null body, such as 204, is treated as ApiError, not success.
            override fun onResponse(call: Call<T>, response: Response<T>) {
                callback.onResponse(
                    this@NetworkResultCall,
                    Response.success(
                        try {
                            val body = response.body()
                            if (response.isSuccessful && body != null) {
                                ApiSuccess(
                                    data = body,
                                    code = response.code(),
                                    message = response.message()
                                )
                            } else {
                                // string() consumes the error body, so it is read once here and
                                // the same text is both parsed for a message and kept as
                                // errorBody.
                                val errorBodyString = response.errorBody()?.string()
                                val errorMessage = getErrorMessage(errorBodyString)
                                    ?: response.message()
                                ApiError(
                                    code = response.code(),
                                    message = errorMessage,
                                    errorBody = errorBodyString
                                )
                            }
                        } catch (e: HttpException) {
                            ApiError(code = e.code(), message = e.message())
                        } catch (e: Throwable) {
                            // Anything thrown while building the result, such as an IO error while
                            // reading the error body, becomes ApiException instead of escaping
                            // into the callback.
                            ApiException(e)
                        }
                    )
                )
            }

            // Transport failures, cancellation included, are also delivered through onResponse, as
            // ApiException.
            override fun onFailure(call: Call<T>, t: Throwable) {
                callback.onResponse(
                    this@NetworkResultCall,
                    Response.success(ApiException(t))
                )
            }
        })
    }

    /**
     * Clones the wrapped call so the copy can be enqueued again on its own.
     */
    override fun clone(): Call<NetworkResult<T>> = NetworkResultCall(proxy.clone())

    override fun execute(): Response<NetworkResult<T>> {
        throw NotImplementedError()
    }

    override fun isExecuted(): Boolean = proxy.isExecuted

    override fun cancel() {
        proxy.cancel()
    }

    override fun isCanceled(): Boolean = proxy.isCanceled

    override fun request(): Request = proxy.request()

    override fun timeout(): Timeout = proxy.timeout()

    private fun <T> handleApi(
        execute: () -> Response<T>
    ): NetworkResult<T> {
        return try {
            val response = execute()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                ApiSuccess(
                    data = body,
                    code = response.code(),
                    message = response.message()
                )
            } else {
                val errorBodyString = response.errorBody()?.string()
                val errorMessage = getErrorMessage(errorBodyString) ?: response.message()
                ApiError(
                    code = response.code(),
                    message = errorMessage,
                    errorBody = errorBodyString
                )
            }
        } catch (e: HttpException) {
            ApiError(code = e.code(), message = e.message())
        } catch (e: Throwable) {
            ApiException(e)
        }
    }

    // if errorBodyString is {"message":"Login error"} then this function returns "Login error"
    private fun getErrorMessage(errorBodyString: String?) = try {
        // For example, {"detail":"Not found","error":"x"} gives Not found, because keys are
        // checked in the order message, detail, non_field_errors, error. JSON with none of them
        // gives its whole text.
        requireNotNull(errorBodyString).let {
            val jsonObject = JSONObject(it)
            when {
                jsonObject.has("message") -> jsonObject.getString("message")
                jsonObject.has("detail") -> jsonObject.getString("detail")
                jsonObject.has("non_field_errors") -> jsonObject.getString("non_field_errors")
                jsonObject.has("error") -> jsonObject.getString("error")
                else -> jsonObject.toString()
            }
        }
    } catch (e: Exception) {
        // A null body, or text that is not a JSON object, lands here, so callers fall back to
        // response.message().
        null
    }
}
