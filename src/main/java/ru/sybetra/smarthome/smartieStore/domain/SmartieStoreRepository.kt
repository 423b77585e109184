package ru.sybetra.smarthome.smartieStore.domain

import ru.sybetra.smarthome.smartieStore.domain.model.SmartieProductStoreInfo
import ru.sybetra.smarthome.smartieStore.domain.model.SmartieStoreInfo

/**
 * Репозиторий каталога магазина смартис.
 */
interface SmartieStoreRepository {
    /** Возвращает список товарных групп смартис для каталога. */
    suspend fun getStoreInfo(): Result<SmartieStoreInfo>

    /** Возвращает список отдельных смартис доступных в каталоге. */
    suspend fun getProductStoreInfo(): Result<SmartieProductStoreInfo>
}
