/*
 * Holds every detail of one partner promotion, including texts, active period, colour, photos, and
 * nullable website, phone, promo code, showcase position and category title.
 */
package ru.sybetra.partnerspromotions.feature.domain.models

import android.os.Parcelable

/**
 * The mutable photoSavedPosition sits in the primary constructor, so it counts in equals, hashCode
 * and copy.
 */
data class InformationPartnerPromotion(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val logoUrl: String,
    val website: String?,
    val phone: String?,
    val conditions: String,
    val aboutPartner: String,
    val promoCode: String?,
    val textDiscount: String,
    val promotionDescription: String,
    val activeFrom: Long,
    val activeBefore: Long,
    val color: String,
    val sphereName: String,
    val showcasePosition: Int?,
    val categoryTitle: String?,
    val photo: List<PhotoPartnerPromotion>,
    var photoSavedPosition:Parcelable? = null
)
