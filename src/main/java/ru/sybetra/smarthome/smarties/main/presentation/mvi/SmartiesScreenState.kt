package ru.sybetra.smarthome.smarties.main.presentation.mvi

import ru.sybetra.smarthome.smarties.main.domain.model.SmartieService
import ru.sybetra.smarthome.smarties.main.domain.model.SmartieServiceType

/**
 * Полное состояние Smarties-экрана.
 *
 * @property activeSmarties Подключённые устройства клиента.
 * @property storeLinksBySmartie Ссылки на карточки устройств в SmartieStore.
 * @property generalStoreLink Ссылка на общую страницу устройств умного дома.
 * @property isLoading Признак загрузки контента.
 * @property isError Признак ошибки загрузки контента.
 * @property tooltipState Состояние подсказки Smarties-экрана.
 */
data class SmartiesScreenState(
    val activeSmarties: List<SmartieService>,
    val storeLinksBySmartie: Map<SmartieServiceType, String>,
    val generalStoreLink: String,
    val isLoading: Boolean,
    val isError: Boolean,
    val tooltipState: SmartiesTooltipState,
) {
    /**
     * Признак того, что нет ни подключённых устройств, ни ссылок на карточки устройств,
     * ни общей ссылки на магазин.
     */
    val isContentEmpty: Boolean
        get() = activeSmarties.isEmpty() &&
            storeLinksBySmartie.isEmpty() &&
            generalStoreLink.isEmpty()
}
