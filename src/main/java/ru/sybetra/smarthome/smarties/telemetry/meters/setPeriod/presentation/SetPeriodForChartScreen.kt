/*
 * Shows a settings screen where the user picks a chart granularity (day, month or year) and the
 * start and end of a meter readings period. The screen does not own the period: every edit builds
 * a new PeriodParameters with copy or getDefault and hands it to onPeriodParametersChanged, so the
 * caller must feed the result back as periodParameters for the screen to change. Only two values
 * live here, saved across configuration changes: whether a picker dialog is open and whether it
 * edits the start or the end. The period type decides which dialog opens, and PeriodOptionsList
 * opens it.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.setPeriod.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import java.util.Calendar

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.datePiker.RainbowDatePiker
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.withEndOfMonth
import ru.sybetra.smarthome.helpers.withEndOfYear
import ru.sybetra.smarthome.helpers.withStartOfMonth
import ru.sybetra.smarthome.helpers.withStartOfYear
import ru.sybetra.smarthome.smarties.telemetry.compose.components.MonthYearPicker
import ru.sybetra.smarthome.smarties.telemetry.compose.components.YearPicker
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.MeterReadingsViewModel
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.PeriodParameters
import ru.sybetra.telemetrymodule.Helpers.Utils

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

/**
 * Lowest year offered by every picker on this screen; all three pickers use the inclusive range
 * from here to CURRENT_YEAR.
 */
const val TELEMETRY_START_YEAR = 2015
/**
 * Read once, when this file's top-level properties are first initialised, so it stays fixed for
 * the life of the process even if the year changes while the app runs.
 */
val CURRENT_YEAR = Calendar.getInstance().get(Calendar.YEAR)

