/*
 * Exposes a company's tenant plea history as a paged Flow by handing the company straight to the
 * repository's getTenantPleasFlow, with no mapping.
 */
package ru.sybetra.smarthome.ourHouse.domain.usecase.tenantPlea

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.sybetra.smarthome.ourHouse.domain.OurHouseTenantPleaRepository
import ru.sybetra.smarthome.ourHouse.domain.models.Company
import ru.sybetra.smarthome.ourHouse.domain.models.TenantPlea

class GetTenantPleaHistoryUseCase(private val repository: OurHouseTenantPleaRepository) {

    operator fun invoke(company: Company): Flow<PagingData<TenantPlea>> =
        repository.getTenantPleasFlow(company)
}
