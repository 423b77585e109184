/*
 * Gives the short card form of a partner promotion, as a subtype of OfferFromPartners.
 */
package ru.sybetra.partnerspromotions.feature.domain.models

data class PreviewPartnerPromotion(
    val partnerId: Int,
    val partnerLogoUrl: String,
    val namePartner: String,
    val partnerImageUrl: String,
    val textDiscount: String,
    val promotionDescription: String,
    val color: String,
    val sphereName: String
) : OfferFromPartners()
