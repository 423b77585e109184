/*
 * Immutable screen state pairing the UserAddress list with a loading flag; both must be supplied
 * because neither has a default.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.mvi

import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.models.UserAddress

data class SelectAddressScreenState(
    val addresses: List<UserAddress>,
    val isLoading: Boolean
)
