/*
 * Gson-deserialised shape of the intercom features response; the mapper reads only the nested list
 * of feature keys and ignores status and detail.
 */
package ru.sybetra.smarthome.smarties.intercoms.main.data

import com.google.gson.annotations.SerializedName

data class IntercomFeaturesResponseDto(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("detail")
    val detail: String? = null,
) {
    data class Data(
        @SerializedName("features")
        val features: List<String>,
    )
}
