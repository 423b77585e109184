/*
 * Renders a stepped screen for adding a telemetry meter inside a Scaffold with a pinned app bar.
 * AddElehantScreen keeps the current step in saveable state and swaps between FirstStepContent and
 * SecondStepContent below a shared image. The first step advances only when the caller's
 * permission check returns true. The second step passes its two buttons straight to the caller's
 * QR and manual-entry callbacks. Back navigation, scanning and manual entry are all done by
 * callbacks, so the screen itself keeps no state beyond the step.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.button.RainbowOutlinedButton
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette

/**
 * All side effects come from the caller; this composable only invokes the permission check, scan,
 * manual-entry and back callbacks and never performs those actions itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddElehantScreen(
    onCheckPermissions: () -> Boolean,
    onPermissionsGranted: () -> Unit,
    onClickScanQR: () -> Unit,
    onClickInputManually: () -> Unit,
    onGoBack: () -> Unit
) {
    // The pinned behavior keeps the bar fixed, and it receives scroll events only because the
    // Scaffold modifier attaches its nestedScrollConnection; without that attachment the bar would
    // not react to content scroll.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // rememberSaveable keeps the step across recomposition and activity recreation, so rotating
    // the device does not return the user to the first step; each fresh entry into the screen
    // starts at FirstStep.
    var currentScreen by rememberSaveable { mutableStateOf<ScreenStep>(ScreenStep.FirstStep) }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RainbowAppBar(
                    title = stringResource(R.string.telemetry_meters),
                    onNavigationIconClick = onGoBack,
                    topAppBarScrollBehavior = scrollBehavior,
                    color = TopAppBarDefaults.topAppBarColors(
                        containerColor = RainbowTheme.colors.bgSecondary
                    )
                )
            }
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { innerPadding ->
        Column(
            modifier = Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image sits outside the when, so both steps show it; the null description marks
            // it as decorative for accessibility services.
            Image(
                painter = painterResource(R.drawable.ic_access_telemetry_meter),
                contentDescription = null,
                modifier = Modifier.size(180.dp)
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The step composables emit their texts and buttons directly into this Column, so they
            // inherit its horizontal centering and vertical scrolling.
            when (currentScreen) {
                ScreenStep.FirstStep -> {
                    FirstStepContent(
                        onNextStep = {
                            if (onCheckPermissions()) {
                                currentScreen = ScreenStep.SecondStep
                            }
                        }
                    )
                }

                ScreenStep.SecondStep -> {
                    // No shown code sets the step back to FirstStep, so leaving this step happens
                    // only through the callbacks or onGoBack.
                    SecondStepContent(
                        onClickScanQR = onClickScanQR,
                        onClickGoToAddresses = onClickInputManually
                    )
                }
            }
        }
    }
}

/**
 * Has no layout of its own and relies on the calling Column to stack its children; the 70 dp
 * bottom padding on the button adds space beneath it inside the scrolling column.
 */
@Composable
fun FirstStepContent(
    onNextStep: () -> Unit
) {
    Text(
        text = stringResource(R.string.bt_meter_add_meter),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        color = RainbowTheme.colors.textPrimary,
        textAlign = TextAlign.Center,
        style = RainbowTheme.typography.titleLarge
    )

    Spacer(modifier = Modifier.height(16.dp))

    Text(
        text = stringResource(R.string.bt_meter_bluetooth_required),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        color = RainbowTheme.colors.textSecondary,
        textAlign = TextAlign.Center,
        style = RainbowTheme.typography.bodyLarge
    )

    Spacer(modifier = Modifier.height(40.dp))

    RainbowFilledButton(
        text = stringResource(R.string.bt_meter_continue),
        onClick = onNextStep,
        modifier = Modifier.padding(bottom = 70.dp)
    )
}

/**
 * Like FirstStepContent, emits its children into the caller's layout. The filled button gives
 * scanning the primary emphasis, and the outlined button offers manual entry as the alternative.
 */
@Composable
fun SecondStepContent(
    onClickScanQR: () -> Unit,
    onClickGoToAddresses: () -> Unit
) {
    Text(
        text = stringResource(R.string.bt_meter_scan_qr_or_enter_number),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        color = RainbowTheme.colors.textPrimary,
        textAlign = TextAlign.Center,
        style = RainbowTheme.typography.titleLarge
    )

    Spacer(modifier = Modifier.height(16.dp))

    Text(
        text = stringResource(R.string.bt_meter_qr_code_and_number_on_cover),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        color = RainbowTheme.colors.textSecondary,
        textAlign = TextAlign.Center,
        style = RainbowTheme.typography.bodyLarge
    )

    Spacer(modifier = Modifier.height(40.dp))

    RainbowFilledButton(
        text = stringResource(R.string.bt_meter_scan_qr_code),
        onClick = onClickScanQR
    )

    Spacer(modifier = Modifier.height(8.dp))

    RainbowOutlinedButton(
        text = stringResource(R.string.bt_meter_enter_manually),
        onClick = onClickGoToAddresses,
        modifier = Modifier.padding(bottom = 10.dp)
    )
}

/**
 * Previews the whole flow; onCheckPermissions returns true, so pressing continue in interactive
 * mode moves to the second step.
 */
@Composable
@Preview(showSystemUi = true)
fun AddTelemetryDeviceScreenPreview() {
    SmarthomeTheme(
        colors = getDefaultSmarthomeDarkColorPalette(bgPrimary = RainbowPalette.Black)
    ) {
        AddElehantScreen(
            onCheckPermissions = { true },
            onPermissionsGranted = {},
            onClickScanQR = {},
            onClickInputManually = {},
            onGoBack = {}
        )
    }
}

/**
 * Renders the second step on its own, because the full screen always opens on FirstStep.
 */
@Composable
@Preview(showSystemUi = true)
fun SecondStepPreview() {
    SmarthomeTheme(
        colors = getDefaultSmarthomeDarkColorPalette(bgPrimary = RainbowPalette.Black)
    ) {
        SecondStepContent(
            onClickScanQR = {},
            onClickGoToAddresses = {}
        )
    }
}
