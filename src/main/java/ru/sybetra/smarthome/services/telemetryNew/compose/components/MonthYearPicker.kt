/*
 * Shows a dialog with two scrolling columns, one of months and one of years, for choosing a month
 * and year. The picker keeps no selection of its own. Every tap reports the new pair through
 * onMonthYearPreSelected, and the highlight moves only when the caller passes that pair back as
 * preSelectedMonth and preSelectedYear. Confirm calls onSubmit and then onDismiss, while dismiss
 * calls only onDismiss. When the preselected year is the current year, the month column ends at
 * the current month.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.util.Calendar
import java.util.Locale
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.helpers.getLocalizedMonthNames

/**
 * The offsets open each column one row above the preselected item, so that item is not the top
 * row. For example, preSelectedMonth 5 makes index 4 the first visible month.
 */
const val FIRST_VISIBLE_MONTH_OFFSET = 1
const val FIRST_VISIBLE_YEAR_OFFSET = 1

@Composable
fun MonthYearPicker(
    modifier: Modifier = Modifier,
    preSelectedMonth: Int,
    preSelectedYear: Int,
    range: IntRange = YEAR_RANGE_DEFAULT,
    onMonthYearPreSelected: (month: Int, year: Int) -> Unit,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit
) {
    // The remembered list is never changed. For the current year the variable is pointed at a
    // shortened copy instead.
    var months = remember { getLocalizedMonthNames(Locale.getDefault()) }

    val years = range.toList()
    // Calendar.MONTH is zero-based, so month values here and in the callbacks are zero-based list
    // indices.
    val isPreSelectedYearEqualsCurrent = preSelectedYear == Calendar.getInstance().get(Calendar.YEAR)
    if (isPreSelectedYearEqualsCurrent) {
        // Months after the current one are not selectable in the current year
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        // For example, if Calendar.MONTH is 3, take(4) keeps the first four names, at indices 0 to
        // 3.
        months = months.take(currentMonth + 1)
        if (preSelectedMonth > currentMonth) {
            // This runs during composition and reports the clamped month to the caller. This pass
            // still highlights the old, out-of-range value until the caller recomposes with the
            // new month.
            onMonthYearPreSelected(currentMonth, preSelectedYear)
        }
    }
    // rememberLazyListState reads the initial index only on first composition, so later changes to
    // preSelectedMonth do not scroll the list. coerceIn turns month 0 (0 - 1 = -1) into index 0.
    val monthListState = rememberLazyListState(
        initialFirstVisibleItemIndex = (preSelectedMonth - FIRST_VISIBLE_MONTH_OFFSET).coerceIn(
            0,
            months.lastIndex
        )
    )
    // indexOf returns -1 when the year before the selection is not in the range, and coerceIn then
    // starts at 0. For example, with range 2020..2030 and 2025 preselected, the column opens at
    // index 4, which is 2024.
    val yearListState = rememberLazyListState(
        initialFirstVisibleItemIndex = years.indexOf(preSelectedYear - FIRST_VISIBLE_YEAR_OFFSET)
            .coerceIn(0, years.lastIndex)
    )

    // onSubmit runs before onDismiss, so the caller can act on the last reported pair before the
    // dialog closes.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onSubmit()
                    onDismiss()
                }
            ) {
            }
        },
        modifier = modifier.background(color = RainbowTheme.colors.bgPrimary, shape = RoundedCornerShape(32.dp)),
        dismissButton = {
            TextButton(onClick = onDismiss) {
            }
        },
        title = {
        },
        text = {
            Row(
                modifier = Modifier
                    .height(200.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    state = monthListState,
                ) {
                    // Items are indexed by position, so the index passed on tap is the zero-based
                    // month number.
                    items(months.size) { month ->
                        val isSelected = month == preSelectedMonth
                        Text(
                            text = months[month],
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // A month tap keeps the current preselected year.
                                    onMonthYearPreSelected(month, preSelectedYear)
                                }
                                .padding(12.dp),
                            color = if (isSelected) RainbowTheme.colors.productAccent else RainbowTheme.colors.textSecondary,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            style = RainbowTheme.typography.bodyLarge
                        )
                    }
                }
                Spacer(
                    Modifier
                        .width(16.dp)
                        .fillMaxHeight()
                )
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    state = yearListState
                ) {
                    // Items are the year values themselves, not positions.
                    items(years) { year ->
                        val isSelected = year == preSelectedYear
                        Text(
                            text = year.toString(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    onMonthYearPreSelected(preSelectedMonth, year)
                                }
                                .padding(12.dp),
                            color = if (isSelected) RainbowTheme.colors.productAccent else RainbowTheme.colors.textSecondary,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            style = RainbowTheme.typography.bodyLarge
                        )
                    }
                }
            }
        }
    )
}

/**
 * The callbacks ignore their arguments, so taps in the preview never move the highlight.
 */
@Preview(showBackground = true)
@Composable
fun MonthYearPickerPreview() {
    RainbowTheme {
        MonthYearPicker(
            modifier = Modifier,
            preSelectedMonth = 5, // June
            preSelectedYear = 2025,
            onMonthYearPreSelected = { _, _ ->

            },
            onSubmit = { },
            onDismiss = { }
        )
    }
}
