/*
 * Domain model for a barrier, with mappers to and from the module's Barrier type. Both mappers
 * copy every field except cameras, which is always replaced by an empty list, so camera previews
 * never survive a round trip.
 */
package ru.sybetra.smarthome.smarties.barriers.main.domain.models

import ru.sybetra.ucamsmodule.Helpers.BarrierTypeControlEnum
import ru.sybetra.ucamsmodule.Helpers.StateOpenButton
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier

/**
 * isState and timer are var, so a held instance can be changed in place without copying.
 */
data class SmartBarrier (
    val id: Int,
    val cameras: List<CameraWithPreview>,
    var isState: StateOpenButton,
    val title: String,
    val type: BarrierTypeControlEnum,
    val moduleId: Int? = null,
    var timer: Int = 0,
    val isFavourite: Boolean = false
)

fun Barrier.toSmartBarrier() = SmartBarrier(
    id = id,
    cameras = emptyList<CameraWithPreview>(),
    isState = isState,
    title = title,
    type = type,
    moduleId = moduleId,
    timer = timer,
    isFavourite = isFavourite
)

fun SmartBarrier.toBarrier() = Barrier(
    id = id,
    cameras = emptyList(),
    isState = isState,
    title = title,
    type = type,
    moduleId = moduleId,
    timer = timer,
    isFavourite = isFavourite
)
