/*
 * A reply that lists favourite barriers under the JSON key results.
 */
package ru.sybetra.ucamsmodule.Models.Barrier

data class FavouriteBarrierResponse(
    val results: List<FavouriteBarrier>
)
