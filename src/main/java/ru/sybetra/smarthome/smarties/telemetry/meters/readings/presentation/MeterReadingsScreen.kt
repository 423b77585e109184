/*
 * Renders the meter readings screen as one scrolling list inside a pull-to-refresh container: an
 * editable meter name, the current readings, a last-update line with an inline update link, a
 * period selector, a bar chart, device details and the correction and deletion actions. All data
 * comes in through MeterReadingsScreenState and the isScanning flag, and every user action goes
 * back up through callbacks. The only state the screen keeps itself is whether the delete
 * confirmation is open and where focus sits in the name field. Deletion always passes through a
 * confirmation dialog before onMeterDeletionClick runs, while the device-not-found dialog is
 * driven entirely by state. The chart is a classic Android view hosted through AndroidView and
 * refreshed from state whenever the values it reads change.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.textField.RainbowTextField
import ru.sybetra.rainbowcompose.components.textField.RainbowTextFieldDefaults
import ru.sybetra.rainbowcompose.components.utils.clipWithRoundedBasedOnPosition
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.smarties.telemetry.compose.components.AnimatedSubtitleListItem
import ru.sybetra.smarthome.smarties.telemetry.extensions.parseUpdateTime
import ru.sybetra.smarthome.smarties.telemetry.extensions.updateOrCreateChart
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.charts.CustomBarChart
import ru.sybetra.smarthome.smarties.telemetry.readings.MeterReadings
import ru.sybetra.smarthome.smarties.telemetry.readings.toPresentation
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Used as both the tag and the annotation value of the clickable update span, and LastUpdateInfo
 * looks annotations up by this tag at the tapped offset, so the two uses must stay the same
 * string.
 */
const val UPDATE_ANNOTATED_STRING_TAG = "update"

/**
 * Stateless toward its caller apart from the delete dialog flag, so the caller must feed every
 * change back through state, such as the typed name, refresh progress and device-not-found.
 * onRefresh defaults to a no-op so callers without refresh support can leave it out.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun MeterReadingsScreen(
    state: MeterReadingsScreenState,
    isScanning: Boolean,
    onChartInitialized: () -> Unit,
    onMeterCorrectionClick: () -> Unit,
    onMeterDeletionClick: () -> Unit,
    onChangeAddressClick: (deviceId: Int) -> Unit,
    onChangeResourceClick: (deviceId: Int) -> Unit,
    onUpdateReadingsClick: () -> Unit,
    onChangePeriodClick: () -> Unit,
    onRetryScanning: () -> Unit,
    onDismissDeviceNotFound: () -> Unit,
    onNameInputChanged: (String) -> Unit,
    onNameSaved: () -> Unit,
    onRefresh: () -> Unit = {},
    onGoBack: () -> Unit,
) {
    // The pinned behavior is wired into the Scaffold through nestedScroll below, which lets the
    // top bar react to scrolling of the LazyColumn.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val listState = rememberLazyListState()

    // Held with remember rather than rememberSaveable, so an open confirmation is lost if the
    // activity is recreated.
    var isDeleteConfirmationDialogShown by remember { mutableStateOf(false) }

    // The spinner mirrors state.isRefreshing only. The caller must set it back to false once
    // onRefresh's work is done, or the indicator keeps spinning.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing = state.isRefreshing),
        onRefresh = onRefresh,
    ) {
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = { meterReadingsTopBar(
                state = state,
                onGoBack = onGoBack,
                scrollBehavior = scrollBehavior,
            ) },
            containerColor = RainbowTheme.colors.bgSecondary,
        ) { paddingValues ->
            LazyColumn(
                modifier = Modifier.padding(paddingValues),
                state = listState,
            ) {
                item {
                    MeterName(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        name = state.name,
                        onInputChanged = onNameInputChanged,
                        onNameSaved = onNameSaved,
                    )
                }
                // isScanning is passed alongside the readings so the scanning banner can appear
                // above whatever readings are already listed.
                item {
                    ReadingsList(
                        readings = state.readings,
                        isScanning = isScanning,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
                item {
                    // The update link is hidden while a scan is running, so a new scan cannot be
                    // started from here until the current one ends.
                    LastUpdateInfo(
                        state = state,
                        showUpdateButton = !isScanning,
                        onUpdateClick = onUpdateReadingsClick,
                    )
                }
                item {
                    // Shows periodParameters.periodType.name as its title. Tapping only calls
                    // onChangePeriodClick, and the caller picks the new period and pushes it back
                    // through state.
                    RainbowListItem(
                        title = state.periodParameters.periodType.name,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .clipWithRoundedBasedOnPosition(0, 0),
                        onClick = onChangePeriodClick,
                    )
                }
                item {
                    // The chart fills its parent, so it needs a bounded height inside the list
                    Box(modifier = Modifier.height(240.dp)) {
                        ReadingsChart(
                            state = state,
                            onChartInitialized = { onChartInitialized() },
                        )
                    }
                }
                // Device details are added only once state.device is non-null. Until then the list
                // goes straight from the chart to the action buttons.
                state.device?.let { device ->
                    item {
                        MeterInfoList(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            device = device,
                            onChangeAddressClick = onChangeAddressClick,
                            onChangeResourceClick = onChangeResourceClick,
                        )
                    }
                }
                item {
                    MeterCorrectionButton(onMeterCorrectionClick = onMeterCorrectionClick)
                }
                item {
                    // The button only opens the confirmation dialog. The real deletion callback
                    // runs from the dialog's confirm action below.
                    MeterDeletionButton(onMeterDeletionClick = { isDeleteConfirmationDialogShown = true })
                }
            }

            // Drawn inside the Scaffold content after the list, so the dialog overlays the whole
            // screen while the flag is true.
            if (isDeleteConfirmationDialogShown) {
                DeletionConfirmationAlertDialog(
                    onDismissRequest = { isDeleteConfirmationDialogShown = false },
                    onConfirm = {
                        isDeleteConfirmationDialogShown = false
                        onMeterDeletionClick()
                    },
                )
            }

            // There is no local flag here. The dialog stays up while state.isDeviceNotFound is
            // true, so both dismiss and retry must lead the caller to clear it.
            if (state.isDeviceNotFound) {
                DeviceNotFoundAlertDialog(
                    onDismissRequest = onDismissDeviceNotFound,
                    onRetry = onRetryScanning,
                )
            }
        }
    }
}

/**
 * A controlled text field. Each keystroke goes to onInputChanged and only comes back on screen
 * through name, so a caller that ignores input freezes the field. Saving happens only on the
 * keyboard's Done action.
 */
