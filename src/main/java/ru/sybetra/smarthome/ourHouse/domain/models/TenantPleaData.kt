/*
 * Groups the loaded tenant pleas with the list of categories.
 */
package ru.sybetra.smarthome.ourHouse.domain.models

data class TenantPleaData(
    val tenantPleas: List<TenantPlea>,
    val categories: List<Category>,
)
