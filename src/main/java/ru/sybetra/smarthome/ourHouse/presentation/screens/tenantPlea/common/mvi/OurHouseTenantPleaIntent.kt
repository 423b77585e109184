/*
 * Defines the actions the tenant plea screen can send: refreshing, opening company info, opening a
 * plea from history or the active list, and picking a category.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common.mvi

import ru.sybetra.smarthome.ourHouse.presentation.models.CategoryUi
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi

sealed interface OurHouseTenantPleaIntent {
    /**
     * Actions that need no data are singletons.
     */
    data object OnRefresh : OurHouseTenantPleaIntent
    data object OpenManagementCompanyInfo : OurHouseTenantPleaIntent
    data class OpenTenantPleaHistory(val tenantPlea: TenantPleaUi) : OurHouseTenantPleaIntent
    data class OpenActiveTenantPlea(val tenantPlea: TenantPleaUi) : OurHouseTenantPleaIntent
    data class CategorySelect(val category: CategoryUi) : OurHouseTenantPleaIntent
}
