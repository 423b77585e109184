/*
 * Draws a stateless Compose screen where the user picks an address and types a flat number before
 * moving on. Every shown value comes from EnterHandsetInfoState, and every user action goes back
 * up through the lambda parameters, so the caller owns all state changes. A Scaffold holds the app
 * bar and a centred, scrollable column containing the read-only address field, the flat field and
 * the Next button. The keyboard's Send action and the Next button both call onClickNext and then
 * clear focus. An alert dialog is shown whenever state.alertError is non-null.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.textField.RainbowTextField
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation.model.EnterHandsetInfoAlertError
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation.mvi.EnterHandsetInfoState
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog

@Composable
fun EnterHandsetInfoScreen(
    modifier: Modifier = Modifier,
    addressFieldModifier: Modifier = Modifier,
    flatFieldModifier: Modifier = Modifier,
    state: EnterHandsetInfoState,
    onClearAddress: () -> Unit,
    onNewFlatValue: (String) -> Unit,
    onStartAddressSelection: () -> Unit,
    onClickNext: () -> Unit,
    onDismissError: () -> Unit,
    onGoBack: () -> Unit,
) {
    // The same behaviour object goes to the Scaffold's nestedScroll and to RainbowAppBar, so
    // scroll events from the content column reach the app bar.
    val topAppBarScrollBehavior = TopAppBarDefaults
        .pinnedScrollBehavior()

    Scaffold(
        modifier = modifier
            .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        topBar = {
            Column {
                RainbowAppBar(
                    scrollBehavior = topAppBarScrollBehavior,
                    onBackClick = onGoBack
                )
            }
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { innerPadding ->
        val focusManager = LocalFocusManager.current
        // Order matters here. padding(innerPadding) applies the Scaffold's insets, and
        // consumeWindowInsets(innerPadding) marks them as used, so safeDrawingPadding adds only
        // the insets the Scaffold has not already covered. Otherwise the system bar space would be
        // padded twice. verticalScroll comes last, so the padding stays outside the scrolling
        // area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 24.dp)
                .consumeWindowInsets(innerPadding)
                .safeDrawingPadding()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(id = R.string.hint_input_address),
                color = RainbowTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = RainbowTheme.typography.titleLarge,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.we_will_check_for_devices_at_address),
                color = RainbowTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = RainbowTheme.typography.bodyLarge,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // A null address shows as an empty field. Otherwise only the shortened form of the
            // selected address is displayed.
            AddressTextField(
                modifier = addressFieldModifier
                    .fillMaxWidth(),
                address = state.address?.shortened.orEmpty(),
                onClearAddress = onClearAddress,
                onStartAddressSelection = onStartAddressSelection,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The flat field's Send action is wrapped the same way as the button below.
            // onClickNext runs first, and then clearing focus hides the keyboard.
            FlatTextField(
                modifier = flatFieldModifier
                    .fillMaxWidth(),
                flat = state.flat,
                onNewFlatValue = onNewFlatValue,
                onClickNext = {
                    onClickNext()
                    focusManager.clearFocus()
                }
            )
            Spacer(modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.height(24.dp))
            // Alignment.End overrides the column's centred alignment, so only the button sits at
            // the trailing edge. isLoading is taken directly from state and shows the button's
            // loading form during a pending request.
            RainbowFilledButton(
                text = stringResource(id = R.string.next),
                onClick = {
                    onClickNext()
                    focusManager.clearFocus()
                },
                modifier = Modifier.align(Alignment.End),
                isLoading = state.isLoading
            )
            Spacer(modifier = Modifier.height(24.dp))
            Spacer(modifier = Modifier.imePadding())
        }
        // The dialog is composed after the column, inside the Scaffold content. It stays visible
        // until the caller clears alertError, normally in response to onDismissError.
        state.alertError?.let { alertError ->
            ErrorAlertDialog(
                error = alertError,
                onDismissRequest = onDismissError
            )
        }
    }
}

@Composable
private fun AddressTextField(
    modifier: Modifier = Modifier,
    address: String,
    onClearAddress: () -> Unit,
    onStartAddressSelection: () -> Unit
) {
    // The field is disabled, so it cannot be typed into, and a click starts address selection
    // instead. Any change the field reports is treated as a request to clear the address, and the
    // new text is discarded.
    RainbowTextField.Filled(
        modifier = modifier,
        value = address,
        label = stringResource(id = R.string.city_street_and_house_hint),
        onChange = { onClearAddress() },
        singleLine = true,
        enabled = false,
        onClick = { onStartAddressSelection() },
    )
}

@Composable
private fun FlatTextField(
    modifier: Modifier = Modifier,
    flat: String,
    onNewFlatValue: (String) -> Unit,
    onClickNext: () -> Unit
) {
    val label = stringResource(id = R.string.hint_flat)
    // Copying KeyboardOptions.Default changes only the keyboard type and the IME action. It asks
    // for a numeric keyboard whose action key is Send, and Send is the key handled by the onSend
    // below.
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Send,
    )
    // The flat text is not filtered here. Every edit is passed to onNewFlatValue, and the field
    // shows whatever state.flat holds afterwards.
    RainbowTextField.Filled(
        modifier = modifier,
        value = flat,
        label = label,
        onChange = onNewFlatValue,
        singleLine = true,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(
            onSend = {
                onClickNext()
            }
        )
    )
}

@Composable
private fun ErrorAlertDialog(
    error: EnterHandsetInfoAlertError,
    onDismissRequest: () -> Unit,
) {
    // The when is used as an expression and has no else branch, so it must cover every
    // EnterHandsetInfoAlertError constant. Adding a constant to that enum therefore requires a
    // matching message branch here.
    RainbowAlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButtonText = stringResource(id = R.string.button_close),
        text = when (error) {
            EnterHandsetInfoAlertError.NO_HOUSE_NUMBER ->
                stringResource(id = R.string.select_house_number_to_proceed)
            EnterHandsetInfoAlertError.NO_DEVICES_AT_THIS_ADDRESS ->
                stringResource(id = R.string.no_intercoms_at_this_address)
            EnterHandsetInfoAlertError.UNKNOWN_ERROR ->
                stringResource(id = R.string.error_occured_try_again_2)
            EnterHandsetInfoAlertError.TOO_MANY_REQUESTS ->
                stringResource(id = R.string.error_occured_try_later)
        }
    )
}

@Preview
@Composable
fun EnterHandsetInfoScreenPreview() {
    SmarthomeTheme {

    }
}
