/*
 * The elevators fragment's content: the screen the view model is on (list, floors, settings,
 * autocall list, autocall settings) drawn from its state, with the screens' callbacks sent to the
 * view model. Screens that need a selected elevator fall back to the list while none is selected.
 */
package ru.sybetra.smarthome.smarties.elevators.presentation

import android.content.ClipData
import android.content.ClipboardManager
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ru.sybetra.skudmodule.Models.Elevators.Elevator
import ru.sybetra.smarthome.smarties.elevators.components.AutocallListScreen
import ru.sybetra.smarthome.smarties.elevators.components.AutocallSettingsScreen
import ru.sybetra.smarthome.smarties.elevators.components.ElevatorFloorsScreen
import ru.sybetra.smarthome.smarties.elevators.components.ElevatorSettingsScreen
import ru.sybetra.smarthome.smarties.elevators.components.ElevatorsScreen

/**
 * Picks one screen per composition from currentScreen and selectedElevator. The floors, settings
 * and autocall settings screens each need an elevator; with none selected they fall through to the
 * list.
 */
@Composable
internal fun ElevatorsContent(
    currentScreen: ElevatorScreen,
    viewModel: ElevatorsViewModel,
    selectedElevator: Elevator?,
    state: State<ElevatorsCommonState>,
    clipboard: ClipboardManager,
) {
    // Reading state.value here makes this composable recompose on every change to the common
    // state, which redraws whichever screen is chosen.
    val current = state.value
    // Null when no dispatcher owner is provided; the system back step is then skipped.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The view model first tries to step back among its own screens; only when navigateBack
    // returns false does the press go to the activity's back dispatcher.
    val goBack: () -> Unit = { if (!viewModel.navigateBack()) backDispatcher?.onBackPressed() }
    val elevator = selectedElevator
    // The branches are checked in order. For example, FLOORS with no selected elevator matches
    // none of the first four and shows the list.
    when {
        // An elevator that is missing from either BLE map counts as false. Picking the user floor
        // here saves it with null title and target floor arguments.
        elevator != null && currentScreen == ElevatorScreen.FLOORS -> ElevatorFloorsScreen(
            elevator = elevator,
            isBleInSight = current.bleInSightMap[elevator.id] ?: false,
            isBleOpened = current.bleOpenedMap[elevator.id] ?: false,
            onFloorClick = { floor -> viewModel.callElevatorToFloor(elevator, floor) },
            onBackClick = goBack,
            onSettingsClick = viewModel::openSettings,
            onUserFloorSelected = { floor -> viewModel.saveElevatorSettings(elevator, null, null, floor) },
        )

        // regionHasLowerTenFloor is always false here. Copied text goes to the clipboard labelled
        // with the elevator's title.
        elevator != null && currentScreen == ElevatorScreen.SETTINGS -> ElevatorSettingsScreen(
            elevator = elevator,
            regionHasLowerTenFloor = false,
            onBackClick = goBack,
            onSave = { title, targetFloor, userFloor -> viewModel.saveElevatorSettings(elevator, title, targetFloor, userFloor) },
            onAutocallSettingsClick = { viewModel.openAutocallSettings(elevator, ElevatorScreen.SETTINGS) },
            isAutocallEnabled = viewModel.isAutocallEnabled(elevator.id),
            onCopyInfo = { text -> clipboard.setPrimaryClip(ClipData.newPlainText(elevator.titleStr, text)) },
        )

        // The enabled flag and the starting distance come from view model getters, which are read
        // again on each recomposition.
        elevator != null && currentScreen == ElevatorScreen.AUTOCALL_SETTINGS -> AutocallSettingsScreen(
            elevator = elevator,
            isAutocallEnabled = viewModel.isAutocallEnabled(elevator.id),
            initialDistance = viewModel.getAutocallDistance(elevator.id),
            onBackClick = goBack,
            onAutocallEnabledChange = { enabled -> viewModel.updateAutocallEnabled(elevator, enabled) },
            onDistanceChange = { distance -> viewModel.updateAutocallDistance(elevator, distance) },
        )

        // Needs no selected elevator. A tap opens that elevator's autocall settings without the
        // origin screen that the settings branch passes.
        currentScreen == ElevatorScreen.AUTOCALL_LIST -> AutocallListScreen(
            elevators = current.elevators,
            autocallEnabledMap = current.autocallEnabledMap,
            onElevatorClick = { viewModel.openAutocallSettings(it) },
            onBackClick = goBack,
        )

        else -> ElevatorsScreen(
            elevatorList = current.elevators,
            isLoading = current.isLoading,
            callingElevatorId = current.callingElevatorId,
            successElevatorId = current.successElevatorId,
            bleInSightMap = current.bleInSightMap,
            bleOpenedMap = current.bleOpenedMap,
            // The card's call button sends the elevator to its calling floor: the one chosen in
            // its settings, else the server's target floor.
            onBtnCall = { viewModel.callElevatorToFloor(it, it.settings?.targetFloor ?: it.getTargetFloorById()) },
            handleBackClick = goBack,
            onBtnClick = viewModel::selectElevator,
            onAutoCallClick = viewModel::openAutocallList,
        )
    }
}
