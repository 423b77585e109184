/*
 * Renders MeterReadingsScreen in the IDE preview with a mock meter and every callback left as a
 * no-op, so interactions in the preview do nothing.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ru.sybetra.smarthome.services.telemetryNew.compose.states.MeterReadingsScreenState

@Preview(
    showBackground = true,
)
@Composable
fun MeterReadingsPreview() {
    MeterReadingsScreen(
        state = MeterReadingsScreenState().copy(
            displayedMeter = createMockMeter()
        ),
        isLoading = true,
        onSendMeterReadings = {},
        onEnterMeterValueManually = {},
        onAddReport = {},
        onCopyClickForMeterIdentifier = {},
        onCopyClickForSerialNumber = {},
        onNavigateToCharts = {},
        onMaxRetry = {},
        onRetry = {},
        onNavigateToTelemetryList = {},
        onNoteChanged = {},
        onSaveNote = {},
        onClearErrorMessage = {}
    )
}
