/*
 * One page of temporary keys, with the total count and paging details.
 */
package ru.sybetra.ucamsmodule.Models.Barrier

data class BarrierTemporaryKeyResponse(
    val count: Int,
    val page: BarrierPageModel,
    val results: List<BarrierTemporaryKey>,
)
