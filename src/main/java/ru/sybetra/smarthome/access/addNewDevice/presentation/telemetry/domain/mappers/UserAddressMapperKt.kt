/*
 * Maps address DTOs to UserAddress one by one, copying id, value and fiasId positionally and
 * keeping the list order.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.mappers

import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.models.UserAddress
import ru.sybetra.telemetrymodule.newtelemetry.models.addresses.UserAddressDto

fun UserAddressDto.toUserAddress() = UserAddress(id, value, fiasId)

fun List<UserAddressDto>.toUserAddresses() = map { it.toUserAddress() }
