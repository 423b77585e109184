/*
 * Lets Retrofit service methods return Call<NetworkResult>: responseType tells Retrofit which body
 * type to convert, and adapt wraps each call in NetworkResultCall.
 */
package ru.sybetra.ucamsmodule.Network.response

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class NetworkResultCallAdapter(
    private val resultType: Type
) : CallAdapter<Type, Call<NetworkResult<Type>>> {
    override fun responseType(): Type = resultType
    override fun adapt(call: Call<Type>): Call<NetworkResult<Type>> = NetworkResultCall(call)
}
