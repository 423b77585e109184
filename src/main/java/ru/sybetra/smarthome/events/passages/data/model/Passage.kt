package ru.sybetra.smarthome.events.passages.data.model

import org.joda.time.DateTime

/**
 * Один проход по ключу.
 *
 * @property keyId Идентификатор ключа.
 * @property keyName Имя ключа.
 * @property dateTime Дата и время прохода.
 */
data class Passage(
    val keyId: Int,
    val keyName: String,
    val dateTime: DateTime?,
) {
    companion object {
        const val DATE_PATTERN = "dd MMMM" // 01 января
        const val TIME_PATTERN = "HH:mm" // 17:00
    }

    /**
     * Both strings are empty when dateTime is null. The month name follows the default locale.
     */
    val date: String
        get() = dateTime?.toString(DATE_PATTERN).orEmpty()

    val time: String
        get() = dateTime?.toString(TIME_PATTERN).orEmpty()
}
