package ru.sybetra.smarthome.smarties.main.presentation.mapper

import ru.sybetra.smarthome.smartieStore.domain.model.SmartieStoreGroup
import ru.sybetra.smarthome.smartieStore.domain.model.SmartieStoreInfo
import ru.sybetra.smarthome.smarties.main.domain.model.SmartieServiceType

/**
 * Преобразует данные SmartieStore в карту ссылок для UI.
 *
 * Группы с уже подключёнными типами сервисов в карту не попадают.
 */
internal fun SmartieStoreInfo.storeLinksByType(
    connectedServiceType: List<SmartieServiceType>,
): Map<SmartieServiceType, String> = smartieStoreGroups
    .filter { storeGroup -> storeGroup.serviceType !in connectedServiceType }
    .associate { storeGroup -> storeGroup.serviceType to storeGroup.deviceDetailUrl }
