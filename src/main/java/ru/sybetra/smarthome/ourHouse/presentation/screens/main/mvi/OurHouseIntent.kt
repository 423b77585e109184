/*
 * Lists user actions fed into the screen's handling; most carry the CompanyUi they act on, while
 * refresh and find-out-more carry nothing.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main.mvi

import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi
import ru.sybetra.smarthome.ourHouse.presentation.models.NewsItemUi

sealed interface OurHouseIntent {

    data object OpenFindOutMore : OurHouseIntent

    data object OnRefresh : OurHouseIntent

    data class OpenNewsItem(
        val newsItem: NewsItemUi,
    ) : OurHouseIntent

    /**
     * Carries the whole company, whereas OpenChatsEvent keeps only its company and house ids.
     */
    data class OpenChats(
        val company: CompanyUi,
    ) : OurHouseIntent

    data class OpenAbout(
        val company: CompanyUi,
    ) : OurHouseIntent

    /**
     * Carries the company for the page now shown.
     */
    data class PageChanged(
        val company: CompanyUi,
    ) : OurHouseIntent

    data class OpenTenantPleas(
        val company: CompanyUi,
    ) : OurHouseIntent
}
