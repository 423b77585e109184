package ru.sybetra.smarthome.access.intercom.addIntercom

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import ru.sybetra.smarthome.access.addNewDevice.presentation.AddCameraIntercomActivity
import ru.sybetra.smarthome.navigateToApplyByAddressFragment
import ru.sybetra.smarthome.navigateToReaderQRFragment
import ru.sybetra.smarthome.popUp

/**
 * The ways to add an intercom inside AddIntercomFragment. Requests by address, by a handset call and
 * a new camera or intercom of the add-camera wizard are services of the user's own provider, so they
 * are offered to its users only.
 */
@Composable
fun AddIntercomScreen(
    isHandsetWarningShown: Boolean,
    fragment: AddIntercomFragment,
    isSybetraUser: Boolean,
) {
    val viewModel = remember(fragment) { ViewModelProvider(fragment)[AddIntercomViewModel::class.java] }
    AddIntercomScreen(
        isHandsetWarningShown = isHandsetWarningShown,
        onDismissHandsetWarning = { viewModel.showHandsetWarning(false) },
        onClickHandset = if (isSybetraUser) ({ viewModel.checkHandsetAccessAvailability() }) else null,
        onClickQr = { fragment.navigateToReaderQRFragment() },
        onClickApplyByAddress = if (isSybetraUser) ({ fragment.navigateToApplyByAddressFragment() }) else null,
        onClickAddNewDevice = if (isSybetraUser) ({ AddCameraIntercomActivity.start(fragment.requireContext()) }) else null,
        onClickAddTelemetry = { fragment.openAddTelemetryDevice() },
        onGoBack = fragment::popUp,
    )
}
