/*
 * One payload entry of a key, with type and value both optional.
 */
package ru.sybetra.skudmodule.Models.Elevators

data class KeyPayloadItem(
    val type: String? = null,
    val value: String? = null,
)
