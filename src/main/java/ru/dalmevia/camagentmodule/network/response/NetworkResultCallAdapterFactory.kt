/*
 * Plugs NetworkResult into Retrofit. For a method whose return is seen as Call<NetworkResult<X>>,
 * which is also how a suspend method returning NetworkResult<X> is seen, get hands back a
 * NetworkResultCallAdapter for X. Any other shape gets null, so Retrofit asks its next factory.
 */
package ru.dalmevia.camagentmodule.network.response

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets Retrofit service methods return NetworkResult<X> (suspend) or Call<NetworkResult<X>>.
 */
class NetworkResultCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val callType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(callType) != NetworkResult::class.java) return null
        // For example, Call<NetworkResult<List<Device>>> yields List<Device> here, the type the
        // adapter is built for.
        val resultType = getParameterUpperBound(0, callType as ParameterizedType)
        return NetworkResultCallAdapter(resultType)
    }

    companion object {
        @JvmStatic
        fun create(): NetworkResultCallAdapterFactory = NetworkResultCallAdapterFactory()
    }
}
