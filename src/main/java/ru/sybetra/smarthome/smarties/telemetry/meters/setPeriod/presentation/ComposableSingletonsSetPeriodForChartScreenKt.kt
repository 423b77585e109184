/*
 * Keeps one composable lambda in a singleton object, so SetPeriodForChartScreen can be rendered on
 * its own, with no hosting fragment, navigation arguments or saved state.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.setPeriod.presentation

import androidx.compose.runtime.Composable
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.PeriodParameters

internal object ComposableSingletonsSetPeriodForChartScreenKt {
    // Screen with default parameters and no-op callbacks
    internal val lambda1: @Composable () -> Unit = {
        SetPeriodForChartScreen(
            selectedPeriodParameters = PeriodParameters(),
            new = {},
            update = {},
            navigateBack = {},
        )
    }
}