@Composable
private fun MeterName(
    modifier: Modifier = Modifier,
    name: String,
    onInputChanged: (String) -> Unit,
    onNameSaved: () -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The requester is attached to the focusable Column rather than the field. Requesting it on
    // Done pulls focus off the text field, which switches it to the unfocused text color.
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = modifier
            .focusRequester(focusRequester)
            .focusable()
    ) {
        RainbowHeader(title = stringResource(id = R.string.meter_name_header))

        RainbowTextField.Filled(
            modifier = Modifier.fillMaxWidth(),
            value = name,
            onValueChange = { newValue -> onInputChanged(newValue) },
            placeholder = stringResource(id = R.string.meter_name),
            singleLine = true,
            keyboardActions = KeyboardActions(
                onDone = {
                    onNameSaved()
                    keyboardController?.hide()
                    focusRequester.requestFocus()
                }
            ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            colors = ExposedDropdownMenuDefaults.textFieldColors(
                focusedTextColor = RainbowTheme.colors.textPrimary,
                unfocusedTextColor = RainbowTheme.colors.textSecondary,
                disabledTextColor = RainbowTheme.colors.red,
                focusedIndicatorColor = RainbowTheme.colors.transparent,
                unfocusedIndicatorColor = RainbowTheme.colors.transparent,
                disabledIndicatorColor = RainbowTheme.colors.transparent,
                errorIndicatorColor = RainbowTheme.colors.transparent,
                unfocusedTrailingIconColor = RainbowTheme.colors.transparent,
                disabledPlaceholderColor = RainbowTheme.colors.textSecondary,
            ),
        )
    }
}

/**
 * Shows each reading as a tappable row that copies the reading's value. An optional scanning
 * banner is placed above the rows.
 */
