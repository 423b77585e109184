/*
 * Builds the detail screen for one telemetry meter: readings with copy-to-clipboard, a bar chart,
 * device info, a name editor, and correction and deletion actions. All data comes in through
 * MeterReadingsScreenState and every user action goes out through callback lambdas, so the caller
 * owns the state and the composables only render it and report events. The top-level screen wraps
 * a Scaffold in a swipe-to-refresh container and passes the whole callback set down to
 * MeterReadingsContent. The only local state it owns is the deletion-dialog flag, which it passes
 * down. The smaller composables below are the building blocks for rows, buttons, dialogs and the
 * last-update line.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import androidx.compose.ui.viewinterop.AndroidView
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
import ru.sybetra.smarthome.services.telemetryNew.compose.components.AnimatedSubtitleListItem
import ru.sybetra.smarthome.services.telemetryNew.compose.states.MeterReadingsScreenState
import ru.sybetra.smarthome.services.telemetryNew.extensions.parseUpdateTime
import ru.sybetra.smarthome.services.telemetryNew.extensions.updateOrCreateChart
import ru.sybetra.smarthome.services.telemetryNew.graphics.CustomBarChart
import ru.sybetra.smarthome.services.telemetryNew.presentation.MeterReadings
import ru.sybetra.smarthome.services.telemetryNew.presentation.toPresentation
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel

/**
 * Stateless entry point: it reads state and isScanning and forwards each callback unchanged to the
 * content composable, except onGoBack, which goes to the top bar. onRefresh defaults to a no-op,
 * so the pull gesture still runs but triggers nothing unless the caller supplies a handler.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MeterReadingsScreen(
    state: MeterReadingsScreenState,
    isScanning: Boolean,
    onChartInitialized: () -> Unit,
    onMeterCorrectionClick: () -> Unit,
    onMeterDeletionClick: () -> Unit,
    onChangeAddressClick: (Int) -> Unit,
    onChangeResourceClick: (Int) -> Unit,
    onUpdateReadingsClick: () -> Unit,
    onChangePeriodClick: () -> Unit,
    onRetryScanning: () -> Unit,
    onDismissDeviceNotFound: () -> Unit,
    onNameInputChanged: (String) -> Unit,
    onNameSaved: () -> Unit,
    onRefresh: () -> Unit = {},
    onGoBack: () -> Unit,
) {
    // The pinned behavior keeps the top bar in place. Its nestedScrollConnection, attached to the
    // Scaffold below, lets the bar react to content scrolling.
    val topBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val listState = rememberLazyListState()

    // Held with remember, not rememberSaveable, so the dialog flag survives recomposition but is
    // reset to false when the activity is recreated.
    val showDeletionConfirmationDialog = remember { mutableStateOf(false) }
    // Built from state.isRefreshing, so the spinner shows whatever refresh status the caller
    // reports.
    val refreshState = rememberSwipeRefreshState(isRefreshing = state.isRefreshing)

    SwipeRefresh(
        state = refreshState,
        onRefresh = onRefresh,
    ) {
        // The content lambda's paddings carry the top bar's height. Passing them as contentPadding
        // keeps the first rows from sliding under the bar.
        Scaffold(
            Modifier.nestedScroll(topBarScrollBehavior.nestedScrollConnection),
            topBar = { MeterReadingsTopBar(state, onGoBack, topBarScrollBehavior) },
            containerColor = RainbowTheme.colors.bgSecondary,
            content = { paddings ->
                MeterReadingsContent(
                    state = state,
                    listState = listState,
                    onMeterDeletionClick = onMeterDeletionClick,
                    onDismissDeviceNotFound = onDismissDeviceNotFound,
                    onRetryScanning = onRetryScanning,
                    onNameInputChanged = onNameInputChanged,
                    onNameSaved = onNameSaved,
                    isScanning = isScanning,
                    onUpdateReadingsClick = onUpdateReadingsClick,
                    onChangePeriodClick = onChangePeriodClick,
                    onChartInitialized = onChartInitialized,
                    onChangeAddressClick = onChangeAddressClick,
                    onChangeResourceClick = onChangeResourceClick,
                    onMeterCorrectionClick = onMeterCorrectionClick,
                    showDeletionConfirmationDialog = showDeletionConfirmationDialog,
                    contentPadding = paddings,
                )
            },
        )
    }
}

/**
 * Each keystroke is forwarded through onInputChanged, but saving happens only through onNameSaved
 * when the keyboard's Done action fires.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MeterName(
    modifier: Modifier = Modifier,
    name: String,
    onInputChanged: (String) -> Unit,
    onNameSaved: () -> Unit,
) {
    val keyboard = LocalSoftwareKeyboardController.current
    // Remembered so the same requester stays attached to the Column across recompositions. A new
    // instance each time would leave requestFocus pointing at a detached node.
    val focusRequester = remember { FocusRequester() }

    // focusRequester is placed before focusable so the requester binds to this Column's focus
    // target. The Column can then take focus away from the text field when asked.
    Column(
        modifier
            .focusRequester(focusRequester)
            .focusable()
    ) {
        RainbowHeader(title = stringResource(R.string.meter_name_header))
        // On Done, the steps run in this order: save, hide the keyboard, then move focus to the
        // parent Column. The field then loses focus and switches to its unfocused text color
        // (textSecondary), which serves as a visual cue that the edit is finished.
        RainbowTextField.Filled(
            value = name,
            onValueChange = { onInputChanged(it) },
            placeholder = stringResource(R.string.meter_name),
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    onNameSaved()
                    keyboard?.hide()
                    focusRequester.requestFocus()
                }
            ),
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
            additionalColors = RainbowTextFieldDefaults.additionalColors(
                focusedContainerColor = RainbowListItemDefaults.colors().containerColor,
                unfocusedContainerColor = RainbowListItemDefaults.colors().containerColor,
            )
        )
    }
}

/**
 * Renders the readings as one rounded card. When isScanning is true, an animated scanning row is
 * placed above the existing readings.
 */
