/*
 * A reply that holds a list of camera direction entries under results.
 */
package ru.sybetra.ucamsmodule.Models.Barrier

data class CameraDirectionResponse(
    val results: List<CameraDirectionModel>
)
