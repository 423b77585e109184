package ru.sybetra.smarthome.events.passages.data.model

import org.joda.time.DateTime

/**
 * Элемент списка проходов.
 */
sealed interface PassageListItem {

    /**
     * Элемент с датой.
     *
     * @property dateTime Дата.
     */
    data class DateItem(
        val dateTime: DateTime?,
    ) : PassageListItem

    /**
     * Элемент с проходом.
     *
     * @property passage Данные прохода.
     */
    data class PassageItem(
        val passage: Passage,
    ) : PassageListItem
}