@Composable
private fun ReadingsList(
    readingsList: List<MeterReadings>,
    isScanning: Boolean,
    modifier: Modifier = Modifier,
) {
    val copyToBufferText = stringResource(R.string.copy_to_buffer)
    val clipboard = LocalClipboardManager.current
    val hapticFeedback = LocalHapticFeedback.current

    Column(
        modifier = modifier.clip(shape = RoundedCornerShape(16.dp)),
    ) {
        // The rotating phrases are resolved here, inside composition, because stringResource can
        // only be called from a composable context.
        if (isScanning) {
            val phrases = listOf(
                stringResource(R.string.bt_meter_calming_phrase_collecting_info),
                stringResource(R.string.bt_meter_calming_phrase_scan_range),
                stringResource(R.string.bt_meter_calming_phrase_process_in_progress),
            )

            // enableADMessage is true only when readings already exist. For example, with two
            // readings already shown, the scan row gets true, and on a first scan with an empty
            // list it gets false.
            AnimatedSubtitleListItem(
                modifier = Modifier,
                customPhrases = phrases,
                title = stringResource(R.string.bt_meter_calming_phrase_scanning_readings),
                enableADMessage = readingsList.isNotEmpty()
            )
        }

        // The overline tries the elehant tariff's localized text first, then tariffName, and falls
        // back to a single space instead of an empty string. Tapping a row copies only value,
        // without units, to the clipboard, plays a long-press haptic and shows a toast. The last
        // row gets no divider because index equals lastIndex.
        readingsList.forEachIndexed { index, presentation ->
            RainbowListItem(
                overline = presentation.elehantTariff?.toPresentation(LocalContext.current)
                    ?: presentation.tariffName ?: " ",
                title = "${presentation.value} ${presentation.units}",
                onClick = {
                    clipboard.setText(AnnotatedString(presentation.value))
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    UtilsUI.coolToast(copyToBufferText)
                },
                trailingContent = {
                    Icon(
                        painter = painterResource(R.drawable.ic_copy),
                        contentDescription = null,
                        tint = RainbowTheme.colors.textSecondary,
                    )
                },
                showDivider = index != readingsList.lastIndex,
            )
        }
    }
}

