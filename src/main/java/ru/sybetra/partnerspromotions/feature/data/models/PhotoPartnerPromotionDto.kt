/*
 * Describes one photo of a promotion, where url, name and description may each be null.
 */
package ru.sybetra.partnerspromotions.feature.data.models

data class PhotoPartnerPromotionDto(
    val url: String?,
    val name: String?,
    val description: String?,
)
