/*
 * Immutable state for the address entry step: a nullable address suggestion and alert error, the
 * flat text and a loading flag.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation.mvi

import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation.model.EnterHandsetInfoAlertError
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion

data class EnterHandsetInfoState(
    val address: AddressSuggestion?,
    val flat: String,
    val isLoading: Boolean,
    val alertError: EnterHandsetInfoAlertError?
)
