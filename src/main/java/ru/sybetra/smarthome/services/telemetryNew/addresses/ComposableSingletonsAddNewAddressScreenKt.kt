/*
 * Supplies one stored composable lambda that draws the add-address screen from a fixed sample
 * state, with every callback left empty so that taps and edits on the screen change nothing.
 */
package ru.sybetra.smarthome.services.telemetryNew.addresses

import androidx.compose.runtime.Composable

import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.mvi.AddingAddressScreenState
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion

/**
 * Holds the composable lambda that renders [AddNewAddressScreen] with sample data.
 */
object `ComposableSingletons$AddNewAddressScreenKt` {

    /**
     * The sample address is built from five positional strings and the three trailing false flags
     * are also passed by position, so their meaning depends on the parameter order of the state
     * and suggestion classes.
     */
    internal var lambda_1: @Composable () -> Unit = {
        AddNewAddressScreen(
            state = AddingAddressScreenState(
                addressToAdd = AddressSuggestion(
                    "г. Баку, ул. Куку", "гг", "1", "trippi troppa", "sdfawe-123fdw-1fqdg3yh-5esgver"
                ), flatNumber = "302Б", false, false, false
            ),
            navigateToSearchAddressFragment = {},
            addAddress = {},
            updateFlatNumber = {},
            sendAddressMviEvent = {},
            navigateBack = {})
    }
}
