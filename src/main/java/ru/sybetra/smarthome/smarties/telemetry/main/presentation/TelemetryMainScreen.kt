/*
 * Draws the telemetry screen: a top app bar over a square-card grid of meters followed by sensors,
 * or a grid of shimmer placeholders while loading. TelemetryMainScreen only reads
 * TelemetryMainState and reports user actions by item id through its callbacks, so the owner of
 * the state decides what each click or refresh does. Copying a meter value is partly handled here:
 * the callback fires, then the value goes to the clipboard with haptic feedback. Two previews
 * render the loaded and loading states.
 */
package ru.sybetra.smarthome.smarties.telemetry.main.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.pullRefresh.RainbowPullToRefreshBox
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.annotations.PreviewPortraitLandscape
import ru.sybetra.smarthome.compose.calculateColumns
import ru.sybetra.smarthome.compose.components.device.DeviceState
import ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterCard
import ru.sybetra.smarthome.compose.components.device.telemetry.meter.UnknownMeter
import ru.sybetra.smarthome.compose.components.device.telemetry.meter.ColdWaterMeter
import ru.sybetra.smarthome.compose.components.device.telemetry.sensor.TelemetrySensorCard
import ru.sybetra.smarthome.compose.components.device.telemetry.sensor.TelemetrySensorType
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.smarties.telemetry.domain.Meter
import ru.sybetra.telemetrymodule.newtelemetry.models.sensors.SensorModel
import ru.sybetra.telemetrymodule.newtelemetry.models.sensors.SensorType

/**
 * Spacing in dp, used for the top and side content padding and for the gaps between cards in both
 * the real and the shimmer grid, so switching between them keeps the layout steady.
 */
private const val CARD_SPACING = 16

/**
 * Stateless screen whose callbacks take the id of the tapped meter or sensor, never the model
 * itself.
 */
@Composable
fun TelemetryMainScreen(
    state: TelemetryMainState,
    onMeterCardClick: (Int) -> Unit,
    onMeterCopyBtnClick: (Int) -> Unit,
    onSensorCardClick: (Int) -> Unit,
    onRefresh: () -> Unit,
    onGoBack: () -> Unit,
) {
    // The pinned behaviour keeps the app bar fixed; feeding its nestedScrollConnection into the
    // Scaffold lets the bar react to grid scrolling, for example by changing its elevation colour.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val clipboardManager = LocalClipboardManager.current
    val haptic = LocalHapticFeedback.current

    Scaffold(
        modifier = Modifier.nestedScroll(connection = scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(id = R.string.telemetry),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = RainbowTheme.colors.bgSecondary),
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { innerPadding ->
        if (state.isLoading) {
            // While loading, the shimmer grid replaces the whole content, so pull-to-refresh and
            // the real cards are not shown.
            ShimmerLayout(innerPadding = innerPadding)
        } else {
            // Only the top of innerPadding is applied here, keeping the grid below the app bar;
            // the refresh indicator is given a constant false rather than a value from state.
            RainbowPullToRefreshBox(
                isRefreshing = false,
                onRefresh = onRefresh,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = innerPadding.calculateTopPadding()),
            ) {
                // The column count comes from calculateColumns, the same call the shimmer grid
                // uses, so placeholders and real cards line up.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(calculateColumns()),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues().withDefaultContentPadding(
                        top = CARD_SPACING.dp,
                        start = CARD_SPACING.dp,
                        end = CARD_SPACING.dp,
                    ),
                    verticalArrangement = Arrangement.spacedBy(CARD_SPACING.dp),
                    horizontalArrangement = Arrangement.spacedBy(CARD_SPACING.dp),
                ) {
                    // Keying by meter id lets Compose keep each card's state when the list changes
                    // order. A meter with no entry in copyableDevicesState falls back to
                    // DeviceState.DEFAULT, and a null customName falls back to the type's
                    // fullName. The copy action first calls onMeterCopyBtnClick, then puts
                    // uiValue.value on the clipboard (an empty string if it is null), then plays a
                    // long-press haptic.
                    items(state.meters, key = { "meter_${it.id}" }) { meter ->
                        TelemetryMeterCard(
                            state = state.copyableDevicesState[meter.id] ?: DeviceState.DEFAULT,
                            title = meter.customName ?: meter.type.fullName,
                            meterValue = meter.uiValue,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f),
                            onClick = { onMeterCardClick(meter.id) },
                            onCopyActionClick = {
                                onMeterCopyBtnClick(meter.id)
                                clipboardManager.setText(AnnotatedString(meter.uiValue.value ?: ""))
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            },
                        )
                    }

                    // Sensor cards come after all meter cards. The title falls back to the sensor
                    // type's toString when null, and the card type is WATER for every sensor,
                    // whatever its actual type.
                    items(state.sensors, key = { "sensor_${it.id}" }) { sensor ->
                        TelemetrySensorCard(
                            title = sensor.title ?: sensor.type.toString(),
                            type = TelemetrySensorType.WATER,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f),
                            onClick = { onSensorCardClick(sensor.id) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Unlike the loaded grid, this applies the full innerPadding as content padding instead of only
 * its top part.
 */
@Composable
private fun ShimmerLayout(innerPadding: PaddingValues) = ShimmerProvider {
    LazyVerticalGrid(
        columns = GridCells.Fixed(calculateColumns()),
        contentPadding = innerPadding.withDefaultContentPadding(
            top = CARD_SPACING.dp,
            start = CARD_SPACING.dp,
            end = CARD_SPACING.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(CARD_SPACING.dp),
        horizontalArrangement = Arrangement.spacedBy(CARD_SPACING.dp),
    ) {
        // Four placeholder meter cards in LOADING state, with a dotted name, empty value fields
        // and a click handler that does nothing.
        items(4) {
            TelemetryMeterCard(
                state = DeviceState.LOADING,
                title = "•••••••••••",
                meterValue = UnknownMeter(
                    value = "",
                    unit = "",
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                onClick = {},
            )
        }
    }
}

/**
 * Loaded state with one named cold-water meter and one untitled sensor, so the sensor card shows
 * its type as the title.
 */
@PreviewPortraitLandscape
@Composable
fun TelemetryMainScreenPreview() = SmarthomeTheme {
    TelemetryMainScreen(
        state = TelemetryMainState(
            meters = listOf(
                Meter(
                    id = 1,
                    type = Meter.Type(id = 1, fullName = "Холодная вода", shortName = null),
                    adjustment = null, model = Meter.Model(id = null, name = null, type = null), address = null,
                    number = null, dateInstallation = null, dateNextCalibration = null, isEditable = null,
                    customName = "Холодная вода",
                    uiValue = ColdWaterMeter(
                        value = "5985",
                        unit = "м^3",
                    ),
                )),
            sensors = listOf(SensorModel(id = 1, title = null, type = SensorType.WLK_S_SP, contractObjectId = null, address = null)),
        ),
        onMeterCardClick = {},
        onMeterCopyBtnClick = {},
        onSensorCardClick = {},
        onRefresh = {},
        onGoBack = {},
    )
}

/**
 * Only isLoading is set, so the screen takes the shimmer branch and the other state fields keep
 * their defaults.
 */
@PreviewPortraitLandscape
@Composable
fun TelemetryMainScreenShimmersPreview() {
    SmarthomeTheme {
        TelemetryMainScreen(
            state = TelemetryMainState(isLoading = true),
            onMeterCardClick = {},
            onMeterCopyBtnClick = {},
            onSensorCardClick = {},
            onRefresh = {},
            onGoBack = {},
        )
    }
}
