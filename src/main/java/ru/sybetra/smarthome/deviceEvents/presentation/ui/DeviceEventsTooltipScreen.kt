/*
 * Root composable of the Events tab: draws DeviceEventsScreen from the fragment's view model state
 * and wires its callbacks. A filter chip stores the type and reloads the history (the filter is
 * applied while loading), an event opens its info screen on the master nav graph, and the
 * visibility and tooltip callbacks go to the view model as intents.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.ui

import androidx.compose.runtime.Composable
import ru.sybetra.smarthome.NavMainDirections
import ru.sybetra.smarthome.deviceEvents.presentation.model.DeviceEventInfoArgs
import ru.sybetra.smarthome.deviceEvents.presentation.mvi.DeviceEventsIntent
import ru.sybetra.smarthome.deviceEvents.presentation.mvi.DeviceEventsScreenState
import ru.sybetra.smarthome.findMasterNavController

@Composable
fun DeviceEventsTooltipScreen(
    fragment: DeviceEventsFragment,
    screenState: DeviceEventsScreenState,
) {
    val viewModel = fragment.viewModel
    DeviceEventsScreen(
        state = screenState,
        onFilterChipClick = { type ->
            viewModel.setTypeFilterChip(type)
            viewModel.loadSkudHistory()
        },
        onEventClick = { eventUi ->
            fragment.findMasterNavController().navigate(
                NavMainDirections.actionGlobalDeviceEventInfoFragment(DeviceEventInfoArgs(eventUi))
            )
        },
        onVisibleScreen = { viewModel.onIntent(DeviceEventsIntent.VisibleScreen) },
        onDismissTooltip = { viewModel.onIntent(DeviceEventsIntent.DismissCurrentTooltip) },
    )
}
