/*
 * Defines tenant plea operations: an observed list with a separate load that returns only a
 * Result, per-company paged and one-shot queries, cancellation, and creation with per-company
 * categories.
 */
package ru.sybetra.smarthome.ourHouse.domain

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import ru.sybetra.smarthome.ourHouse.domain.models.Category
import ru.sybetra.smarthome.ourHouse.domain.models.Company
import ru.sybetra.smarthome.ourHouse.domain.models.TenantPlea

interface OurHouseTenantPleaRepository {

    fun getTenantPleas(): Flow<List<TenantPlea>>
    suspend fun loadTenantPleas(): Result<Unit>
    fun getTenantPleasFlow(company: Company): Flow<PagingData<TenantPlea>>
    suspend fun getTenantPleas(company: Company): Result<List<TenantPlea>>
    suspend fun cancelTenantPlea(tenantPlea: TenantPlea): Result<Unit>
    /**
     * Media arrives as ready-built OkHttp multipart parts, so the caller builds the upload body
     * before this call.
     */
    suspend fun createTenantPlea(
        description: String,
        categoryId: Int,
        mediaFiles: List<MultipartBody.Part>,
        company: Company
    ): Result<Unit>
    suspend fun getTenantPleaCategories(companyId: Int): Result<List<Category>>
}
