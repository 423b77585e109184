/*
 * Renders a screen where the user picks a chart's granularity (daily, monthly or yearly) and its
 * start and end dates. The screen holds no copy of the period: it reads PeriodParameters from the
 * caller and reports each change through onPeriodParametersChanged. It keeps only two pieces of
 * its own state: whether a dialog is open, and which end of the range that dialog edits. Tapping
 * the start or end row records that end and opens a dialog chosen by the period type, and each
 * dialog writes a new DateTime into a copy of the parameters. Tapping the type row cycles to the
 * next type, and the apply button only calls onApplyClick.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.mutableIntStateOf

import java.util.Calendar

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.datePiker.RainbowDatePiker
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.withEndOfMonth
import ru.sybetra.smarthome.helpers.withEndOfYear
import ru.sybetra.smarthome.helpers.withStartOfMonth
import ru.sybetra.smarthome.helpers.withStartOfYear
import ru.sybetra.smarthome.services.telemetryNew.compose.components.MonthYearPicker
import ru.sybetra.smarthome.services.telemetryNew.compose.components.YearPicker
import ru.sybetra.smarthome.services.telemetryNew.compose.states.PeriodParameters
import ru.sybetra.smarthome.services.telemetryNew.viewmodels.MeterReadingsViewModel.Companion.PeriodType
import ru.sybetra.telemetrymodule.Helpers.Utils
import ru.sybetra.smarthome.R

/**
 * Lower bound of the year range given to all three pickers, so no earlier year can be chosen.
 */
const val TELEMETRY_START_YEAR = 2015
/**
 * Upper bound of those year ranges. It is read from the device clock once, when the file's
 * top-level properties are initialised, not on each composition.
 */
val CURRENT_YEAR: Int = Calendar.getInstance().get(Calendar.YEAR)

