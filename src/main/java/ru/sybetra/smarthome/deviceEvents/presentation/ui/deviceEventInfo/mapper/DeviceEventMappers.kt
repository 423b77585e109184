/*
 * Turns intercom access history records into EventUi models, builds a flat list with a date header
 * before each run of same-date events, and filters events by type. Every record is given the
 * intercom type's call title resource.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo.mapper

import ru.sybetra.skudmodule.Models.SkudHistory
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.deviceEvents.presentation.model.EventListItem
import ru.sybetra.smarthome.deviceEvents.presentation.model.EventUi
import ru.sybetra.smarthome.deviceEvents.presentation.mvi.DeviceEventsType
import ru.sybetra.smarthome.helpers.Utils

private const val DATE_PATTERN = "HH:mm"
private const val DEFAULT_ID = 0

/**
 * A null preview or url becomes an empty string; the same time value gives the date string, the
 * HH:mm time and the raw timestamp.
 */
fun SkudHistory.toEventUi(): EventUi = EventUi(
    id,
    Utils.millsToDateString(time, false, null),
    Utils.millsToDateStringWithPattern(time, DATE_PATTERN),
    preview ?: "",
    getTypeStringResId(DeviceEventsType.INTERCOM),
    address = address,
    url = url ?: "",
    cameraNum = cameraNum,
    archiveTime = time
)

fun List<SkudHistory>.toEventUiList(): List<EventUi> = map { it.toEventUi() }

/**
 * Headers only split adjacent runs, so the input should already be ordered by date: dates A, A, B
 * give Header A, A1, A2, Header B, B1.
 */
fun List<EventUi>.toEventListItems(): List<EventListItem> {
    val list = mutableListOf<EventListItem>()
    forEachIndexed { index, eventUi ->
        val date = eventUi.date
        // A date header starts each group of events sharing the same date
        if (index == 0 || date != this[index - 1].date) {
            list.add(EventListItem.DateHeader(date))
        }
        list.add(EventListItem.EventItem(eventUi))
    }
    return list
}

/**
 * ALL returns this same list unfiltered; any other type keeps only events whose type equals it.
 */
fun List<EventUi>.filterByType(filterType: DeviceEventsType): List<EventUi> {
    if (filterType != DeviceEventsType.ALL) {
        return filter { it.type == filterType }
    }
    return this
}

/**
 * Only INTERCOM has a title resource; the other types map to 0.
 */
private fun getTypeStringResId(type: DeviceEventsType): Int = when (type) {
    DeviceEventsType.ALL,
    DeviceEventsType.CAMERAS,
    DeviceEventsType.BARRIER -> 0
    DeviceEventsType.INTERCOM -> R.string.event_item_call_title
}
