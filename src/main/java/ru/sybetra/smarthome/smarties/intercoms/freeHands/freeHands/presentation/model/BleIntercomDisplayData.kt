package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Модель для отображения данных о БИ-домофоне пользователю.
 */
@Parcelize
data class BleIntercomDisplayData(
    /** Название БИ-домофона. Может отсутствовать. */
    val title: String?,

    /** Адрес БИ-домофона. */
    val address: String,

    /** Номер двери БИ-домофона. */
    val doorNumber: Int,

    /** URL изображения для предпросмотра. Может быть пустым. */
    val imageUrl: String,
) : Parcelable
