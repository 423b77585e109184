/*
 * Holds a tenant plea as a domain model and converts it to the presentation model, carrying every
 * field except dateUpdated across.
 */
package ru.sybetra.smarthome.ourHouse.domain.models

import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common.models.TenantPleaStatusUi

data class TenantPlea(
    val id: Int,
    val dateCreated: String,
    val dateUpdated: String,
    val description: String,
    val companyId: Int,
    val houseId: Int,
    val porchId: Int,
    val flatId: Int,
    val status: TenantPleaStatus,
    val categoryId: Int,
    val categoryTitle: String,
    val mediaFiles: List<String>,
)

/**
 * The status is matched by numeric id against the TenantPleaStatusUi entries, and first throws
 * NoSuchElementException when none shares that id.
 */
internal fun TenantPlea.toUi() = TenantPleaUi(
    id = id,
    dateCreated = dateCreated,
    description = description,
    status = TenantPleaStatusUi.entries.first { it.id == status.id },
    categoryId = categoryId,
    categoryTitle = categoryTitle,
    companyId = companyId,
    houseId = houseId,
    porchId = porchId,
    flatId = flatId,
    mediaFiles = mediaFiles,
)
