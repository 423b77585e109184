/*
 * Wraps a PhotoModel and hands it to the factory's type overload, so the factory decides this
 * item's view type.
 */
package ru.sybetra.smarthome.access.intercom.photoRecognition.helpers.pictures

import ru.sybetra.skudmodule.Models.PhotoModel

class PhotoViewModel(val photoModel: PhotoModel) : BasePictureViewModel() {
    override fun type(typesFactory: TypeFactory): Int {
        return typesFactory.type(photoModel)
    }

}
