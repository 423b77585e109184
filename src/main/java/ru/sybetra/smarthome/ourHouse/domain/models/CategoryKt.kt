/*
 * Maps a domain category to its UI model by position, so both classes must keep the same field
 * order.
 */
package ru.sybetra.smarthome.ourHouse.domain.models

import ru.sybetra.smarthome.ourHouse.presentation.models.CategoryUi

fun Category.toUi() = CategoryUi(id, dateCreated, dateUpdated, isDeleted, creatorId, manageCompanyId, title)
