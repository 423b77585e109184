/*
 * Holds a news entry as a domain model with no nullable fields, and turns a list of nullable
 * transfer objects into such entries by filling every missing value with a fixed default.
 */
package ru.sybetra.smarthome.ourHouse.domain.models

import ru.sybetra.smarthome.ourHouse.data.models.news.NewsItemDto

data class NewsItem(
    val id: Int,
    val addressId: Int,
    val title: String,
    val description: String,
    val mediaFiles: List<String>,
    val dateCreated: String,
    val dateUpdated: String,
    val dateFrom: String,
    val dateTo: String,
    val isDeleted: Boolean,
    val manageCompanyId: Int,
    val userId: Int,
)

/**
 * Maps one to one and keeps order; missing numbers become 0, strings empty, the flag false and
 * media an empty list, while addressId is always set to 0.
 */
internal fun List<NewsItemDto>.toNewsItemList(): List<NewsItem> {
    return this.map {
        NewsItem(
            id = it.id ?: 0,
            title = it.title ?: "",
            description = it.description ?: "",
            dateFrom = it.dateFrom ?: "",
            dateTo = it.dateTo ?: "",
            dateCreated = it.dateCreated ?: "",
            dateUpdated = it.dateUpdated ?: "",
            userId = it.userId ?: 0,
            isDeleted = it.isDeleted ?: false,
            manageCompanyId = it.manageCompanyId ?: 0,
            mediaFiles = it.mediaFiles ?: listOf(),
            addressId = 0,
        )
    }
}
