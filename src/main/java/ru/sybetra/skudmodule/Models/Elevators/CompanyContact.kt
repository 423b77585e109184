/*
 * Holds a company's display name, optional address and phone numbers, all defaulting to empty.
 */
package ru.sybetra.skudmodule.Models.Elevators

data class CompanyContact(
    val displayName: String? = null,
    val address: ContactAddress? = null,
    val phoneNumbers: List<String> = emptyList()
)
