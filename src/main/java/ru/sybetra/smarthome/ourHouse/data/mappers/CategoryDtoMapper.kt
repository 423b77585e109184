/*
 * Converts category DTOs one-to-one into domain categories, keeping their order, and fills each
 * missing field with 0, false or an empty string so the domain model carries no nulls.
 */
package ru.sybetra.smarthome.ourHouse.data.mappers

import ru.sybetra.smarthome.ourHouse.data.models.category.CategoryDto
import ru.sybetra.smarthome.ourHouse.domain.models.Category

fun List<CategoryDto>.toCategoryList(): List<Category> = map {
    Category(
        id = it.id ?: 0,
        dateCreated = it.dateCreated.orEmpty(),
        dateUpdated = it.dateUpdated.orEmpty(),
        isDeleted = it.isDeleted ?: false,
        creatorId = it.creatorId ?: 0,
        manageCompanyId = it.manageCompanyId ?: 0,
        title = it.title.orEmpty(),
    )
}