/**
 * Shows when the readings were last updated and can append a tappable "Update" link that calls
 * onUpdateClick.
 */
@Composable
fun LastUpdateInfo(
    state: MeterReadingsScreenState,
    showUpdateAction: Boolean,
    onUpdateClick: () -> Unit,
) {
    // A null lastUpdated selects the no-data message. Otherwise parseUpdateTime splits the value
    // into the date and time strings used as format arguments.
    val text = if (state.lastUpdated == null) {
        stringResource(R.string.bt_meter_last_update_when_no_data)
    } else {
        val (date, time) = parseUpdateTime(state.lastUpdated)
        stringResource(R.string.bt_meter_last_update_time, date, time)
    }

    // Only the appended link is annotated and colored with productAccent. The base text stays
    // plain and does not react to taps.
    val annotatedString = buildAnnotatedString {
        append(text)
        if (showUpdateAction) {
            append(" ")
            // The annotation range opens here and closes at pop(), so it covers exactly the styled
            // link text and not the separating space.
            pushStringAnnotation(
                tag = UPDATE_ANNOTATED_STRING_TAG,
                annotation = UPDATE_ANNOTATED_STRING_TAG
            )
            withStyle(SpanStyle(color = RainbowTheme.colors.productAccent)) {
                append(stringResource(R.string.update))
            }
            pop()
        }
    }

    // Taps are resolved by character offset. If the base text is 20 characters long, offset 20 is
    // the space and the link starts at 21. A tap at offset 5 finds no annotation and does nothing,
    // while a tap at 22 finds the update tag and calls onUpdateClick.
    ClickableText(
        text = annotatedString,
        modifier = Modifier
            .padding(horizontal = 32.dp)
            .padding(top = 4.dp, bottom = 32.dp)
            .fillMaxWidth(),
        style = RainbowTheme.typography.bodySmall.copy(color = RainbowTheme.colors.textSecondary),
        onClick = { offset ->
            val annotation = annotatedString.getStringAnnotations(
                tag = UPDATE_ANNOTATED_STRING_TAG,
                start = offset,
                end = offset,
            ).firstOrNull()
            if (annotation != null) {
                onUpdateClick()
            }
        }
    )
}

/**
 * Hosts a view-based CustomBarChart inside Compose.
 */
@Composable
fun ReadingsChart(
    state: MeterReadingsScreenState,
    onChartCreated: (CustomBarChart) -> Unit = {},
) {
    // factory runs once per hosted view and gives the new chart to onChartCreated. update runs
    // again whenever the state values it reads change, pushing chartData, the period type and the
    // first reading's units (or "" when there are no readings) into the same chart instance.
    AndroidView(
        factory = { context ->
            CustomBarChart(context).also { chart ->
                onChartCreated(chart)
            }
        },
        update = { chart: CustomBarChart ->
            updateOrCreateChart(
                chart = chart,
                entriesList = state.chartData,
                periodType = state.periodParameters.periodType,
                units = state.readings.firstOrNull()?.units ?: "",
            )
        },
        modifier = Modifier
            .background(RainbowListItemDefaults.colors().containerColor)
            .padding(start = 8.dp, end = 8.dp, bottom = 16.dp)
            .fillMaxSize()
    )
}

/**
 * Lists device details as rows and adds a final row that copies all non-blank details to the
 * clipboard. Address and resource rows respond to taps only when device.isEditable is true, and
 * they pass device.id to their callbacks.
 */
