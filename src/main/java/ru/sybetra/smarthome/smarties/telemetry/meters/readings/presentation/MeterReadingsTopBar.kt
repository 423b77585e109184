/*
 * The app bar of MeterReadingsScreen: the meter type's name, or "unknown device", with a back
 * action, on the secondary background. Written from its caller in MeterReadingsScreen.kt; the
 * older copy is services/telemetryNew/compose/screens/MeterReadingsTopBarContent.kt.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation

import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

@Composable
fun meterReadingsTopBar(
    state: MeterReadingsScreenState,
    onGoBack: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    RainbowAppBar(
        title = state.currentDevice?.type?.verboseName ?: stringResource(R.string.unknown_device),
        onBackClick = onGoBack,
        scrollBehavior = scrollBehavior,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = RainbowTheme.colors.bgSecondary),
    )
}
