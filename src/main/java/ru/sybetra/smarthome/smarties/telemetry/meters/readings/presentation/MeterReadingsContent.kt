/*
 * MeterReadingsContent: MeterReadingsScreen wired to the fragment's MeterReadingsViewModel (the
 * one the fragment created, found through the fragment's ViewModelStore) and to the telemetry
 * routes. MeterReadingsFragment passes its state, the scanning flag and its own navigation.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import ru.sybetra.smarthome.navigation.navigateToMeterCorrectionFragment
import ru.sybetra.smarthome.navigation.navigateToSetPeriodForChartFragment

/**
 * Holds no state of its own. Every change on the screen goes through the view model's methods or
 * the lambdas passed in.
 */
@Composable
fun MeterReadingsContent(
    state: MeterReadingsScreenState,
    isScanning: Boolean,
    navigateBack: () -> Unit,
    navigateToChangeResource: (Int) -> Unit,
    navigateToChangeAddress: (Int) -> Unit,
    startScanning: () -> Unit,
) {
    val view = LocalView.current
    // findFragment walks up from the composition's view and throws if no MeterReadingsFragment
    // holds it. The provider returns the instance already stored under MeterReadingsViewModel.
    val viewModel = ViewModelProvider(view.findFragment<MeterReadingsFragment>())[MeterReadingsViewModel::class.java]
    // The correction route gets the screen's name and the current device's number, or an empty
    // serial when there is no current device. Retry first hides the not-found message, then scans
    // again. Saving a name renames the meter to state.name as of this composition.
    MeterReadingsScreen(
        state = state,
        isScanning = isScanning,
        onChartInitialized = viewModel::initChart,
        onMeterCorrectionClick = {
            view.findFragment<MeterReadingsFragment>()
                .navigateToMeterCorrectionFragment(state.name, state.currentDevice?.number.orEmpty())
        },
        onMeterDeletionClick = viewModel::deleteMeter,
        onChangeAddressClick = navigateToChangeAddress,
        onChangeResourceClick = navigateToChangeResource,
        onUpdateReadingsClick = startScanning,
        onChangePeriodClick = {
            view.findFragment<MeterReadingsFragment>().navigateToSetPeriodForChartFragment(state.periodParameters)
        },
        onRetryScanning = {
            viewModel.hideDeviceNotFound()
            startScanning()
        },
        onDismissDeviceNotFound = viewModel::hideDeviceNotFound,
        onNameInputChanged = viewModel::updateMeterNameInput,
        onNameSaved = { viewModel.renameMeter(state.name) },
        onRefresh = viewModel::refreshData,
        onGoBack = navigateBack,
    )
}
