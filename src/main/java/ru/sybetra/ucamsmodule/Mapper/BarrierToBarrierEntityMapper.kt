/*
 * Copies the seven fields of a Barrier into a new BarrierEntity under the same names; nothing is
 * converted or defaulted here.
 */
package ru.sybetra.ucamsmodule.Mapper

import ru.sybetra.ucamsmodule.Models.Barrier.Barrier
import ru.sybetra.ucamsmodule.Models.BarrierEntity

class BarrierToBarrierEntityMapper : Mapper<Barrier, BarrierEntity> {
    override fun transform(data: Barrier): BarrierEntity = BarrierEntity(
        id = data.id,
        cameras = data.cameras,
        isState = data.isState,
        title = data.title,
        type = data.type,
        moduleId = data.moduleId,
        isFavourite = data.isFavourite,
    )
}
