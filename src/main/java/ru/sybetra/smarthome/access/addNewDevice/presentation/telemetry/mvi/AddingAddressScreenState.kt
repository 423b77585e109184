/*
 * Immutable screen state holding the chosen AddressSuggestion, which is null until one is picked,
 * the apartment text, and flags for empty fields, loading and a creation error.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.mvi

import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion

data class AddingAddressScreenState(
    val address: AddressSuggestion?,
    val apartment: String,
    val areAnyAddressFieldsEmpty: Boolean,
    val isLoading: Boolean,
    val isAddressCreationErrorDisplayed: Boolean
)
