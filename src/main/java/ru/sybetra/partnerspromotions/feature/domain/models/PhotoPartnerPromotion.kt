/*
 * Describes one promotion photo by its URL, name and description.
 */
package ru.sybetra.partnerspromotions.feature.domain.models

data class PhotoPartnerPromotion(
    val url: String,
    val name: String,
    val description: String
)
