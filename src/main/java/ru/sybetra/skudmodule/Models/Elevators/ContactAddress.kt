/*
 * Wraps one optional street address line, null when not given.
 */
package ru.sybetra.skudmodule.Models.Elevators

data class ContactAddress(
    val streetAddress: String? = null
)
