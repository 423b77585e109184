/*
 * Declares the suspending conversion from a domain news item to its UI model, plus releasing held
 * resources.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main.mapper

import java.io.Closeable

import ru.sybetra.smarthome.ourHouse.domain.models.NewsItem
import ru.sybetra.smarthome.ourHouse.presentation.models.NewsItemUi

interface NewsItemMapper: Closeable {
    suspend fun map(newsItem: NewsItem): NewsItemUi
}
