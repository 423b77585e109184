/*
 * Holds the full details of one partner promotion as Gson reads them from JSON, with snake_case
 * keys mapped to camelCase properties through SerializedName.
 */
package ru.sybetra.partnerspromotions.feature.data.models

import com.google.gson.annotations.SerializedName

/**
 * activeFrom and activeBefore are Long values bounding when the promotion is active, photo holds
 * PhotoPartnerPromotionDto entries, and fields without an annotation use their Kotlin names as
 * JSON keys.
 */
data class InformationPartnerPromotionDto(
    val id: Int,
    val name: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("logo_url")
    val logoUrl: String,
    val website: String?,
    val phone: String?,
    val conditions: String,
    @SerializedName("about_partner")
    val aboutPartner: String,
    @SerializedName("promo_code")
    val promoCode: String?,
    @SerializedName("text_discount")
    val textDiscount: String,
    @SerializedName("promotion_description")
    val promotionDescription: String,
    @SerializedName("active_from")
    val activeFrom: Long,
    @SerializedName("active_before")
    val activeBefore: Long,
    val color: String,
    @SerializedName("sphere_name")
    val sphereName: String,
    @SerializedName("showcase_position")
    val showcasePosition: Int?,
    @SerializedName("category_title")
    val categoryTitle: String?,
    val photo: List<PhotoPartnerPromotionDto>?,
)
