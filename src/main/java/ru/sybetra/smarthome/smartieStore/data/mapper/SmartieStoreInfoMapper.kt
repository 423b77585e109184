/*
 * Maps the catalog response to domain models by converting each group; mapNotNull drops any group
 * whose mapping yields null, so the domain list may be shorter than the DTO list, or empty.
 */
package ru.sybetra.smarthome.smartieStore.data.mapper

import ru.sybetra.authmodule.Models.smartieStore.SmartieStoreGroupDto
import ru.sybetra.authmodule.Models.smartieStore.SmartieStoreResponseDto
import ru.sybetra.smarthome.smartieStore.domain.model.SmartieStoreGroup
import ru.sybetra.smarthome.smartieStore.domain.model.SmartieStoreInfo
import ru.sybetra.smarthome.smarties.main.data.mapper.toDomain

fun SmartieStoreResponseDto.toDomain(): SmartieStoreInfo {
    return SmartieStoreInfo(
        generalStoreUrl = this.generalStoreUrl.orEmpty(),
        smartieStoreGroups = this.smartieGroups
            .mapNotNull { it.toDomainOrNull() }
    )
}

/**
 * Преобразует DTO группы в доменную модель.
 * Возвращает null, если serviceType отсутствует или неизвестен.
 */
fun SmartieStoreGroupDto.toDomainOrNull(): SmartieStoreGroup? {
    // Returns early whenever the safe-call chain yields null, so no group is built without a
    // service type.
    val serviceType = this.serviceType?.toDomain() ?: return null
    // deviceDetailUrl is passed through unchanged, without the empty-string default that imageUrl
    // gets.
    return SmartieStoreGroup(
        serviceType = serviceType,
        imageUrl = this.imageUrl.orEmpty(),
        deviceDetailUrl = this.deviceDetailUrl
    )
}
