/*
 * Immutable value that bundles an address's numeric id, its display string and a nullable fiasId.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.models

data class UserAddress(
    val id: Int,
    val stringView: String,
    val fiasId: String?
)
