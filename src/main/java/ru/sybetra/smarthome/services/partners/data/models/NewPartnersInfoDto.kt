/*
 * Plain holder pairing a Long date with an Int count.
 */
package ru.sybetra.smarthome.services.partners.data.models

data class NewPartnersInfoDto(
    val date: Long,
    val count: Int,
)