/**
 * The opt-in covers the experimental Material 3 APIs used in this function, such as the date
 * picker state and SelectableDates.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SetPeriodForChartScreen (
    periodParameters: PeriodParameters,
    onPeriodParametersChanged: (PeriodParameters) -> Unit,
    onApplyClick: () -> Unit,
    onGoBack: () -> Unit
) {
    // The same pinned scroll behaviour is passed to the app bar and, through nestedScroll, to the
    // Scaffold, so the bar reacts to scrolling of the content.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // rememberSaveable keeps the open dialog open across configuration changes such as rotation.
    var showDatePicker by rememberSaveable { mutableStateOf(false) }
    // Set by the row that was tapped, just before showDatePicker becomes true. Every dialog branch
    // reads it to decide whether periodStart or periodEnd is replaced.
    var datePickerType: DatePickerType by rememberSaveable { mutableStateOf(DatePickerType.START) }

    Scaffold (
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        containerColor = RainbowTheme.colors.bgSecondary,
        topBar = {
            Column {
                RainbowAppBar(
                    title = stringResource(R.string.meter_period),
                    onTabButtonClick = onGoBack,
                    scrollBehavior = scrollBehavior,
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = RainbowTheme.colors.bgSecondary
                    )
                )
            }
        }
    ) { paddingValue ->
        Box (
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValue),
            contentAlignment = Alignment.TopStart
        ) {
            // region DatePicker

            // Only days before today can be selected
            val datePickerStateDay = rememberDatePickerState(
                selectableDates = object : SelectableDates {
                    // The picker passes the UTC midnight of each candidate day. A day is allowed
                    // only if that value is strictly less than today's local midnight, so today
                    // itself is rejected.
                    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                        return utcTimeMillis < DateTime.now().withTime(0,0,0,0).millis
                    }
                },
                yearRange = TELEMETRY_START_YEAR..CURRENT_YEAR
            )

            // The day picker state is created above this check, outside the dialog, so it survives
            // closing and reopening. No initial selection is passed to it, so it never shows the
            // current periodStart or periodEnd.
            if (showDatePicker) {
                when (periodParameters.periodType) {
                    PeriodType.DAY -> {
                        // The positive callback receives nullable milliseconds. When nothing is
                        // selected it is null, and the dialog closes without changing the
                        // parameters.
                        RainbowDatePiker(
                            onPositiveClick = { timeInMillis ->
                                showDatePicker = false

                                timeInMillis?.let {
                                    // The milliseconds are read in UTC so the calendar day is
                                    // kept, and then turned into local start of day. For example,
                                    // UTC midnight of March 5 read in UTC-5 would be 19:00 on
                                    // March 4, but read in UTC it stays March 5.
                                    val newDate = LocalDate(timeInMillis, DateTimeZone.UTC).toDateTimeAtStartOfDay()

                                    // copy replaces only the chosen end. The other end and the
                                    // period type are unchanged.
                                    val updateParameters = when (datePickerType) {
                                        DatePickerType.START -> periodParameters.copy(periodStart = newDate)
                                        DatePickerType.END -> periodParameters.copy(periodEnd = newDate)
                                    }

                                    // The new value appears on screen only after the caller passes
                                    // it back as periodParameters.
                                    onPeriodParametersChanged(updateParameters)
                                }
                            },
                            onNegativeClick = {
                                showDatePicker = false
                            },
                            positiveButtonText = stringResource(R.string.ok),
                            negativeButtonText = stringResource(R.string.cancel),
                            state = datePickerStateDay,
                            showModeToggle = false
                        )
                    }
                    PeriodType.MONTH -> {
                        // The picker opens on the month and year of whichever end is being edited.
                        val initialMonth = when (datePickerType) {
                            DatePickerType.START -> periodParameters.periodStart.monthOfYear
                            DatePickerType.END -> periodParameters.periodEnd.monthOfYear
                        }
                        val initialYear = when (datePickerType) {
                            DatePickerType.START -> periodParameters.periodStart.year
                            DatePickerType.END -> periodParameters.periodEnd.year
                        }
                        // Month is kept zero-based for the picker
                        val month = rememberSaveable { mutableIntStateOf(initialMonth - 1) }
                        // These values live only while the dialog is shown. Closing it removes
                        // them from composition, so the next opening reads the initial month and
                        // year again.
                        val year = rememberSaveable { mutableIntStateOf(initialYear) }

                        // onMonthSelected changes only the local month and year, and nothing
                        // reaches the caller until the positive click. That click adds one back to
                        // the zero-based month, so 0 becomes 1 before the helpers build the date.
                        MonthYearPicker(
                            preSelectedMonth = month.intValue,
                            preSelectedYear = year.intValue,
                            yearRange = TELEMETRY_START_YEAR..CURRENT_YEAR,
                            onMonthSelected = { m, y ->
                                month.intValue = m
                                year.intValue = y
                            },
                            onPositiveClick = {
                                val newMonth = month.intValue + 1
                                val newYear = year.intValue
                                val newDate = DateTime()

                                val updateParameters = when (datePickerType) {
                                    // The start date is built with withStartOfMonth and the end
                                    // date with withEndOfMonth, so the range covers whole months.
                                    // The DateTime() receiver only serves as the base for these
                                    // helpers.
                                    DatePickerType.START -> periodParameters.copy(periodStart = newDate.withStartOfMonth(newYear, newMonth))
                                    // The log call that follows prints the periodParameters
                                    // captured by this composition, which is the value before the
                                    // update.
                                    DatePickerType.END -> periodParameters.copy(periodEnd = newDate.withEndOfMonth(newYear, newMonth))
                                }

                                onPeriodParametersChanged(updateParameters)
                                Utils.printInfo(periodParameters.toString())
                                showDatePicker = false
                            },
                            onNegativeClick = {
                                showDatePicker = false
                            }
                        )
                    }
                    // Unlike the month branch, this one keeps no local state.
                    PeriodType.YEAR -> {
                        val initialYear = when (datePickerType) {
                            DatePickerType.START -> periodParameters.periodStart.year
                            DatePickerType.END -> periodParameters.periodEnd.year
                        }

                        // There is no confirm step here: selecting a year applies it at once and
                        // closes the dialog.
                        YearPicker(
                            preSelectedYear = initialYear,
                            yearRange = TELEMETRY_START_YEAR..CURRENT_YEAR,
                            onYearSelected = { y ->
                                val newDate = when (datePickerType) {
                                    // The start is placed with withStartOfYear and the end with
                                    // withEndOfYear, which mirrors the month branch.
                                    DatePickerType.START -> DateTime().withStartOfYear(y)
                                    DatePickerType.END -> DateTime().withEndOfYear(y)
                                }

                                when (datePickerType) {
                                    // Only the edited end changes; the period type and the other
                                    // end are carried over by copy.
                                    DatePickerType.START -> onPeriodParametersChanged(
                                        periodParameters.copy(periodStart = newDate)
                                    )
                                    DatePickerType.END -> onPeriodParametersChanged(
                                        periodParameters.copy(periodEnd = newDate)
                                    )
                                }

                                showDatePicker = false
                            },
                            onNegativeClick = {
                                showDatePicker = false
                            }
                        )
                    }
                }
            }

            // endregion

            PeriodOptionsList(
                parameters = periodParameters,
                onPeriodTypeClick = {
                    when(periodParameters.periodType){
                        // The type row cycles DAY to MONTH to YEAR and back to DAY. Each step
                        // replaces the whole parameters with getDefault for the new type, so dates
                        // chosen earlier are discarded.
                        PeriodType.DAY -> {
                            onPeriodParametersChanged(PeriodParameters.getDefault(PeriodType.MONTH))
                        }
                        PeriodType.MONTH -> {
                            onPeriodParametersChanged(PeriodParameters.getDefault(PeriodType.YEAR))
                        }
                        PeriodType.YEAR -> {
                            onPeriodParametersChanged(PeriodParameters.getDefault(PeriodType.DAY))
                        }
                    }
                },
                onStartDateClick = {
                    datePickerType = DatePickerType.START
                    showDatePicker = true
                },
                onEndDateClick = {
                    datePickerType = DatePickerType.END
                    showDatePicker = true
                }
            )

            // region Кнопка "ПРИМЕНИТЬ"

            RainbowFilledButton(
                text = stringResource(R.string.apply_button),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 8.dp, bottom = 16.dp),
                onClick = {
                    onApplyClick()
                }
            )

            // endregion
        }
    }
}

/**
 * Shows three tappable rows: the period type, the start date and the end date. Each row only
 * forwards its click, so all state changes happen in the caller.
 */
