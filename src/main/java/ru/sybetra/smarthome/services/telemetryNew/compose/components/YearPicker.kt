/*
 * Shows a dialog with a fixed-height scrollable list of years, highlights the selected one and
 * reports taps through callbacks; a preview renders it inside the app theme. The dialog keeps no
 * state of its own: the caller supplies the selection and decides when to hide it.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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

@Preview
@Composable
fun YearPickerPreview() {
    RainbowTheme {
        YearPicker(
            selectedYear = 2023,
            onYearSelected = {},
            onDismiss = {},
        )
    }
}

/**
 * Picking a year only calls onYearSelected; the dialog stays open until the caller removes it.
 */
@Composable
fun YearPicker(
    modifier: Modifier = Modifier,
    selectedYear: Int,
    range: IntRange = YEAR_RANGE_DEFAULT,
    onYearSelected: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // The range becomes a list so that one index serves both the initial scroll position and the
    // rows. For example, with 2000..2030 and 2023 selected, indexOf(2022) is 22, so 2022 is the
    // top row and 2023 sits just below it. If the selected year is the first in the range, indexOf
    // gives -1 and coerceIn clamps it to 0.
    val years = range.toList()
    // Both an outside tap and the confirm button end in onDismiss.
    AlertDialog(
        modifier = modifier.background(
            color = RainbowTheme.colors.bgPrimary,
            shape = RoundedCornerShape(32.dp),
        ),
        onDismissRequest = onDismiss,
        dismissButton = null,
        icon = null,
        confirmButton = {
            TextButton(
                onClick = onDismiss,
            ) {
            }
        },
        title = {
        },
        text = {
            // Start with the year before the selected one at the top, so the selection is visible
            val state = rememberLazyListState(
                initialFirstVisibleItemIndex = years
                    .indexOf(selectedYear - 1)
                    .coerceIn(0, years.size - 1),
            )
            LazyColumn(
                modifier = Modifier.height(200.dp),
                state = state,
            ) {
                // Builds one row per year, looking the year up by index.
                items(years.size) { index ->
                    val year = years[index]
                    // Only an exact match gets the accent colour and bold weight.
                    val isSelected = year == selectedYear
                    // Because clickable comes before padding, the padded area is also tappable.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onYearSelected(year) }
                            .padding(12.dp),
                        text = year.toString(),
                        textAlign = TextAlign.Center,
                        style = RainbowTheme.typography.bodyLarge,
                        color = if (isSelected) RainbowTheme.colors.productAccent else RainbowTheme.colors.textSecondary,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
        },
    )
}
