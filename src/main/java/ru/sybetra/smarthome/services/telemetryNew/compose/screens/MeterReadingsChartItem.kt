/*
 * Wraps the meter readings chart in a rounded Card for use as a lazy list item, passing the screen
 * state, the readings list and both callbacks unchanged to MeterReadingsChartCardContent.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.screens

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.services.telemetryNew.compose.states.MeterReadingsScreenState
import ru.sybetra.smarthome.services.telemetryNew.presentation.MeterReadings

internal class MeterReadingsChartItem(
    private val state: MeterReadingsScreenState,
    private val onChangePeriodClick: () -> Unit,
    private val readings: List<MeterReadings>,
    private val onChartInitialized: () -> Unit
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(lazyItem: LazyItemScope) {
        // The paddings come before height in the modifier chain, so they sit outside the card: the
        // card itself is 320 dp tall, while the item takes 352 dp vertically (320 plus the 32 dp
        // bottom gap).
        Card(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp)
                .height(320.dp),
            shape = RoundedCornerShape(16.dp)
        ) {
            MeterReadingsChartCardContent(state, onChangePeriodClick, readings, onChartInitialized)
        }
    }
}
