/*
 * Wraps a Retrofit Call so that each asynchronous outcome reaches the caller's callback as a
 * successful Response holding a NetworkResult. Transport failures become ApiException, 2xx replies
 * become ApiSuccess and other statuses become ApiError. The callback is therefore always told
 * through onResponse, and the caller tells cases apart by the NetworkResult subtype. State
 * queries, cancellation, the request, the timeout and cloning are all passed straight to the
 * wrapped call.
 */
package ru.sybetra.telemetrymodule.newtelemetry.network.response

import okhttp3.Request
import okio.Timeout
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class NetworkResultCall<T>(private val proxy: Call<T>) : Call<NetworkResult<T>> {
    override fun enqueue(callback: Callback<NetworkResult<T>>) {
        proxy.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) {
                val callbackResult: NetworkResult<T> = ApiException(t)
                // Sent through onResponse so this wrapper never calls the callback's onFailure;
                // the failure is carried inside the ApiException instead.
                callback.onResponse(this@NetworkResultCall, Response.success(callbackResult))
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                val callbackResult = handleApi { response }
                callback.onResponse(this@NetworkResultCall, Response.success(callbackResult))
            }
        })
    }

    /**
     * Clones the wrapped call and wraps the copy again, so the clone still yields NetworkResult
     * values.
     */
    override fun clone(): Call<NetworkResult<T>> = NetworkResultCall(proxy.clone())

    override fun execute(): Response<NetworkResult<T>> {
        throw NotImplementedError()
    }

    override fun isExecuted() = proxy.isExecuted

    override fun cancel() = proxy.cancel()

    override fun isCanceled() = proxy.isCanceled

    override fun request(): Request = proxy.request()

    override fun timeout(): Timeout = proxy.timeout()

    private inline fun <T> handleApi(execute: () -> Response<T>): NetworkResult<T> {
        return try {
            val response = execute()
            val body = response.body()
            // A 2xx reply with no body, such as 204 No Content, is a success whose data is Unit
            // (the calls that expect no content declare Unit).
            if (response.isSuccessful) {
                ApiSuccess(
                    data = (body ?: Unit) as T,
                    code = response.code(),
                    message = response.message()
                )
            } else {
                // string() consumes the error body stream, so the text is read once here and
                // reused for both the message lookup and errorBody.
                val errorBodyString = response.errorBody()?.string()
                ApiError(
                    code = response.code(),
                    message = getErrorMessage(errorBodyString) ?: response.message(),
                    errorBody = errorBodyString
                )
            }
        } catch (e: HttpException) {
            // Any other throwable, including one raised while reading the error body, falls
            // through to ApiException below.
            ApiError(e.code(), e.message())
        } catch (t: Throwable) {
            ApiException(t)
        }
    }

    private fun getErrorMessage(errorBodyString: String?): String? {
        return try {
            // A null body makes requireNotNull throw, and text that is not a JSON object makes
            // JSONObject throw. Both are caught and return null, so the caller falls back to the
            // HTTP status message. Keys are tried in this order: message, detail,
            // non_field_errors, error. For example, {"detail":"x","error":"y"} gives x. If none of
            // these keys is present, the whole JSON text is returned.
            val errorBody = JSONObject(requireNotNull(errorBodyString))
            when {
                errorBody.has("message") -> errorBody.getString("message")
                errorBody.has("detail") -> errorBody.getString("detail")
                errorBody.has("non_field_errors") -> errorBody.getString("non_field_errors")
                errorBody.has("error") -> errorBody.getString("error")
                else -> errorBody.toString()
            }
        } catch (exception: Exception) {
            null
        }
    }
}
