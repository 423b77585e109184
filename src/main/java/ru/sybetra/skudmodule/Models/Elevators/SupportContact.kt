/*
 * Holds optional phone, display name and email, all null by default.
 */
package ru.sybetra.skudmodule.Models.Elevators

data class SupportContact(
    val phoneNumber: String? = null,
    val displayName: String? = null,
    val email: String? = null
)
