/*
 * Supplies the meter readings screen's app bar as a plain composable lambda. It shows the device
 * type's display name, a back button and the given scroll behaviour on the theme's secondary
 * background colour.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.services.telemetryNew.compose.states.MeterReadingsScreenState

internal class MeterReadingsTopBarContent(
    private val state: MeterReadingsScreenState,
    private val onGoBack: () -> Unit,
    private val scrollBehavior: TopAppBarScrollBehavior
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column {
            // If currentDevice or its type is null, the title falls back to the unknown_device
            // string resource instead of failing.
            val title = state.currentDevice?.type?.verboseName ?: stringResource(R.string.unknown_device)
            RainbowAppBar(
                text = title,
                onBackButtonPressed = onGoBack,
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary
                )
            )
        }
    }
}
