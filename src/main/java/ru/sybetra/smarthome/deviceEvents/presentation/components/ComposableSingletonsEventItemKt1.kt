/*
 * Shows EventItem in the preview pane with a sample call event.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.deviceEvents.presentation.model.EventUi
import ru.sybetra.smarthome.deviceEvents.presentation.mvi.DeviceEventsType

/**
 * Preview: событие вызова.
 */
@Preview
@Composable
private fun EventItemCallPreview(): Unit {
    // Only the id, date, time, address and call title are filled in; the other strings are empty
    // and archiveTime is zero.
    val pair: EventUi = EventUi(
        id = "1",
        date = "2024-01-15",
        time = "14:30",
        type = DeviceEventsType.INTERCOM,
        titleId = R.string.event_item_call_title,
        address = "ул. Примерная 1",
        previewUrl = "",
        url = "",
        cameraNum = "",
        archiveTime = 0L
    )
    // The click callback does nothing, so taps in the preview have no effect.
    EventItem(
        event = pair,
        onClick = {
            // do nothing
        }
    )
}
