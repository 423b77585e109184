/*
 * Wraps one service type; data class equality compares only that type.
 */
package ru.sybetra.smarthome.smarties.main.domain.model

data class SmartieService(
    val type: SmartieServiceType,
)
