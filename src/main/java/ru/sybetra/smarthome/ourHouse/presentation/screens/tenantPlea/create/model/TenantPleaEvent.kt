/*
 * The sealed set of events a tenant plea screen raises. Because it is sealed, a `when` over it can
 * be exhaustive, so every handler must cover any case that is added.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.model

import ru.sybetra.smarthome.ourHouse.presentation.models.CategoryUi
import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi

sealed interface TenantPleaEvent {

    data class OpenTenantPleaInfo(
        val tenantPlea: TenantPleaUi,
        val company: CompanyUi,
    ) : TenantPleaEvent

    /**
     * Refresh carries no data, so one shared instance serves every refresh request.
     */
    data object Refresh: TenantPleaEvent

    data object OpenManagementCompany: TenantPleaEvent

    data class CreateTenantPlea(
        val category: CategoryUi,
        val company: CompanyUi,
    ): TenantPleaEvent
}
