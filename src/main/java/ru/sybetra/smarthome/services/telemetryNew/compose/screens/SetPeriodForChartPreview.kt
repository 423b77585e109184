/*
 * Previews SetPeriodForChartScreen with default PeriodParameters and three no-op callbacks passed
 * by position.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ru.sybetra.smarthome.services.telemetryNew.compose.states.PeriodParameters

@Preview(
    showBackground = true,
)
@Composable
fun SetPeriodForChartPreview() {
    SetPeriodForChartScreen(
        PeriodParameters(),
        {},
        {},
        {}
    )
}
