/*
 * Declares private constants for this file: a fixed source id and a page size of 50.
 */
/*
 * Implements the tenant plea repository as a singleton that builds request payloads, calls
 * OurHouseNetworkClient.ourHouseApi with the active user's access token, and turns the responses
 * into Result values. The token is read again on every call, so a change of user takes effect with
 * the next request. List and category requests map the response data with the mappers and fall
 * back to an empty list when data is null. Any error on those requests becomes a fixed
 * TenantPleaExceptions type. Only loadTenantPleas writes the shared tenantPleas state, and paging
 * goes through a Pager that builds its own sources.
 */
package ru.sybetra.smarthome.ourHouse.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.MultipartBody
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.network.mapSuccess
import ru.sybetra.smarthome.network.toResult
import ru.sybetra.smarthome.ourHouse.data.mappers.toCategoryList
import ru.sybetra.smarthome.ourHouse.data.mappers.toTenantPleaList
import ru.sybetra.smarthome.ourHouse.data.models.category.CategoryFilters
import ru.sybetra.smarthome.ourHouse.data.models.category.CategoryPayload
import ru.sybetra.smarthome.ourHouse.data.models.tenantPlea.CancelTenantPleaPayload
import ru.sybetra.smarthome.ourHouse.data.models.tenantPlea.CreateTenantPleaPayload
import ru.sybetra.smarthome.ourHouse.data.models.tenantPlea.StatusData
import ru.sybetra.smarthome.ourHouse.data.models.tenantPlea.TenantPleaData
import ru.sybetra.smarthome.ourHouse.data.models.tenantPlea.TenantPleaFilters
import ru.sybetra.smarthome.ourHouse.data.models.tenantPlea.TenantPleaPayload
import ru.sybetra.smarthome.ourHouse.data.network.OurHouseNetworkClient
import ru.sybetra.smarthome.ourHouse.data.paging.TenantPleaPagingSource
import ru.sybetra.smarthome.ourHouse.domain.OurHouseTenantPleaRepository
import ru.sybetra.smarthome.ourHouse.domain.exception.TenantPleaExceptions
import ru.sybetra.smarthome.ourHouse.domain.models.Category
import ru.sybetra.smarthome.ourHouse.domain.models.Company
import ru.sybetra.smarthome.ourHouse.domain.models.TenantPlea
import ru.sybetra.smarthome.ourHouse.domain.models.TenantPleaStatus

private const val MOBILE_APPLICATION_SOURCE_ID = 4
private const val PAGE_SIZE = 50

object OurHouseTenantPleaRepositoryImpl : OurHouseTenantPleaRepository {

    // Empty token when there is no active user
    private fun getToken(): String = UserManager.get()?.getActiveUser()?.tokenAccess ?: ""
    /**
     * Backing state for the list stored by loadTenantPleas; it starts empty, so collectors see an
     * empty list until a load succeeds.
     */
    private val _tenantPleas = MutableStateFlow<List<TenantPlea>>(emptyList())
    /**
     * Read-only view of the backing state, so callers can observe the list but never replace it.
     */
    override fun getTenantPleas(): StateFlow<List<TenantPlea>> = _tenantPleas.asStateFlow()

    override suspend fun getTenantPleaCategories(companyId: Int): Result<List<Category>> {
        val payload = CategoryPayload(
            filters = CategoryFilters(
                companyId = companyId
            ),
            page = 0
        )

        // Every failure, whatever its code or body, is reported as CategoriesException, so callers
        // cannot tell network errors from server errors. A success with null data gives an empty
        // list, not an error.
        return OurHouseNetworkClient.ourHouseApi.getCategories(
            token = getToken(),
            data = payload
        )
            .mapSuccess { response ->
                response.data?.toCategoryList() ?: emptyList()
            }
            .toResult(
                transformError = { _, _, _ -> TenantPleaExceptions.CategoriesException() },
                transformException = { TenantPleaExceptions.CategoriesException() }
            )
    }





