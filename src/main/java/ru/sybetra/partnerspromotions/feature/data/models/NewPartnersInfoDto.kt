/*
 * Pairs a Long date with an Int count of new partners.
 */
package ru.sybetra.partnerspromotions.feature.data.models

data class NewPartnersInfoDto(
    val date: Long,
    val count: Int
)
