/*
 * Singleton repository that loads the current user's companies into a shared state flow and builds
 * paged streams of chats and news for one house. Every request reads the active user's access
 * token at the moment it runs. When loading companies, a 403 response becomes a non-resident error
 * and every other failure becomes a generic companies error. Chats and news each get a fresh Pager
 * with a fixed filter payload, pages of 50 and placeholders disabled.
 */
package ru.sybetra.smarthome.ourHouse.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.network.mapSuccess
import ru.sybetra.smarthome.network.toResult
import ru.sybetra.smarthome.ourHouse.data.mappers.toCompanyList
import ru.sybetra.smarthome.ourHouse.data.models.chats.ChatsFilters
import ru.sybetra.smarthome.ourHouse.data.models.chats.ChatsPayload
import ru.sybetra.smarthome.ourHouse.data.models.news.NewsFilters
import ru.sybetra.smarthome.ourHouse.data.models.news.NewsPayload
import ru.sybetra.smarthome.ourHouse.data.network.OurHouseNetworkClient
import ru.sybetra.smarthome.ourHouse.data.paging.ChatsPagingSource
import ru.sybetra.smarthome.ourHouse.data.paging.NewsPagingSource
import ru.sybetra.smarthome.ourHouse.domain.OurHouseRepository
import ru.sybetra.smarthome.ourHouse.domain.exception.CompanyException
import ru.sybetra.smarthome.ourHouse.domain.models.Chat
import ru.sybetra.smarthome.ourHouse.domain.models.Company
import ru.sybetra.smarthome.ourHouse.domain.models.NewsItem

private const val PAGE_SIZE = 50
/**
 * HTTP 403 is the only status given its own exception in loadCompanies.
 */
private const val FORBIDDEN_STATUS_CODE = 403

object OurHouseRepositoryImpl : OurHouseRepository {

    /**
     * Starts empty and is replaced only when a load succeeds, so collectors see an empty list
     * until then, and a failed load keeps the last list.
     */
    private val _companies: MutableStateFlow<List<Company>> = MutableStateFlow(emptyList())
    override fun getCompanies(): StateFlow<List<Company>> = _companies.asStateFlow()

    /**
     * Evaluated on every read, so a user switch takes effect on the next request; it is an empty
     * string whenever the manager, active user or token is null.
     */
    private val token: String
        get() = UserManager.get()?.activeUser?.tokenAccess.orEmpty()

    /**
     * Returns Result<Unit> because the list itself is delivered through companies, as a side
     * effect of a successful response.
     */
    override suspend fun loadCompanies(): Result<Unit> {
        return OurHouseNetworkClient.ourHouseApi.getCompanies(token).mapSuccess {
            _companies.value = it.companies.toCompanyList()
        }.toResult(
            transformError = { httpCode, _, _ ->
                when (httpCode) {
                    // For example, a 403 yields NonResidentException, while a 500 or a network
                    // error yields GetCompaniesException.
                    FORBIDDEN_STATUS_CODE -> CompanyException.NonResidentException()
                    else -> CompanyException.GetCompaniesException()
                }
            },
            transformException = {
                CompanyException.GetCompaniesException()
            }
        )
    }

    /**
     * The payload is built once per call and shared by every paging source this Pager creates.
     */
    override fun getChats(companyId: Int, houseId: Int): Flow<PagingData<Chat>> {
        val payload = ChatsPayload(
            ChatsFilters(
                companyId = companyId,
                houseId = houseId
            ),
            0
        )
        // The factory runs again whenever paging needs a new source, such as after a refresh, and
        // reads the token afresh each time.
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                ChatsPagingSource(token, payload)
            }
        ).flow
    }

    /**
     * All four ids go into the filters unchanged; like getChats, this returns a cold flow that
     * does no request until it is collected.
     */
    override fun getNews(companyId: Int, houseId: Int, porchId: Int, flatId: Int): Flow<PagingData<NewsItem>> {
        val payload = NewsPayload(
            NewsFilters(
                companyId = companyId,
                houseId = houseId,
                porchId = porchId,
                flatId = flatId
            ),
            listOf("-id"),
            listOf("links", "user"),
            0
        )
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                NewsPagingSource(token, payload)
            }
        ).flow
    }
}
