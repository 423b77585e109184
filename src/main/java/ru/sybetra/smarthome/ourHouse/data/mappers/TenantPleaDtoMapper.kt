/*
 * Converts tenant plea DTOs into domain pleas, flattening the nested category to its title and
 * resolving the numeric status to an enum entry; null fields fall back to 0 or empty values.
 */
package ru.sybetra.smarthome.ourHouse.data.mappers

import ru.sybetra.smarthome.ourHouse.data.models.tenantPlea.TenantPleaDto
import ru.sybetra.smarthome.ourHouse.domain.models.TenantPlea
import ru.sybetra.smarthome.ourHouse.domain.models.TenantPleaStatus

fun List<TenantPleaDto>.toTenantPleaList(): List<TenantPlea> = map {
    TenantPlea(
        id = it.id ?: 0,
        dateCreated = it.dateCreated.orEmpty(),
        dateUpdated = it.dateUpdated.orEmpty(),
        description = it.description.orEmpty(),
        companyId = it.companyId ?: 0,
        houseId = it.houseId ?: 0,
        porchId = it.porchId ?: 0,
        flatId = it.flatId ?: 0,
        status = getStatus(it.status),
        categoryId = it.categoryId ?: 0,
        categoryTitle = it.category?.title.orEmpty(),
        mediaFiles = it.mediaFiles.orEmpty(),
    )
}

/**
 * Searches the enum entries linearly by id; a null status or an id no entry has gives UNKNOWN
 * instead of throwing.
 */
private fun getStatus(statusId: Int?): TenantPleaStatus {
    return TenantPleaStatus.entries.firstOrNull { it.id == statusId } ?: TenantPleaStatus.UNKNOWN
}