@Composable
private fun ReadingsList(
    readings: List<MeterReadings>,
    isScanning: Boolean,
    modifier: Modifier = Modifier,
) {
    // Resolved up front because stringResource can only be called during composition, not inside
    // the onClick lambda.
    val copyToBufferMessage = stringResource(R.string.copy_to_buffer)
    val clipboardManager = LocalClipboardManager.current
    val hapticFeedback = LocalHapticFeedback.current

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp)),
    ) {
        if (isScanning) {
            // showLoader is true only when readings are already listed below the banner.
            AnimatedSubtitleListItem(
                modifier = Modifier,
                title = stringResource(R.string.bt_meter_calming_phrase_scanning_readings),
                subtitles = listOf(
                    stringResource(R.string.bt_meter_calming_phrase_collecting_info),
                    stringResource(R.string.bt_meter_calming_phrase_scan_range),
                    stringResource(R.string.bt_meter_calming_phrase_process_in_progress)
                ),
            )
        }

        // The overline prefers the presented tariff, then tariffName, then a single space when
        // both are null. The title joins value and units, but a tap copies only the value: value
        // "123.4" with units "kWh" shows "123.4 kWh" and copies "123.4". The last row gets no
        // divider.
        readings.forEachIndexed { index, reading ->
            RainbowListItem(
                title = "${reading.value} ${reading.units}",
                overline = reading.elehantTariff?.toPresentation(LocalContext.current)
                    ?: reading.tariffName
                    ?: " ",
                onClick = {
                    clipboardManager.setText(AnnotatedString(reading.value))
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    UtilsUI.coolToast(copyToBufferMessage)
                },
                trailingContent = {
                    Icon(
                        painter = painterResource(R.drawable.ic_copy),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = RainbowTheme.colors.textSecondary
                    )
                },
                showDivider = index != readings.lastIndex
            )
        }
    }
}

/**
 * Builds one annotated string made of a status text and an optional accent-colored "update" link,
 * then uses the annotation to limit clicks to the link alone.
 */
@Suppress("LongMethod")
@Composable
fun LastUpdateInfo(
    state: MeterReadingsScreenState,
    showUpdateButton: Boolean,
    onUpdateClick: () -> Unit
) {
    val updateAnnotatedString = buildAnnotatedString {
        append(
            when (state.lastUpdated) {
                // With no lastUpdated the no-data text is shown. Otherwise parseUpdateTime's
                // result is split into date and time, which fill the formatted resource string.
                null -> stringResource(R.string.bt_meter_last_update_when_no_data)
                else -> state.lastUpdated.parseUpdateTime().let { (date, time) ->
                    stringResource(R.string.bt_meter_last_update_time, date, time)
                }
            }
        )
        if (showUpdateButton) {
            // The space separates the status text from the link and sits outside the annotation,
            // so tapping it does nothing.
            append(" ")
            // The push and pop bracket only the styled update word, so the annotation covers
            // exactly the link's characters.
            pushStringAnnotation(
                tag = UPDATE_ANNOTATED_STRING_TAG,
                annotation = UPDATE_ANNOTATED_STRING_TAG
            )
            withStyle(
                style = SpanStyle(
                    color = RainbowTheme.colors.productAccent
                )
            ) {
                append(stringResource(id = R.string.update))
            }
            pop()
        }
    }

    // A tap gives a character offset, and querying annotations from that offset to the same offset
    // returns only spans covering that character. For example, with a 30-character status, the
    // space at offset 30 and the link from 31, a tap at 10 finds nothing and returns early. A tap
    // at 33 finds the span and calls onUpdateClick.
    ClickableText(
        text = updateAnnotatedString,
        onClick = { offset ->
            updateAnnotatedString
                .getStringAnnotations(
                    tag = UPDATE_ANNOTATED_STRING_TAG,
                    start = offset,
                    end = offset
                )
                .firstOrNull() ?: return@ClickableText
            onUpdateClick()
        },
        modifier = Modifier
            .padding(horizontal = 32.dp)
            .padding(top = 4.dp, bottom = 32.dp)
            .fillMaxWidth(),
        style = RainbowTheme.typography.bodySmall.copy(
            color = RainbowTheme.colors.textSecondary
        ),
    )
}

/**
 * The factory runs once, when the view is first created, and passes the new chart to
 * onChartInitialized. Update runs after that and again whenever the state values it reads change,
 * reapplying chartData, the period type and the first reading's units, or an empty string when
 * there are no readings, through updateOrCreateChart.
 */
