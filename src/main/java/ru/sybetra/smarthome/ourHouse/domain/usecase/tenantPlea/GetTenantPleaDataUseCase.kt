/*
 * Loads a company's tenant pleas and plea categories at the same time and combines them into one
 * TenantPleaData, returning any failure as a failed Result.
 */
package ru.sybetra.smarthome.ourHouse.domain.usecase.tenantPlea

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.CancellationException
import ru.sybetra.smarthome.ourHouse.domain.OurHouseTenantPleaRepository
import ru.sybetra.smarthome.ourHouse.domain.models.Company
import ru.sybetra.smarthome.ourHouse.domain.models.TenantPleaData

class GetTenantPleaDataUseCase(
    private val repository: OurHouseTenantPleaRepository
) {

    suspend operator fun invoke(company: Company): Result<TenantPleaData> =
        runCatching {
            // coroutineScope makes both async loads its children, so a failure in one cancels the
            // other before the error reaches runCatching.
            coroutineScope {
                val tenantPleas = async { repository.getTenantPleas(company) }
                val categories = async { repository.getTenantPleaCategories(company.id) }
                // getOrThrow turns a failed repository Result into an exception, so a failure in
                // either load fails the whole Result.
                TenantPleaData(
                    tenantPleas = tenantPleas.await().getOrThrow(),
                    categories = categories.await().getOrThrow()
                )
            }
        }.onFailure {
            // Cancellation must propagate instead of being wrapped in a failed Result
            if (it is CancellationException) throw it
        }
}
