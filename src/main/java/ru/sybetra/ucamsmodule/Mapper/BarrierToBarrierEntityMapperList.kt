/*
 * Maps a list of Barrier models to BarrierEntity objects, one per element, in the same order.
 */
package ru.sybetra.ucamsmodule.Mapper

import ru.sybetra.ucamsmodule.Models.Barrier.Barrier
import ru.sybetra.ucamsmodule.Models.BarrierEntity

class BarrierToBarrierEntityMapperList : Mapper<List<Barrier>, List<BarrierEntity>> {
    override fun transform(data: List<Barrier>): List<BarrierEntity> {
        val barrierMapper = BarrierToBarrierEntityMapper()
        // An empty input gives an empty list.
        return data.map(barrierMapper::transform)
    }

}
