/*
 * Rows for the camera search list: a section header with its title, or a camera that carries its
 * tap and favorite callbacks.
 */
package ru.sybetra.smarthome.services.cameras.adapter

import ru.sybetra.ucamsmodule.Models.CameraModel

sealed class DataModel {

    data class Header(val title: String) : DataModel()

    data class Camera(
        val camera: CameraModel,
        val cameraClick: (CameraModel) -> Unit,
        val favoriteClick: (CameraModel) -> Unit
    ) : DataModel()
}
