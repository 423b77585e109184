/*
 * One support phone entry from the JSON; absent fields stay null.
 */
package ru.sybetra.smarthome.profile.support.data.models

import com.google.gson.annotations.SerializedName

internal data class PhoneDto(
    @SerializedName("number") val number: String? = null,
    @SerializedName("info") val info: String? = null,
)
