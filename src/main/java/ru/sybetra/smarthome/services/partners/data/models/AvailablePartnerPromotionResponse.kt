package ru.sybetra.smarthome.services.partners.data.models

import com.google.gson.annotations.SerializedName

/**
 * A payload without a "button" key leaves button null.
 */
data class AvailablePartnerPromotionResponse(
    @SerializedName("button") val button: ButtonPartnersPromotionsDto? = null,
)