    override fun getTenantPleasFlow(company: Company): Flow<PagingData<TenantPlea>> {
        // Narrows the pleas to the company and its house, porch and flat ids.
        val filters = TenantPleaFilters(
            company = company.id,
            house = company.houseId,
            porch = company.porchId,
            flat = company.flatId
        )

        val payload = TenantPleaPayload(
            filter = filters,
            includes = listOf("plea_category", "user"),
            ordering = listOf("-id"),
            page = 0
        )

        // The factory builds a new TenantPleaPagingSource on each invalidation and calls getToken
        // each time, so a refresh uses the current token. Pages hold 50 items, with no
        // placeholders.
        return Pager(
            config = PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = {TenantPleaPagingSource(getToken(), payload)}
        ).flow
    }


    override suspend fun loadTenantPleas(): Result<Unit> {
        val filters = TenantPleaFilters(
            id = emptyList<Int>()
        )

        val payload = TenantPleaPayload(
            includes = listOf("plea_category", "user", "active"),
            ordering = listOf("-id"),
            filter = filters,
            page = 0
        )

        // The list goes straight to the caller through the result and is also saved in the shared
        // state.
        return OurHouseNetworkClient.ourHouseApi.getTenantPleas(getToken(), payload)
            .mapSuccess { response ->
                val result =  response.data?.toTenantPleaList() ?: emptyList()
                // The state changes only inside mapSuccess, so a failed load keeps the previous
                // list. A success with null data clears it to empty.
                _tenantPleas.value = result
            }
            .toResult(
                transformError = {_, _, _ -> TenantPleaExceptions.TenantPleaListException()},
                transformException = {TenantPleaExceptions.TenantPleaListException()}
            )
    }

    /**
     * Sends the same includes and ordering as loadTenantPleas but filters by company, and returns
     * the list without touching the shared tenantPleas state.
     */
    override suspend fun getTenantPleas(company: Company): Result<List<TenantPlea>> {
        val filters = TenantPleaFilters(
            company = company.id,
            house = company.houseId,
            porch = company.porchId,
            flat = company.flatId
        )

        val payload = TenantPleaPayload(
            includes = listOf("plea_category", "user", "active"),
            ordering = listOf("-id"),
            filter = filters,
            page = 0
        )

        return OurHouseNetworkClient.ourHouseApi.getTenantPleas(getToken(), payload)
            .mapSuccess { response ->
                response.data?.toTenantPleaList() ?: emptyList()
            }
            .toResult(
                transformError = {_, _, _ -> TenantPleaExceptions.TenantPleaListException()},
                transformException = {TenantPleaExceptions.TenantPleaListException()}
            )
    }

    override suspend fun cancelTenantPlea(tenantPlea: TenantPlea): Result<Unit> {
        // Identifies the single plea by its id together with its own company, house, porch and
        // flat ids.
        val filters = TenantPleaFilters(
            id = tenantPlea.id,
            company = tenantPlea.companyId,
            house = tenantPlea.houseId,
            porch = tenantPlea.porchId,
            flat = tenantPlea.flatId
        )

        // The data part sets the plea's status to the CANCELED status id.
        val payload = CancelTenantPleaPayload(
            filter = filters,
            data = StatusData(TenantPleaStatus.CANCELED.id),
            ordering = listOf("-id")
        )

        // toResult is called without mappers, so errors here are not converted to
        // TenantPleaExceptions.
        return OurHouseNetworkClient.ourHouseApi.cancelTenantPlea(getToken(), payload).toResult()
    }

    override suspend fun createTenantPlea(
        description: String,
        categoryId: Int,
        mediaFiles: List<MultipartBody.Part>,
        company: Company
    ): Result<Unit> {
        // The location fields are filled from the company, and the description and category come
        // from the caller.
        val data = TenantPleaData(
            description = description,
            categoryId = categoryId,
            houseId = company.houseId,
            companyId = company.id,
            porchId = company.porchId,
            flatId = company.flatId,
            source = MOBILE_APPLICATION_SOURCE_ID
        )

        val payload = CreateTenantPleaPayload(data = data)

        // The media parts go in the same call as the payload. The response body is discarded, and
        // only success or failure reaches the caller.
        return OurHouseNetworkClient.ourHouseApi.createTenantPlea(
            token = getToken(),
            mediaFiles = mediaFiles,
            data = payload
        ).toResult()
    }



}
