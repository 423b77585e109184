/*
 * Holds one snapshot of the tenant plea screen: loading and error flags, the company, the list of
 * pleas and the available categories.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common.mvi

import ru.sybetra.smarthome.ourHouse.presentation.models.CategoryUi
import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi

data class OurHouseTenantPleaState(
    val isError: Boolean,
    val isLoading: Boolean,
    val company: CompanyUi,
    val tenantPleas: List<TenantPleaUi>,
    val categoryList: List<CategoryUi>
)
