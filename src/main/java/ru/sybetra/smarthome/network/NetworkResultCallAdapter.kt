/*
 * A Retrofit call adapter that hands back each call wrapped in NetworkResultCall, so responses
 * arrive as NetworkResult values. responseType tells Retrofit which body type to convert.
 */
package ru.sybetra.smarthome.network

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

internal class NetworkResultCallAdapter(
    private val resultType: Type,
) : CallAdapter<Type, Call<NetworkResult<Type>>> {
    override fun responseType(): Type = resultType

    override fun adapt(call: Call<Type>): Call<NetworkResult<Type>> {
        return NetworkResultCall(call)
    }
}