@Composable
private fun PeriodOptionsList(
    modifier: Modifier = Modifier,
    parameters: PeriodParameters,
    onPeriodTypeClick: () -> Unit,
    onStartDateClick: () -> Unit,
    onEndDateClick: () -> Unit,
){
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding is applied before clip on each row. The rounded corners are therefore cut inside
        // the 16 dp side margins.
        val modifierForItem = Modifier
            .padding(start = 16.dp, end = 16.dp)

        // Only the top corners are rounded here and only the bottom corners on the last row, so
        // the three rows read as one card.
        RainbowListItem(
            modifier = modifierForItem
                .clip(shape = RoundedCornerShape(topStart =  16.dp, topEnd =  16.dp)),
            label = stringResource(id = R.string.meter_chart_view),
            valueText = stringResource(id =
                when (parameters.periodType) {
                    // The shown label follows periodType, so it changes at once when the type row
                    // cycles.
                    PeriodType.DAY -> R.string.meter_daily
                    PeriodType.MONTH -> R.string.meter_monthly
                    PeriodType.YEAR -> R.string.meter_yearly
                }
            ),
            withDivider = true,
            onClick = onPeriodTypeClick
        )

        // The date text comes from startFormatted on the parameters, not from any formatting done
        // in this file.
        RainbowListItem(
            modifier = modifierForItem,
            label = stringResource(id = R.string.meter_start_date),
            valueText = parameters.startFormatted,
            withDivider = true,
            onClick = onStartDateClick
        )

        // withDivider is false only here, because no row follows the last one.
        RainbowListItem(
            modifier = modifierForItem
                .clip(shape = RoundedCornerShape(bottomEnd =  16.dp, bottomStart =  16.dp)),
            label = stringResource(id = R.string.meter_end_date),
            valueText = parameters.endFormatted,
            withDivider = false,
            onClick = onEndDateClick
        )
    }
}

@Preview
@Composable
fun SetPeriodForChartScreenPreview(){
    // The theme wraps empty content, so the preview shows only the themed background and none of
    // the screen.
    SmarthomeTheme(
        colorPalette = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black)
    ) {
    }
}
