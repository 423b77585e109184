package ru.dalmevia.camagentmodule.network.response

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * A Retrofit adapter that handle the success and the errors from Retrofit into a wrapper.
 */

class NetworkResultCallAdapter(
    private val resultType: Type
) : CallAdapter<Type, Call<NetworkResult<Type>>> {

    override fun responseType() = resultType

    /**
     * Retrofit converts the body as resultType. This adapter then swaps the raw Call for one that
     * yields NetworkResult.
     */
    override fun adapt(call: Call<Type>): Call<NetworkResult<Type>> = NetworkResultCall(call)
}
