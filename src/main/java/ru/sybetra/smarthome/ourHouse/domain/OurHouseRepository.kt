/*
 * Defines the data source for companies, news and chats: companies are observed as a Flow list,
 * while loadCompanies returns only success or failure as a Result.
 */
package ru.sybetra.smarthome.ourHouse.domain

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.sybetra.smarthome.ourHouse.domain.models.Chat
import ru.sybetra.smarthome.ourHouse.domain.models.Company
import ru.sybetra.smarthome.ourHouse.domain.models.NewsItem

interface OurHouseRepository {
    fun getCompanies(): Flow<List<Company>>
    suspend fun loadCompanies(): Result<Unit>
    /**
     * News is paged per company, house, porch and flat, the same identifiers that Company carries.
     */
    fun getNews(
        companyId: Int,
        houseId: Int,
        porchId: Int,
        flatId: Int,
    ): Flow<PagingData<NewsItem>>

    fun getChats(
        companyId: Int,
        houseId: Int
    ): Flow<PagingData<Chat>>
}
