/*
 * Defines one-time actions that open other screens, each sealed subtype carrying only the data its
 * target needs.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main.mvi

import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi
import ru.sybetra.smarthome.ourHouse.presentation.models.NewsItemUi

sealed interface OurHouseEvent {

    data object OpenFindOutMore : OurHouseEvent

    data class OpenNewsItemEvent(
        val newsItem: NewsItemUi,
    ) : OurHouseEvent

    /**
     * Carries plain ids rather than a whole CompanyUi, unlike the matching intent.
     */
    data class OpenChatsEvent(
        val companyId: Int,
        val houseId: Int,
    ) : OurHouseEvent

    data object OpenAboutEvent : OurHouseEvent

    data class OpenTenantPleas(
        val company: CompanyUi,
    ) : OurHouseEvent
}
