/*
 * Bundles the camera and module lists; creating it without module gives an empty list.
 */
package ru.sybetra.ucamsmodule.Models.Barrier

data class BarrierDeviceExtraModel(
    val camera: List<BarrierCameraModel>,
    val module: List<BarrierModuleModel> = emptyList()
)
