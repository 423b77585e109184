/*
 * Exposes a paged stream of news items for one company, house, porch and flat by handing all four
 * ids straight to the repository's getNews, with no filtering or mapping.
 */
package ru.sybetra.smarthome.ourHouse.domain.usecase.main

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.sybetra.smarthome.ourHouse.domain.OurHouseRepository
import ru.sybetra.smarthome.ourHouse.domain.models.NewsItem

class GetCompanyNewsUseCase(private val repository: OurHouseRepository) {

    operator fun invoke(
        companyId: Int,
        houseId: Int,
        porchId: Int,
        flatId: Int,
    ): Flow<PagingData<NewsItem>> {
        return repository.getNews(companyId, houseId, porchId, flatId)
    }
}
