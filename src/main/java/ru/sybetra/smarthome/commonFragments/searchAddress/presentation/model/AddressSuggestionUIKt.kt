/*
 * Converts address suggestions between the domain model and the parcelable UI model, copying all
 * five fields unchanged both ways, so a round trip gives back an equal value.
 */
package ru.sybetra.smarthome.commonFragments.searchAddress.presentation.model

import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion

fun AddressSuggestion.toUi() = AddressSuggestionUi(
    full = full,
    shortened = shortened,
    houseNumber = houseNumber,
    cityOrSettlement = cityOrSettlement,
    fiasId = fiasId,
)

fun AddressSuggestionUi.toDomain() = AddressSuggestion(
    full = full,
    shortened = shortened,
    houseNumber = houseNumber,
    cityOrSettlement = cityOrSettlement,
    fiasId = fiasId,
)