@Composable
fun MeterInfoList(
    modifier: Modifier = Modifier,
    device: TelemetryDeviceModel,
    onChangeAddressClick: (Int) -> Unit,
    onChangeResourceClick: (Int) -> Unit,
) {
    // A null next-calibration date becomes "". That row is then dropped from copyText and not
    // drawn by MeterInfoItem.
    val info = listOf(
        MeterInfo(
            title = stringResource(id = R.string.address),
            subtitle = device.address,
            isClickable = device.isEditable,
            onClick = { _: Int -> onChangeAddressClick(device.id) }
        ),
        MeterInfo(
            title = stringResource(id = R.string.model),
            subtitle = device.model.name,
        ),
        MeterInfo(
            title = stringResource(id = R.string.meter_resource),
            subtitle = device.type.longName,
            isClickable = device.isEditable,
            onClick = { _: Int -> onChangeResourceClick(device.id) }
        ),
        MeterInfo(
            title = stringResource(id = R.string.meter_serial_number_full),
            subtitle = device.number,
        ),
        MeterInfo(
            title = stringResource(id = R.string.installation_date),
            subtitle = device.dateInstallation,
        ),
        MeterInfo(
            title = stringResource(id = R.string.calibration_date),
            subtitle = device.dateNextColibration?.toString() ?: "",
        ),
    )
    val copyToBuffer = stringResource(R.string.copy_to_buffer)
    val clipboardManager = LocalClipboardManager.current
    // Keyed on info, so the joined text is rebuilt when the details change. With address "A1" and
    // a blank serial number, the text has a line "Address: A1" and no serial line, using whatever
    // the localized titles are.
    val copyText = remember(info) {
        info
            .filter { it.subtitle.isNotBlank() }
            .joinToString(separator = "\n") { "${it.title}: ${it.subtitle}" }
    }
    // The copy-all button comes right after the info items, so it takes the last position
    val itemsCount = info.lastIndex + 1
    Column {
        RainbowHeader(
            modifier = modifier,
            title = stringResource(R.string.title_device_info)
        )
        // Each row receives its own index out of itemsCount, so the rounded clipping is chosen by
        // position in the card.
        info.forEachIndexed { index, model ->
            MeterInfoItem(
                modifier = modifier.clipWithRoundedBasedOnPosition(index, itemsCount),
                showDivider = index != itemsCount,
                overline = model.title,
                title = model.subtitle,
                id = device.id,
                isClickable = model.isClickable,
                onInfoClick = model.onClick,
            )
        }
        // Более удобный способл скопировать все данные счетчика в одну строчку
        RainbowListItem(
            title = stringResource(R.string.all_copy_button_name),
            modifier = modifier.clipWithRoundedBasedOnPosition(itemsCount, itemsCount),
            colors = RainbowListItemDefaults.colors(
                titleColor = RainbowTheme.colors.productAccent,
            ),
            onClick = {
                clipboardManager.setText(AnnotatedString(copyText))
                UtilsUI.coolToast(copyToBuffer)
            }
        )
    }
}

/**
 * One labelled detail row. A blank title hides the row, and the tap handler and the arrow icon
 * both depend on isClickable.
 */
@Composable
fun MeterInfoItem(
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
    overline: String,
    title: String,
    id: Int,
    isClickable: Boolean,
    onInfoClick: (Int) -> Unit,
) {
    // Returning before RainbowListItem emits nothing, so blank values leave no empty row behind.
    if (title.isBlank()) return
    // onClick is always passed, but it forwards to onInfoClick only when isClickable is true.
    // Otherwise the row accepts the tap and does nothing.
    RainbowListItem(
        title = title,
        modifier = modifier,
        overline = overline,
        onClick = {
            if (isClickable) {
                onInfoClick(id)
            }
        },
        trailingContent = {
            if (isClickable) {
                Icon(
                    painter = painterResource(R.drawable.ic_right_arrow_new),
                    contentDescription = null,
                    modifier = modifier.size(16.dp),
                    tint = RainbowTheme.colors.textSecondary,
                )
            }
        },
        showDivider = showDivider,
    )
}