@Composable
fun SetPeriodForChartScreen(
    periodParameters: PeriodParameters,
    onPeriodParametersChanged: (PeriodParameters) -> Unit,
    onApplyClick: () -> Unit,
    onGoBack: () -> Unit,
) {
    // Pinned behaviour keeps the app bar in place; its nestedScrollConnection is attached to the
    // Scaffold so the bar can react to scrolling of the content.
    val scrollBehavior =
        TopAppBarDefaults.pinnedScrollBehavior()

    // Controls whether a picker dialog is shown; every dialog path, whether confirm, dismiss or
    // selection, sets it back to false.
    val openDatePiker = rememberSaveable { mutableStateOf(false) }
    // Records which end of the period the open dialog edits. The start and end row clicks set it
    // before openDatePiker, so the dialog reads the right target on its first composition.
    val datePikerTypeState = rememberSaveable { mutableStateOf(DatePickerType.START) }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column {
                RainbowAppBar(
                    titleText = stringResource(id = R.string.meter_period),
                    onClickBackArrow = onGoBack,
                    scrollBehavior = scrollBehavior,
                    customColor = TopAppBarDefaults.topAppBarColors(
                        containerColor = RainbowTheme.colors.bgSecondary
                    )
                )
            }
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // Created outside the dialog branch, so it stays in composition while the dialog is
            // closed. Its selection is not seeded from periodParameters and carries over from one
            // opening of the day picker to the next.
            val datePickerState = rememberDatePickerState(
                initialDisplayMode = DisplayMode.Picker,
                yearRange = TELEMETRY_START_YEAR..CURRENT_YEAR,
                // Only days before today can be picked
                selectableDates = object : SelectableDates {
                    // Compares the picker's UTC millisecond value with midnight of today in the
                    // default time zone, as computed by Joda DateTime.now().
                    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                        return utcTimeMillis < DateTime.now()
                            .withTime(0, 0, 0, 0).millis
                    }
                }
            )

            // The dialog kind follows the current period type: a full calendar for DAY, a month
            // and year grid for MONTH, and a year list for YEAR.
            if (openDatePiker.value) {
                when (periodParameters.periodType) {
                    MeterReadingsViewModel.Companion.PeriodType.DAY -> {
                        RainbowDatePiker(
                            onDateSelected = { selectedDate ->
                                openDatePiker.value = false
                                if (selectedDate != null) {
                                    // A null selection, meaning confirm with nothing picked, only
                                    // closes the dialog and leaves the parameters unchanged.
                                    val selectedDateTime = LocalDate(selectedDate, DateTimeZone.UTC).toDateTimeAtStartOfDay()

                                    // Only the chosen end is replaced. The other end is kept as
                                    // is, and nothing here checks that start stays before end.
                                    onPeriodParametersChanged(
                                        when (datePikerTypeState.value) {
                                            DatePickerType.START -> {
                                                periodParameters.copy(periodStart = selectedDateTime)
                                            }

                                            DatePickerType.END -> {
                                                periodParameters.copy(periodEnd = selectedDateTime)
                                            }
                                        }
                                    )
                                }
                            },
                            onDismiss = {
                                openDatePiker.value = false
                            },
                            state = datePickerState,
                            okButtonName = stringResource(id = R.string.ok),
                            cancelButtonName = stringResource(id = R.string.cancel),
                            showModeToggle = false
                        )
                    }

                    MeterReadingsViewModel.Companion.PeriodType.MONTH -> {
                        // Joda monthOfYear runs 1 to 12.
                        val initialMonthValue = when (datePikerTypeState.value) {
                            DatePickerType.START -> periodParameters.periodStart.monthOfYear
                            DatePickerType.END -> periodParameters.periodEnd.monthOfYear
                        }

                        val initialYearValue = when (datePikerTypeState.value) {
                            DatePickerType.START -> periodParameters.periodStart.year
                            DatePickerType.END -> periodParameters.periodEnd.year
                        }

                        // MonthYearPicker works with zero-based months, so 1 is subtracted here
                        // and added back on confirm. For example, a start in March gives
                        // monthOfYear 3, which is pre-selected as 2 and saved as month 3. These
                        // states are remembered inside the dialog branch, so they drop out of
                        // composition when the dialog closes and are seeded again from
                        // periodParameters on the next opening.
                        val preSelectedMonth = rememberSaveable { mutableIntStateOf(initialMonthValue - 1) }
                        val preSelectedYear = rememberSaveable { mutableIntStateOf(initialYearValue) }

                        // Tapping a month or year only updates the local pre-selection; the period
                        // changes only in onConfirmClick, and dismissing throws the pre-selection
                        // away.
                        MonthYearPicker(
                            preSelectedMonth = preSelectedMonth.intValue,
                            preSelectedYear = preSelectedYear.intValue,
                            yearRange = TELEMETRY_START_YEAR..CURRENT_YEAR,
                            onMonthYearPreSelected = { selectedMonth, selectedYear ->
                                preSelectedMonth.intValue = selectedMonth
                                preSelectedYear.intValue = selectedYear
                            },
                            onDismiss = {
                                openDatePiker.value = false
                            },
                            onSubmit = {
                                onPeriodParametersChanged(
                                    when (datePikerTypeState.value) {
                                        DatePickerType.START -> {
                                            val startOfMonth = DateTime()
                                                .withStartOfMonth(year = preSelectedYear.intValue, month = preSelectedMonth.intValue + 1)

                                            periodParameters.copy(
                                                periodStart = startOfMonth
                                            )
                                        }

                                        DatePickerType.END -> {
                                            val endOfMonth = DateTime()
                                                .withEndOfMonth(year = preSelectedYear.intValue, month = preSelectedMonth.intValue + 1)

                                            periodParameters.copy(
                                                periodEnd = endOfMonth
                                            )
                                        }
                                    }
                                )
                                Utils.printInfo(periodParameters.toString())
                                openDatePiker.value = false
                            }
                        )
                    }

                    // Unlike the month picker, there is no local pre-selection or confirm step:
                    // tapping a year commits the change and closes the dialog in one go.
                    MeterReadingsViewModel.Companion.PeriodType.YEAR -> {
                        val initialYearValue = when (datePikerTypeState.value) {
                            DatePickerType.START -> periodParameters.periodStart.year
                            DatePickerType.END -> periodParameters.periodEnd.year
                        }

                        YearPicker(
                            selectedYear = initialYearValue,
                            range = TELEMETRY_START_YEAR..CURRENT_YEAR,
                            onYearSelected = { year ->
                                onPeriodParametersChanged(
                                    when (datePikerTypeState.value) {
                                        DatePickerType.START -> {
                                            val startOfYear = DateTime()
                                                .withStartOfYear(year)

                                            periodParameters.copy(
                                                periodStart = startOfYear
                                            )
                                        }

                                        DatePickerType.END -> {
                                            val endOfYear = DateTime()
                                                .withEndOfYear(year)

                                            periodParameters.copy(
                                                periodEnd = endOfYear
                                            )
                                        }
                                    }
                                )
                                openDatePiker.value = false
                            },
                            onDismiss = {
                                openDatePiker.value = false
                            }
                        )
                    }
                }
            }

            // Drawn after the dialog in the Box, but the dialog is a separate window, so it still
            // appears on top.
            PeriodOptionsList(
                periodParameters = periodParameters,
                onPeriodTypeClick = {
                    onPeriodParametersChanged(
                        PeriodParameters.getDefault(
                            when (periodParameters.periodType) {
                                // Each click cycles DAY to MONTH to YEAR and back to DAY. The
                                // whole parameter set is replaced by PeriodParameters.getDefault
                                // for the new type, so any start and end dates picked earlier are
                                // discarded.
                                MeterReadingsViewModel.Companion.PeriodType.DAY -> {
                                    MeterReadingsViewModel.Companion.PeriodType.MONTH
                                }

                                MeterReadingsViewModel.Companion.PeriodType.MONTH -> {
                                    MeterReadingsViewModel.Companion.PeriodType.YEAR
                                }

                                MeterReadingsViewModel.Companion.PeriodType.YEAR -> {
                                    MeterReadingsViewModel.Companion.PeriodType.DAY
                                }
                            }
                        )
                    )
                },
                onStartDateClick = {
                    datePikerTypeState.value = DatePickerType.START
                    openDatePiker.value = true
                },
                onEndDateClick = {
                    datePikerTypeState.value = DatePickerType.END
                    openDatePiker.value = true
                }
            )

            // Aligned to the bottom end of the Box, so it floats over the list. It only calls
            // onApplyClick; committing the period is left to the caller.
            RainbowFilledButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        start = 0.dp,
                        end = 8.dp,
                        top = 0.dp, bottom = 16.dp
                    ),
                text = stringResource(R.string.apply_button),
                onClick = onApplyClick
            )
        }
    }
}

