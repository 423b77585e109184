/*
 * Retrofit CallAdapter that reports resultType as the body type to convert and wraps every adapted
 * call in NetworkResultCall.
 */
package ru.sybetra.telemetrymodule.newtelemetry.network.response

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class NetworkResultCallAdapter(
    private val resultType: Type
) : CallAdapter<Type, Call<NetworkResult<Type>>> {

    override fun responseType(): Type = resultType

    override fun adapt(call: Call<Type>): Call<NetworkResult<Type>> = NetworkResultCall(call)
}