@Composable
fun ReadingsChart(
    state: MeterReadingsScreenState,
    onChartInitialized: (chart: CustomBarChart) -> Unit = {},
) {
    AndroidView(
        factory = { context ->
            CustomBarChart(context).also { createdChart ->
                onChartInitialized(createdChart)
            }
        },
        modifier = Modifier
            .background(RainbowListItemDefaults.colors().containerColor)
            .padding(start = 8.dp, end = 8.dp, bottom = 16.dp)
            .fillMaxSize(),
        update = { chart ->
            val entries = state.chartData // entries like BarEntry(index, value)
            val periodType = state.periodParameters.periodType
            val units = state.readings.firstOrNull()?.units ?: ""

            chart.updateOrCreateChart(entries, periodType, units)
        }
    )
}

/**
 * Lists six device fields as overline and value rows, followed by a copy-all row. Only the address
 * and resource rows are clickable, and only when device.isEditable, in which case they pass
 * device.id to their callbacks.
 */
@Suppress("LongMethod")
@Composable
fun MeterInfoList(
    modifier: Modifier = Modifier,
    device: TelemetryDeviceModel,
    onChangeAddressClick: (deviceId: Int) -> Unit,
    onChangeResourceClick: (deviceId: Int) -> Unit,
) {
    // Rebuilt on every recomposition from the device. A missing next-calibration date becomes an
    // empty string, so that row is hidden and left out of the copied text.
    val meterInfo = listOf(
        MeterInfo(
            title = stringResource(R.string.address),
            subtitle = device.address,
            isClickable = device.isEditable,
            onClick = { onChangeAddressClick(device.id) }
        ),
        MeterInfo(
            title = stringResource(R.string.model),
            subtitle = device.model.name,
        ),
        MeterInfo(
            title = stringResource(R.string.meter_resource),
            subtitle = device.type.longName,
            isClickable = device.isEditable,
            onClick = { onChangeResourceClick(device.id) }
        ),
        MeterInfo(
            title = stringResource(R.string.meter_serial_number_full),
            subtitle = device.number,
        ),
        MeterInfo(
            title = stringResource(R.string.installation_date),
            subtitle = device.dateInstallation,
        ),
        MeterInfo(
            title = stringResource(R.string.calibration_date),
            subtitle = device.dateNextColibration?.toString() ?: ""
        ),
    )

    val copyToBufferMessage = stringResource(R.string.copy_to_buffer)
    val clipboardManager = LocalClipboardManager.current
    // Keeps only rows with non-blank values and joins them as "title: value", one per line. For
    // example, if only the address and model are filled, the result is two lines with a newline
    // between them and no trailing newline.
    val meterInfoTextToCopy = remember(meterInfo) {
        meterInfo
            .filter { it.subtitle.isNotBlank() }
            .joinToString(
                separator = "\n",
                transform = { "${it.title}: ${it.subtitle}" }
            )
    }

    // Equals meterInfo.size, 6 here. The copy-all row is passed this count as its own position,
    // placing it after the info rows at positions 0 to 5.
    val meterInfoCount = meterInfo.lastIndex + 1

    Column(
        modifier = Modifier
    ) {
        // The caller's modifier, carrying horizontal padding, goes to the header and each row
        // rather than to the Column, so every child is padded on its own.
        RainbowHeader(
            modifier = modifier,
            title = stringResource(R.string.title_device_info)
        )

        // Rows with blank values render nothing in MeterInfoItem, but they still keep their index
        // for the position passed to clipWithRoundedBasedOnPosition.
        meterInfo.forEachIndexed { index, info ->
            MeterInfoItem(
                modifier = modifier
                    .clipWithRoundedBasedOnPosition(index, meterInfoCount),
                showDivider = index != meterInfoCount,
                overline = info.title,
                title = info.subtitle,
                id = device.id,
                isClickable = info.isClickable,
                onInfoClick = info.onClick
            )
        }

        RainbowListItem(
            title = stringResource(R.string.all_copy_button_name),
            modifier = modifier
                .clipWithRoundedBasedOnPosition(meterInfoCount, meterInfoCount),
            onClick = {
                clipboardManager.setText(AnnotatedString(meterInfoTextToCopy))
                UtilsUI.coolToast(copyToBufferMessage)
            },
            colors = RainbowListItemDefaults.colors(
                titleColor = RainbowTheme.colors.productAccent
            )
        )
    }
}