/**
 * A standalone accent-colored action row that calls onMeterCorrectionClick.
 */
@Composable
fun MeterCorrectionButton(onMeterCorrectionClick: () -> Unit) {
    // Both standalone buttons pass index 0 and totalItems 0 to the position-based clip helper, the
    // same as each other.
    val modifier = Modifier
        .padding(16.dp)
        .clipWithRoundedBasedOnPosition(
            totalItems = 0,
            index = 0,
        )
    RainbowListItem(
        title = stringResource(R.string.meter_correction),
        modifier = modifier,
        onClick = onMeterCorrectionClick,
        colors = RainbowListItemDefaults.colors(
            titleColor = RainbowTheme.colors.productAccent,
        )
    )
}

/**
 * A standalone action row in red that calls onMeterDeletionClick when tapped.
 */
@Composable
fun MeterDeletionButton(onMeterDeletionClick: () -> Unit) {
    val modifier = Modifier
        .padding(16.dp)
        .clipWithRoundedBasedOnPosition(
            totalItems = 0,
            index = 0,
        )
    RainbowListItem(
        title = stringResource(R.string.meter_delete_device),
        modifier = modifier,
        onClick = onMeterDeletionClick,
        colors = RainbowListItemDefaults.colors(
            titleColor = RainbowTheme.colors.red,
        )
    )
}

/**
 * The confirm text goes to the neutral button, and onConfirm is wired to onActionButtonClick.
 * Dismissal from outside the dialog goes to onDismissRequest.
 */
@Composable
fun DeletionConfirmationAlertDialog(onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
    RainbowAlertDialog(
        title = stringResource(R.string.meter_delete_device),
        text = stringResource(R.string.meter_delete_warning),
        onDismissRequest = onDismissRequest,
        neutralButtonText = stringResource(R.string.meter_delete_confirm),
        actionButtonText = stringResource(R.string.meter_delete_cancel),
        onActionButtonClick = onConfirm,
    )
}

/**
 * Shown after a failed scan. onRetry is wired to onActionButtonClick, and dismissing the dialog
 * calls onDismissRequest.
 */
@Composable
fun DeviceNotFoundAlertDialog(onDismissRequest: () -> Unit, onRetry: () -> Unit) {
    RainbowAlertDialog(
        title = stringResource(R.string.bt_meter_scan_unsuccessful),
        text = stringResource(R.string.bt_meter_try_again_later),
        onDismissRequest = onDismissRequest,
        neutralButtonText = stringResource(R.string.repeat),
        actionButtonText = stringResource(R.string.cancel),
        onActionButtonClick = onRetry,
    )
}

/**
 * Previews the screen in the dark palette with a default state and isScanning set to true, so the
 * animated scanning row appears above an empty readings list.
 */
@Preview
@Composable
fun MeterReadingsScreenPreview() {
    SmarthomeTheme(colors = getDefaultSmarthomeDarkColorPalette()) {
        MeterReadingsScreen(
            state = MeterReadingsScreenState(),
            isScanning = true,
            onChartInitialized = {},
            onMeterCorrectionClick = {},
            onMeterDeletionClick = {},
            onChangeAddressClick = {},
            onChangeResourceClick = {},
            onUpdateReadingsClick = {},
            onChangePeriodClick = {},
            onRetryScanning = {},
            onDismissDeviceNotFound = {},
            onNameInputChanged = {},
            onNameSaved = {},
            onGoBack = {},
        )
    }
}

/**
 * Used both as the annotation tag and as its value, so the click handler in LastUpdateInfo matches
 * the span pushed in the same function.
 */
const val UPDATE_ANNOTATED_STRING_TAG = "update"
