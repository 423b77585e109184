/*
 * One social entry from the JSON; omitted fields stay null, later mapped to empty strings.
 */
package ru.sybetra.smarthome.profile.support.data.models

import com.google.gson.annotations.SerializedName

internal data class SocialDto(
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("typeSocial") val typeSocial: String? = null,
)
