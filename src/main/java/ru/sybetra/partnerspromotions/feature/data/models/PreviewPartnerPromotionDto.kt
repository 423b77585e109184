/*
 * Carries the short preview of a promotion, tying it to its partner through partnerId and renaming
 * JSON keys such as id_partner and name_partner with SerializedName.
 */
package ru.sybetra.partnerspromotions.feature.data.models

import com.google.gson.annotations.SerializedName

/**
 * Only position is nullable here; every other field is declared non-null.
 */
data class PreviewPartnerPromotionDto(
    val id: Int,
    @SerializedName("id_partner")
    val partnerId: Int,
    @SerializedName("partner_logo_url")
    val partnerLogoUrl: String,
    @SerializedName("name_partner")
    val namePartner: String,
    @SerializedName("text_discount")
    val textDiscount: String,
    @SerializedName("partner_image_url")
    val partnerImageUrl: String,
    @SerializedName("promotion_description")
    val promotionDescription: String,
    val position: Int?,
    val color: String,
    @SerializedName("sphere_name")
    val sphereName: String,
)
