/*
 * Holds a relay's display name together with its number.
 */
package ru.sybetra.smarthome.folders.domain.model

data class Relay(
    val name: String,
    val number: Int
)
