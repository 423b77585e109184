package ru.sybetra.smarthome.services.partners.data.models

import com.google.gson.annotations.SerializedName
import ru.sybetra.smarthome.services.partners.domain.models.ConfigPartners

/**
 * A payload without a "button" key leaves button null.
 */
data class AvailablePartnerPromotionResponse(
    @SerializedName("button") val button: ButtonPartnersPromotionsDto? = null,
)

/**
 * A response with a button makes the banner available and visible with the button's text and
 * animation URLs; without a button the banner stays hidden.
 */
fun AvailablePartnerPromotionResponse.toConfigPartners(): ConfigPartners = ConfigPartners(
    isAvailable = button != null,
    isVisible = button != null,
    text = button?.text.orEmpty(),
    imageUrlJson = button?.imageJsonUrl.orEmpty(),
    backgroundUrlJson = button?.backgroundJsonUrl.orEmpty(),
)
