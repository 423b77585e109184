/*
 * Shows a dialog listing every year of a range in a scrollable column. Tapping a year only reports
 * it through onYearSelected and leaves the dialog open, so the caller decides whether to close it.
 * Both the OK button and an outside dismissal call onDismiss. The selected year is drawn bold in
 * the accent color, and the list opens scrolled near it.
 */
package ru.sybetra.smarthome.smarties.telemetry.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme

@Composable
internal fun YearPicker(
    modifier: Modifier = Modifier,
    selectedYear: Int,
    range: IntRange = YEAR_RANGE_DEFAULT,
    onYearSelected: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // The range becomes a list so indexOf can find the row before the selected year: with the
    // default range, 2023 gives index 122 for 2022. If that year is outside the range, indexOf
    // returns -1 and the clamp moves it to 0, so the list starts at the top.
    val years = range.toList()

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "OK")
            }
        },
        title = { Text(text = "Выберите год") },
        modifier = modifier.background(color = RainbowTheme.colors.bgPrimary, shape = RoundedCornerShape(32.dp)),
        text = {
            // Start the list one year before the selected one so the selection is visible below it
            val state = rememberLazyListState(
                initialFirstVisibleItemIndex = years
                    .indexOf(selectedYear - 1)
                    .coerceIn(0, years.size - 1),
            )
            LazyColumn(
                modifier = Modifier.height(200.dp),
                state = state,
            ) {
                // Full width comes before clickable, so the whole row takes taps, and padding
                // after clickable stays inside the tappable area.
                items(years) { year ->
                    Text(
                        text = year.toString(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onYearSelected(year) }
                            .padding(12.dp),
                        textAlign = TextAlign.Center,
                        fontWeight = if (year == selectedYear) FontWeight.Bold else FontWeight.Normal,
                        color = when (year) {
                            // Colour and weight both depend on equality with selectedYear, so one
                            // row is emphasised only when selectedYear lies in the range.
                            selectedYear -> RainbowTheme.colors.productAccent
                            else -> RainbowTheme.colors.textSecondary
                        },
                        style = RainbowTheme.typography.bodyLarge,
                    )
                }
            }
        },
    )
}

@Preview
@Composable
fun YearPickerPreview() {
    // The theme wrapper supplies the colours and typography the picker reads; the preview uses
    // 2023 with the default range.
    RainbowTheme {
        YearPicker(
            selectedYear = 2023,
            onYearSelected = {},
            onDismiss = {},
        )
    }
}
