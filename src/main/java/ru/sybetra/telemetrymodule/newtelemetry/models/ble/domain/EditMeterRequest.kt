/*
 * Carries optional meter edits; each field defaults to null when omitted.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain

data class EditMeterRequest(
    val addressId: Int? = null,
    val resourceId: Int? = null,
    val name: String? = null
)
