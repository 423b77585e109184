package ru.sybetra.smarthome.smarties.barriers.main.presentation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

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
