/*
 * Rows of an event list: a date header or one event.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.model

sealed class EventListItem {
    data class DateHeader(val date: String) : EventListItem()
    data class EventItem(val event: EventUi) : EventListItem()
}
