package ru.sybetra.smarthome.smartieStore.domain.model

/**
 * Информация для раздела "Магазин смартис".
 *
 * @param generalStoreUrl Ссылка на основной магазин смартис
 * @param smartieStoreGroups Список товарных групп смартис
 */
data class SmartieStoreInfo(
    val generalStoreUrl: String,
    val smartieStoreGroups: List<SmartieStoreGroup>
)