/**
 * Renders nothing when title is blank. A tap is ignored unless isClickable, and the trailing arrow
 * appears only for clickable rows, so read-only rows look and act inert.
 */
@Composable
fun MeterInfoItem(
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
    overline: String,
    title: String,
    id: Int,
    isClickable: Boolean,
    onInfoClick: (deviceId: Int) -> Unit,
) {
    if (title.isNotBlank()) {
        RainbowListItem(
            title = title,
            modifier = modifier,
            overline = overline,
            onClick = { if (isClickable) onInfoClick(id) },
            trailingContent = {
                if (isClickable) {
                    Icon(
                        painter = painterResource(R.drawable.ic_right_arrow_new),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp),
                        tint = RainbowTheme.colors.textSecondary
                    )
                }
            },
            showDivider = showDivider,
        )
    }
}

/**
 * A standalone row padded on all sides and given position 0 of 0 for
 * clipWithRoundedBasedOnPosition, with an accent-colored title. It only forwards the tap.
 */
@Composable
fun MeterCorrectionButton(
    onMeterCorrectionClick: () -> Unit
) {
    RainbowListItem(
        title = stringResource(R.string.meter_correction),
        modifier = Modifier
            .padding(16.dp)
            .clipWithRoundedBasedOnPosition(0, 0),
        onClick = onMeterCorrectionClick,
        colors = RainbowListItemDefaults.colors(
            titleColor = RainbowTheme.colors.productAccent
        )
    )
}

/**
 * Same layout as the correction button with a red title. Its callback does not delete anything by
 * itself, because the screen uses it to open the confirmation dialog.
 */
@Composable
fun MeterDeletionButton(
    onMeterDeletionClick: () -> Unit
) {
    RainbowListItem(
        title = stringResource(R.string.meter_delete_device),
        modifier = Modifier
            .padding(16.dp)
            .clipWithRoundedBasedOnPosition(0, 0),
        onClick = onMeterDeletionClick,
        colors = RainbowListItemDefaults.colors(
            titleColor = RainbowTheme.colors.red
        )
    )
}

/**
 * Confirm and dismiss are the only exits. The screen closes the dialog in both and starts deletion
 * only on confirm.
 */
@Composable
fun DeletionConfirmationAlertDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit
) {
    RainbowAlertDialog(
        title = stringResource(R.string.meter_delete_device),
        description = stringResource(R.string.meter_delete_warning),
        onDismissRequest = onDismissRequest,
        onConfirm = onConfirm,
        confirmButtonText = stringResource(R.string.meter_delete_confirm),
        dismissButtonText = stringResource(R.string.meter_delete_cancel),
    )
}

/**
 * The confirm button is the retry action, and the caller decides whether retrying clears
 * isDeviceNotFound.
 */
@Composable
fun DeviceNotFoundAlertDialog(onDismissRequest: () -> Unit, onRetry: () -> Unit) {
    RainbowAlertDialog(
        title = stringResource(R.string.bt_meter_scan_unsuccessful),
        description = stringResource(R.string.bt_meter_try_again_later),
        onDismissRequest = onDismissRequest,
        onConfirm = onRetry,
        confirmButtonText = stringResource(R.string.repeat),
        dismissButtonText = stringResource(R.string.cancel),
    )
}

/**
 * Renders the screen in the dark palette with a default state and no-op callbacks. onRefresh is
 * left to its default.
 */
@Preview
@Composable
fun MeterReadingsScreenPreview() {
    SmarthomeTheme(palette = getDefaultSmarthomeDarkColorPalette()) {
        MeterReadingsScreen(
            state = MeterReadingsScreenState(),
            isScanning = false,
            onNameInputChanged = {},
            onNameSaved = {},
            onChartInitialized = {},
            onMeterCorrectionClick = {},
            onMeterDeletionClick = {},
            onChangeAddressClick = {},
            onChangeResourceClick = {},
            onUpdateReadingsClick = {},
            onChangePeriodClick = {},
            onRetryScanning = {},
            onDismissDeviceNotFound = {},
            onGoBack = {},
        )
    }
}
