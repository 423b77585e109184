package ru.sybetra.smarthome.smartieStore.domain.model

/**
 * Информация для раздела "Магазин смартис".
 *
 * @param generalStoreUrl Ссылка на основной магазин смартис
 * @param smartieProducts Список товаров смартис
 */
data class SmartieProductStoreInfo(
    val generalStoreUrl: String,
    val smartieProducts: List<SmartieProduct>
)
