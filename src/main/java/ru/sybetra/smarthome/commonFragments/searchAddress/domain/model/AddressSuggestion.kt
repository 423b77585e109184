/*
 * One address suggestion of the address search: the full address, its short form (street and
 * house), the house number, the city or settlement and the FIAS id.
 */
package ru.sybetra.smarthome.commonFragments.searchAddress.domain.model

data class AddressSuggestion(
    val full: String,
    val shortened: String = "",
    val houseNumber: String? = null,
    val cityOrSettlement: String = "",
    val fiasId: String = "",
)
