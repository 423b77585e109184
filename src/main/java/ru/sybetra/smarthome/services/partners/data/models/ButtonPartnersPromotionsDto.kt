/*
 * Gson model of the promotion button; its text and both JSON URLs feed the banner config.
 */
package ru.sybetra.smarthome.services.partners.data.models

import com.google.gson.annotations.SerializedName

data class ButtonPartnersPromotionsDto(
    @SerializedName("text") val text: String?,
    @SerializedName("image_mobile_url") val image: String,
    @SerializedName("image_json_url") val imageJsonUrl: String,
    @SerializedName("background_json_url") val backgroundJsonUrl: String
)
