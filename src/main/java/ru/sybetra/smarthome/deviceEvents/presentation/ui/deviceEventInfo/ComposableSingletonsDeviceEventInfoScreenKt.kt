package ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo

import androidx.compose.runtime.Composable

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.deviceEvents.presentation.model.EventUi
import ru.sybetra.smarthome.deviceEvents.presentation.mvi.DeviceEventsType
import ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo.state.DeviceEventInfoScreenState

// Sample content of the event info screen, used for previews
internal val deviceEventInfoScreenPreviewContent: @Composable () -> Unit = {
    DeviceEventInfoScreen(
        state =
            DeviceEventInfoScreenState(
                event =
                    EventUi(
                        id = "1",
                        date = "2024-01-15",
                        time = "14:30",
                        description = "",
                        titleEventResId =
                            R.string.event_item_call_title,
                        type = DeviceEventsType.INTERCOM,
                        address = "ул.Пушкина 2 ",
                        eventPhotoUrl = "",
                        url = "",
                        0L,
                    ),
            ),
        onIntent = {},
    )
}
