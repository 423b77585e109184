/*
 * Groups a key's optional maintenance details: granter name, contacts, lock and a separate period.
 */
package ru.sybetra.skudmodule.Models.Elevators

data class KeyMaintenance(
    val grantedByDisplayName: String? = null,
    val companyContact: CompanyContact? = null,
    val lock: Lock? = null,
    val supportContact: SupportContact? = null,
    val period: KeyPeriod? = null,
)
