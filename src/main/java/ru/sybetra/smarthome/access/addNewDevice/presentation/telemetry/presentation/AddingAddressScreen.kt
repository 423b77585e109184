/*
 * Renders a form where the user picks a city, street and house through a separate flow and types
 * an apartment, then submits it with an add button. Every displayed value comes from the
 * AddingAddressScreenState passed in, and every user action is reported through a callback, so the
 * caller owns all changes. The only state held here is whether the empty-fields hint dialog is
 * open. The error dialog and the loading overlay follow flags in the state, so only the caller can
 * hide them again.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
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

/**
 * The apartment text only updates on screen once the caller turns onApartmentInputChange into a
 * new state with that text and recomposes.
 */
@Composable
fun AddingAddressScreen(
    state: AddingAddressScreenState,
    onCityStreetAndHouseClick: () -> Unit,
    onApartmentInputChange: (apartment: String) -> Unit,
    onAddAddressClick: () -> Unit,
    onDismissAddressCreationError: () -> Unit,
    onGoBack: () -> Unit,
) {
    // The same scroll behavior goes to both the Scaffold's nestedScroll and the app bar, which
    // links the bar to scrolling in the content; the pinned variant keeps the bar fixed in place.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // remember keeps the flag across recompositions but not across a configuration change, because
    // it is not rememberSaveable.
    val showEmptyFieldsDialog = remember {
        mutableStateOf(false)
    }

    // Shows a hint dialog instead of submitting while required address fields are empty
    fun onAddButtonClick() {
        // The emptiness test is not done here. It relies on the flag the state already computed,
        // so any mismatch between that flag and the fields shown will not be caught on this
        // screen.
        if (state.areAnyAddressFieldsEmpty) {
            showEmptyFieldsDialog.value = true
        } else {
            onAddAddressClick.invoke()
        }
    }

    // The Scaffold reports the app bar's height through innerPadding; only the form Box applies
    // it.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column {
                RainbowAppBar(
                    title = stringResource(R.string.bt_meter_adding_address),
                    onBackClick = onGoBack,
                    scrollBehavior = scrollBehavior,
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = RainbowTheme.colors.bgSecondary,
                    ),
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
                Column {
                    RainbowTextField.Filled(
                        modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth(),
                        value = state.address?.full ?: "",
                        label = stringResource(R.string.bt_meter_city_street_house),
                        onValueChange = {},
                        readOnly = true,
                        singleLine = true,
                        onClick = onCityStreetAndHouseClick,
                    )

                    RainbowTextField.Filled(
                        modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth(),
                        value = state.apartment,
                        label = stringResource(R.string.bt_meter_apartment),
                        onValueChange = { newText -> onApartmentInputChange(newText) },
                        singleLine = true,
                    )

                    Text(
                        text = stringResource(R.string.bt_meter_leave_blank_for_private_house),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        color = RainbowTheme.colors.textSecondary,
                        style = RainbowTheme.typography.bodySmall,
                    )
                }

                // The button is a sibling of the Column inside the Box and is aligned to the
                // bottom end, so it stays at the bottom however tall the form is.
                RainbowFilledButton(
                    text = stringResource(R.string.bt_meter_add_button),
                    onClick = ::onAddButtonClick,
                    modifier = Modifier.align(Alignment.BottomEnd).padding(end = 8.dp, bottom = 16.dp),
                )

                // This dialog is dismissed locally by clearing the remembered flag, without
                // involving the caller.
                if (showEmptyFieldsDialog.value) {
                    EmptyFieldsAlertDialog(
                        onDismissRequest = {
                            showEmptyFieldsDialog.value = false
                        },
                    )
                }

                // Dismissal goes to the caller, so the dialog stays visible until the caller
                // produces a state with the flag cleared.
                if (state.isAddressCreationErrorDisplayed) {
                    AddressCreationErrorAlertDialog(
                        onDismissRequest = onDismissAddressCreationError,
                    )
                }
            }

            if (state.isLoading) {
                // It comes after the Box in the content lambda, so it is drawn on top of the form
                // and button. innerPadding is not applied to it.
                LoadingOverlay()
            }
        },
    )
}

/**
 * A translucent scrim with a centered spinner. Its inner Box consumes pointer input, which blocks
 * interaction with whatever lies beneath it.
 */
@Composable
fun LoadingOverlay() {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        // Swallows touches so the screen underneath is not interactive while loading
        Box(
            modifier = Modifier.fillMaxSize().pointerInput(Unit) { },
            contentAlignment = Alignment.TopStart,
        ) {
            // White at alpha 0.5 dims the form behind it while keeping it visible.
            Box(
                Modifier.fillMaxSize().background(
                    color = RainbowTheme.colors.white.copy(
                        alpha = 0.5f,
                    ),
                ),
            )
            RainbowCircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

/**
 * The hint shown when the add button is pressed while the state reports empty address fields. It
 * has only a close action, which runs onDismissRequest.
 */
@Composable
fun EmptyFieldsAlertDialog(
    onDismissRequest: () -> Unit,
) {
    val buttonText = stringResource(id = R.string.bt_meter_close_button)
    RainbowAlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButtonText = buttonText,
        title = stringResource(R.string.bt_meter_enter_full_address),
        text = stringResource(R.string.bt_meter_enter_city_street_house_for_continue),
    )
}

/**
 * Same layout as the empty-fields dialog but with the creation-failure texts. Its close action
 * calls the caller's dismiss callback.
 */
@Composable
fun AddressCreationErrorAlertDialog(
    onDismissRequest: () -> Unit,
) {
    val buttonText = stringResource(id = R.string.bt_meter_close_button)
    RainbowAlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButtonText = buttonText,
        title = stringResource(R.string.bt_meter_failed_to_create_address),
        text = stringResource(R.string.bt_meter_try_later_create_address),
    )
}

/**
 * Previews the initial empty state in a dark palette with a black primary background. Because
 * areAnyAddressFieldsEmpty is true, pressing add would open the hint dialog, and all callbacks are
 * no-ops.
 */
@Composable
@Preview(showBackground = false)
fun AddingAddressScreenPreview() {
    SmarthomeTheme(
        colors = getDefaultSmarthomeDarkColorPalette(
            bgPrimary = RainbowPalette.black,
        ),
    ) {
        AddingAddressScreen(
            state = AddingAddressScreenState(
                address = null,
                apartment = "",
                areAnyAddressFieldsEmpty = true,
                isLoading = false,
                isAddressCreationErrorDisplayed = false,
            ),
            onCityStreetAndHouseClick = {},
            onApartmentInputChange = {},
            onAddAddressClick = {},
            onGoBack = {},
            onDismissAddressCreationError = {},
        )
    }
}
