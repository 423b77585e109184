/*
 * Shows a dialog with two scrollable lists, for month and year, that the user picks from. The
 * selection is not stored here. The caller passes the current month and year and gets changes
 * through onMonthYearPreSelected. It is then expected to recompose with the new values. Months are
 * zero-based indices, as with Calendar.MONTH. OK calls onSubmit and then onDismiss, and Cancel
 * calls only onDismiss.
 */
package ru.sybetra.smarthome.smarties.telemetry.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
 * These are subtracted from the selected index so a list opens with one item visible above the
 * selection. For example, selected month 5 opens with index 4 at the top.
 */
const val FIRST_VISIBLE_MONTH_OFFSET = 1
const val FIRST_VISIBLE_YEAR_OFFSET = 1

@Composable
fun MonthYearPicker(
    modifier: Modifier = Modifier,
    preSelectedMonth: Int,
    preSelectedYear: Int,
    yearRange: IntRange = YEAR_RANGE_DEFAULT,
    onMonthYearPreSelected: (month: Int, year: Int) -> Unit,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
) {
    // This is a var because the current-year rule below may replace it with a shorter copy.
    // remember keeps the full localized list across recompositions, so the cut is redone from the
    // full list on every composition.
    var months = remember { getLocalizedMonthNames(Locale.getDefault()) }
    val years = yearRange.toList()

    // In the current year only months up to the current one can be picked
    if (preSelectedYear == Calendar.getInstance().get(Calendar.YEAR)) {
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        // Example: if the current month is March (index 2), take(3) keeps January to March.
        months = months.take(currentMonth + 1)
        if (preSelectedMonth > currentMonth) {
            // This runs during composition, not on a click. It clamps a month that lies past today
            // to the current month, for example when December was chosen and the year is then
            // switched to the current one. The highlight only moves once the caller recomposes
            // with the new value.
            onMonthYearPreSelected.invoke(currentMonth, preSelectedYear)
        }
    }

    // The initial index is read only when the state is first created, so later selection changes
    // do not scroll the list. Month 0 gives -1, which coerceIn turns into 0.
    val monthListState = rememberLazyListState(
        initialFirstVisibleItemIndex = (preSelectedMonth - FIRST_VISIBLE_MONTH_OFFSET)
            .coerceIn(0, months.lastIndex),
        initialFirstVisibleItemScrollOffset = 0,
    )
    // indexOf returns -1 when the year before the selection is outside yearRange, for example when
    // the selection is the first year. That value is then coerced to index 0.
    val yearListState = rememberLazyListState(
        initialFirstVisibleItemIndex = years.indexOf(preSelectedYear - FIRST_VISIBLE_YEAR_OFFSET)
            .coerceIn(0, years.lastIndex),
        initialFirstVisibleItemScrollOffset = 0,
    )

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onSubmit()
                    onDismiss()
                },
            ) {
                Text(text = "OK")
            }
        },
        modifier = modifier.background(RainbowTheme.colors.bgPrimary, RoundedCornerShape(32.dp)),
        dismissButton = {
            TextButton(onClick = { onDismiss() }) {
                Text("Отмена")
            }
        },
        icon = null,
        text = {
            Row(
                modifier = Modifier
                    .height(200.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    state = monthListState,
                ) {
                    // The count comes from the possibly cut month list. The highlight compares the
                    // list index with the zero-based preSelectedMonth.
                    items(months.size) { index ->
                        val isSelected = index == preSelectedMonth
                        Text(
                            text = months[index],
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onMonthYearPreSelected.invoke(index, preSelectedYear) }
                                .padding(12.dp),
                            style = RainbowTheme.typography.bodyLarge,
                            color = if (isSelected) RainbowTheme.colors.productAccent else RainbowTheme.colors.textSecondary,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                            textAlign = TextAlign.Center,
                        )
                    }
                }

                Spacer(modifier = Modifier
                    .width(16.dp)
                    .fillMaxHeight())

                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    state = yearListState,
                ) {
                    // A year click keeps the current month. If the new year is the current one and
                    // that month is later than today, the clamp above corrects it on the next
                    // composition.
                    items(years) { year ->
                        val isSelected = year == preSelectedYear
                        Text(
                            text = year.toString(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onMonthYearPreSelected.invoke(preSelectedMonth, year) }
                                .padding(12.dp),
                            style = RainbowTheme.typography.bodyLarge,
                            color = if (isSelected) RainbowTheme.colors.productAccent else RainbowTheme.colors.textSecondary,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        },
        title = {
            Text(
                text = "Выберите месяц и год",
                style = RainbowTheme.typography.headlineSmall,
                color = RainbowTheme.colors.textPrimary,
                modifier = Modifier.padding(8.dp, 10.dp),
            )
        },
    )
}

@Preview
@Composable
fun MonthYearPickerPreview() {
    RainbowTheme {

    }
}
