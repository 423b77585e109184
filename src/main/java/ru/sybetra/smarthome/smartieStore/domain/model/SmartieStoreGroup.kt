package ru.sybetra.smarthome.smartieStore.domain.model

import ru.sybetra.smarthome.smarties.main.domain.model.SmartieServiceType

/**
 * Товарная группа смартис в каталоге магазина.
 *
 * @param serviceType Тип сервиса
 * @param imageUrl Ссылка на изображение
 * @param deviceDetailUrl Ссылка на карточку устройства
 */
data class SmartieStoreGroup(
    val serviceType: SmartieServiceType,
    val imageUrl: String,
    val deviceDetailUrl: String
)
