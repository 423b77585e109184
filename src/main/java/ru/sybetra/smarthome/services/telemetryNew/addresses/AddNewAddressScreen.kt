/*
 * Renders the address-adding screen as stateless Compose UI driven by AddingAddressScreenState,
 * with every user action sent back through a callback. It has a read-only city/street/house field
 * that hands selection to the caller, an editable apartment field and an add button. The button
 * goes through onAddButtonClick, which either opens a locally remembered empty-fields dialog or
 * forwards to onAddAddressClick. The creation-error dialog and the loading overlay come only from
 * state flags, so the caller owns and clears them.
 */
package ru.sybetra.smarthome.services.telemetryNew.addresses

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.progress.RainbowCircularProgressIndicator
import ru.sybetra.rainbowcompose.components.textField.RainbowTextField
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.mvi.AddingAddressScreenState
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddNewAddressScreen(
    state: AddingAddressScreenState,
    onCityStreetAndHouseClick: () -> Unit,
    onApartmentInputChange: (String) -> Unit,
    onAddAddressClick: () -> Unit,
    onDismissAddressCreationDialog: () -> Unit,
    onGoBack: () -> Unit,
) {
    // The same behaviour feeds both the app bar and the Scaffold's nestedScroll modifier, so they
    // share one scroll connection. The pinned variant keeps the bar from collapsing.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // This flag is local UI state kept outside AddingAddressScreenState. remember holds it across
    // recompositions, but it resets when the screen leaves composition.
    val showEmptyFieldsDialog = remember { mutableStateOf(false) }

    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column {
                RainbowAppBar(
                    title = stringResource(R.string.bt_meter_adding_address),
                    onNavigateBack = onGoBack,
                    scrollBehavior = scrollBehavior,
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = RainbowTheme.colors.bgSecondary
                    )
                )
            }
        },
        containerColor = RainbowTheme.colors.bgSecondary,
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The field is neither editable nor focusable, so onValueChange can stay a
                    // no-op. It only shows state.address?.full, or an empty string while the
                    // address is null, and sends taps to onCityStreetAndHouseClick.
                    RainbowTextField.Filled(
                        enabled = true,
                        editable = false,
                        focusable = false,
                        singleLine = true,
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .fillMaxWidth(),
                        value = state.address?.full.orEmpty(),
                        label = stringResource(R.string.bt_meter_city_street_house),
                        onClick = onCityStreetAndHouseClick,
                        onValueChange = {},
                    )

                    // The value is read back from state, so typed text appears only after the
                    // caller stores it in state.apartment via onApartmentInputChange. A caller
                    // that ignores the callback leaves the field unchanged.
                    RainbowTextField.Filled(
                        singleLine = true,
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .fillMaxWidth(),
                        value = state.apartment,
                        label = stringResource(R.string.bt_meter_apartment),
                        onValueChange = { apartment -> onApartmentInputChange(apartment) },
                    )

                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        text = stringResource(R.string.bt_meter_leave_blank_for_private_house),
                        color = RainbowTheme.colors.textSecondary,
                        style = RainbowTheme.typography.bodySmall,
                    )
                }

                // The button is aligned to the Box's bottom-end corner, so it floats over the
                // field column rather than following it. The click goes through onAddButtonClick
                // instead of calling onAddAddressClick directly.
                RainbowFilledButton(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 8.dp, bottom = 16.dp),
                    text = stringResource(R.string.bt_meter_add_button),
                    onClick = {
                        onAddButtonClick(
                            state = state,
                            onAddAddressClick = onAddAddressClick,
                            showEmptyFieldsDialog = showEmptyFieldsDialog
                        )
                    },
                )

                // Dismissing only resets the local flag, and no callback reaches the caller.
                if (showEmptyFieldsDialog.value) {
                    EmptyFieldsAlertDialog(
                        onDismissRequest = { showEmptyFieldsDialog.value = false }
                    )
                }

                // This dialog follows a state flag rather than local state. It stays visible until
                // the caller clears isAddressCreationErrorDisplayed in response to
                // onDismissAddressCreationDialog.
                if (state.isAddressCreationErrorDisplayed) {
                    AddressCreationErrorAlertDialog(onDismissRequest = onDismissAddressCreationDialog)
                }
            }
            if (state.isLoading) {
                // The overlay is emitted after the Box in the Scaffold content, so it is drawn
                // above the fields, the button and the dialogs' host Box.
                LoadingOverlay()
            }
        },
    )
}

/**
 * The click is checked before anything is submitted. When state.areAnyAddressFieldsEmpty is true,
 * only the dialog flag is set and onAddAddressClick is not called. When it is false, the caller's
 * handler runs and the flag is left untouched.
 */
private fun onAddButtonClick(
    state: AddingAddressScreenState,
    onAddAddressClick: () -> Unit,
    showEmptyFieldsDialog: MutableState<Boolean>,
) {
    if (state.areAnyAddressFieldsEmpty) showEmptyFieldsDialog.value = true
    else onAddAddressClick()
}

@Composable
fun LoadingOverlay() {
    Box {
        // The empty pointerInput handler makes this full-size layer a touch target above the
        // screen content while loading.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {}
        ) {
            // This is a white scrim at 50% alpha, drawn beneath the centred spinner so that the
            // content stays faintly visible.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(RainbowTheme.colors.white.copy(alpha = 0.5f))
            )
            RainbowCircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * This dialog shows the prompt to complete the address. Its only button is labelled with the close
 * string, and dismissal goes to onDismissRequest.
 */
@Composable
fun EmptyFieldsAlertDialog(
    onDismissRequest: () -> Unit,
) {
    RainbowAlertDialog(
        title = stringResource(R.string.bt_meter_enter_full_address),
        text = stringResource(R.string.bt_meter_enter_city_street_house_for_continue),
        onDismissRequest = onDismissRequest,
        confirmButtonText = stringResource(R.string.bt_meter_close_button),
    )
}

/**
 * This dialog shows the address-creation failure message. It uses the same layout and close label
 * as EmptyFieldsAlertDialog, differing only in its title and body strings.
 */
@Composable
fun AddressCreationErrorAlertDialog(
    onDismissRequest: () -> Unit,
) {
    RainbowAlertDialog(
        title = stringResource(R.string.bt_meter_failed_to_create_address),
        text = stringResource(R.string.bt_meter_try_later_create_address),
        onDismissRequest = onDismissRequest,
        confirmButtonText = stringResource(R.string.bt_meter_close_button),
    )
}

/**
 * The preview renders the screen with a default AddingAddressScreenState under the dark palette on
 * a black background. All callbacks are no-ops, so interactions change nothing.
 */
@Composable
fun AddingAddressScreenPreview() {
    SmarthomeTheme(
        colors = getDefaultSmarthomeDarkColorPalette(bgPrimary = RainbowPalette.black)
    ) {
        AddNewAddressScreen(
            state = AddingAddressScreenState(),
            onGoBack = {},
            onApartmentInputChange = {},
            onCityStreetAndHouseClick = {},
            onAddAddressClick = {},
            onDismissAddressCreationDialog = {},
        )
    }
}
