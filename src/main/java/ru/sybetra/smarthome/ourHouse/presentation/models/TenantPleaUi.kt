/*
 * Parcelable UI model of a tenant plea, with a mapping back to the domain TenantPlea that resolves
 * the UI status to the domain enum by matching id.
 */
package ru.sybetra.smarthome.ourHouse.presentation.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.sybetra.smarthome.ourHouse.domain.models.TenantPlea
import ru.sybetra.smarthome.ourHouse.domain.models.TenantPleaStatus
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common.models.TenantPleaStatusUi

/**
 * mediaFiles are plain strings, passed to the domain model unchanged.
 */
@Parcelize
data class TenantPleaUi(
    val id: Int,
    val dateCreated: String,
    val description: String,
    val status: TenantPleaStatusUi,
    val categoryId: Int, // id типа обращения
    val categoryTitle: String, // название типа обращения
    val companyId: Int,
    val houseId: Int,
    val porchId: Int,
    val flatId: Int,
    val mediaFiles: List<String>
) : Parcelable

/**
 * The status is found by scanning TenantPleaStatus.entries for the first entry whose id equals
 * status.id; if none matches, first throws NoSuchElementException.
 */
internal fun TenantPleaUi.toDomain(): TenantPlea {
    return TenantPlea(
        id = id,
        dateUpdated = dateCreated,
        dateCreated = dateCreated,
        description = description,
        companyId = companyId,
        houseId = houseId,
        porchId = porchId,
        flatId = flatId,
        status = TenantPleaStatus.entries.first { it.id == status.id },
        categoryId = categoryId,
        categoryTitle = categoryTitle,
        mediaFiles = mediaFiles
    )
}