/**
 * Draws three rows stacked as one grouped card: the period type, the formatted start and the
 * formatted end. Each click is passed up to SetPeriodForChartScreen unchanged.
 */
@Composable
private fun PeriodOptionsList(
    modifier: Modifier = Modifier,
    periodParameters: PeriodParameters,
    onPeriodTypeClick: () -> Unit,
    onStartDateClick: () -> Unit,
    onEndDateClick: () -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // Shared horizontal inset. The row modifiers clip after this padding, so the rounded
        // corners apply to the inset row and not to the full width.
        val itemsModifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp
        )

        RainbowListItem(
            modifier = itemsModifier
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
            header = stringResource(id = R.string.meter_chart_view),
            text = stringResource(
                id = when (periodParameters.periodType) {
                    // The label follows the same three period types that the dialog switch in
                    // SetPeriodForChartScreen uses.
                    MeterReadingsViewModel.Companion.PeriodType.DAY -> R.string.meter_daily
                    MeterReadingsViewModel.Companion.PeriodType.MONTH -> R.string.meter_monthly
                    MeterReadingsViewModel.Companion.PeriodType.YEAR -> R.string.meter_yearly
                }
            ),
            showBottomDivider = true,
            onClick = onPeriodTypeClick
        )

        // Shows the preformatted start text from PeriodParameters; clicking it makes the parent
        // open the picker aimed at the start.
        RainbowListItem(
            modifier = itemsModifier,
            header = stringResource(id = R.string.meter_start_date),
            text = periodParameters.startFormatted,
            showBottomDivider = true,
            onClick = onStartDateClick
        )

        RainbowListItem(
            modifier = itemsModifier
                .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)),
            header = stringResource(id = R.string.meter_end_date),
            text = periodParameters.endFormatted,
            showBottomDivider = false,
            onClick = onEndDateClick
        )
    }
}

@Preview(showBackground = true)
@Composable
fun SetPeriodForChartScreenPreview() {
    // Renders the screen on the dark palette with a black primary background.
    SmarthomeTheme(
        colors = getDefaultSmarthomeDarkColorPalette(bgPrimary = RainbowPalette.Black)
    ) {
        // Callbacks are no-ops, so clicks in the preview open dialogs but never change the
        // displayed period, since the screen does not hold it.
        SetPeriodForChartScreen(
            periodParameters = PeriodParameters(),
            onPeriodParametersChanged = {},
            onApplyClick = {},
            onGoBack = {}
        )
    }
}
