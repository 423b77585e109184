/*
 * One page of barrier devices, with the total count, paging details and extra data.
 */
package ru.sybetra.ucamsmodule.Models.Barrier

data class BarrierResponse(
    val count: Int,
    val page: BarrierPageModel,
    val results: List<BarrierDeviceModel>,
    val extra: BarrierDeviceExtraModel,
)
