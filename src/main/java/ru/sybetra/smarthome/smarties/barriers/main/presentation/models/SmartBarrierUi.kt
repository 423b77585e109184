package ru.sybetra.smarthome.smarties.barriers.main.presentation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import ru.sybetra.smarthome.smarties.barriers.main.domain.models.CameraWithPreview
import ru.sybetra.smarthome.smarties.barriers.main.domain.models.SmartBarrier

import ru.sybetra.ucamsmodule.Helpers.BarrierTypeControlEnum
import ru.sybetra.ucamsmodule.Helpers.StateOpenButton

/**
 * Ui модель шлагбаума ворот и автоматик.
 *
 * @property id (Идентификатор объекта)
 * @property previews (Список камер привязанных на кнопку)
 * @property isState (Текущее состояние объекта)
 * @property title (Название объекта)
 * @property type (Тип шлагбаум)
 * @property moduleId (идентификатор модуля)
 * @property timer (Время работы таймера в минутах)
 * @property isFavourite (Является ли избранной кнопкой)
 */
@Parcelize
data class SmartBarrierUi(
    val id: Int,
    val previews: List<CameraPreviewUi>,
    var isState: StateOpenButton,
    val title: String,
    val type: BarrierTypeControlEnum,
    val moduleId: Int? = null,
    var timer: Int = 0,
    val isFavourite: Boolean = false,
) : Parcelable

/*
 * Converts barriers in both directions between the domain SmartBarrier and the screen's
 * SmartBarrierUi. Scalar fields are copied one to one, and each camera becomes a pair of camera
 * number and preview URL.
 */

/**
 * Preview order follows camera order. An empty camera list yields empty previews.
 */
fun SmartBarrier.toUi(): SmartBarrierUi {
    return SmartBarrierUi(
        id = id,
        previews = cameras.map { CameraPreviewUi(it.cameraNumber, it.previewUrl) },
        isState = isState,
        title = title,
        type = type,
        moduleId = moduleId,
        timer = timer,
        isFavourite = isFavourite
    )
}

/**
 * Mirrors toUi, rebuilding each CameraWithPreview from the same two values in the same order.
 */
fun SmartBarrierUi.toDomain(): SmartBarrier {
    return SmartBarrier(
        id = id,
        cameras = previews.map { CameraWithPreview(it.cameraNumber, it.previewUrl) },
        isState = isState,
        title = title,
        type = type,
        moduleId = moduleId,
        timer = timer,
        isFavourite = isFavourite
    )
}
