/*
 * Plain holder for one camera's number, title and address.
 */
package ru.sybetra.ucamsmodule.Models.Barrier

data class BarrierCameraModel(
    val number: String,
    val title: String,
    val address: String
)
