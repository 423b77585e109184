/*
 * Wraps a CameraPreviewModel and hands it to the factory's type overload, so the factory decides
 * this item's view type.
 */
package ru.sybetra.smarthome.access.intercom.photoRecognition.helpers.pictures

class CameraPreviewViewModel(private val cameraPreviewModel: CameraPreviewModel) : BasePictureViewModel() {
    override fun type(typesFactory: TypeFactory): Int {
        return typesFactory.type(cameraPreviewModel)
    }
}
