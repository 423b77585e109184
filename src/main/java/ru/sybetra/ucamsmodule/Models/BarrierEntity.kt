/*
 * Immutable barrier record, the output of the barrier mappers; moduleId defaults to null and
 * isFavourite to false when not given.
 */
package ru.sybetra.ucamsmodule.Models

import ru.sybetra.ucamsmodule.Helpers.BarrierTypeControlEnum
import ru.sybetra.ucamsmodule.Helpers.StateOpenButton

data class BarrierEntity(
	val id: Int,
	val cameras: List<String>?,
	val isState: StateOpenButton, //состояние двери
	val title: String,
	val type: BarrierTypeControlEnum,
	val moduleId: Int? = null,
	val isFavourite: Boolean = false
)
