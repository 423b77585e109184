/*
 * Holds reusable Compose lambdas as single instances: a square shimmer placeholder for lazy grid
 * cells, and two fixed renderings of TelemetryMainScreen. One rendering uses mock meter and sensor
 * lists and the other an error state, and neither keeps any state of its own.
 */
package ru.sybetra.smarthome.smarties.telemetry.main.presentation

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.sybetra.smarthome.compose.components.shimmer.Shimmer
import ru.sybetra.smarthome.smarties.telemetry.mocks.mockMetersList
import ru.sybetra.smarthome.smarties.telemetry.mocks.mockSensorsList

internal object ComposableSingletonsTelemetryMainScreen {

    // Square shimmer placeholder for a grid item
    val lambda1: @Composable LazyGridItemScope.(Int) -> Unit = {
        Shimmer(
            0.dp,
            Modifier.fillMaxWidth().aspectRatio(1f),
            shape = RoundedCornerShape(32.dp),
        )
    }

    /**
     * Fills the screen with mock meters and sensors and passes five empty callbacks, so user
     * actions here have no effect.
     */
    val lambda2: @Composable () -> Unit = {
        TelemetryMainScreen(
            TelemetryMainState(
                metersList = mockMetersList(),
                sensorsList = mockSensorsList(),
            ),
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Sets only isError, so every other state field keeps its default.
     */
    val lambda3: @Composable () -> Unit = {
        TelemetryMainScreen(
            TelemetryMainState(isError = true),
            {},
            {},
            {},
            {},
            {},
        )
    }
}
