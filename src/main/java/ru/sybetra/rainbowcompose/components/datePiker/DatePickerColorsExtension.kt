/*
 * Builds a Material 3 DatePickerColors themed from the RainbowTheme palette, starting from the
 * library defaults and overriding the date picker's color slots. It must run inside composition
 * because it reads RainbowTheme.colors and calls the composable DatePickerDefaults.colors().
 * Colors for the date-entry text field come from the shared textFieldColors().
 */
package ru.sybetra.rainbowcompose.components.datePiker

import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.runtime.Composable
import ru.sybetra.rainbowcompose.components.textField.textFieldColors
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

@Composable
public fun datePickerColors(): DatePickerColors {
    // The copy keeps the Material default for any color slot not named below, so only these
    // overrides follow the theme.
    return DatePickerDefaults.colors().copy(
        containerColor = RainbowTheme.colors.surface,
        titleContentColor = RainbowTheme.colors.textSecondary,
        headlineContentColor = RainbowTheme.colors.textPrimary,
        weekdayContentColor = RainbowTheme.colors.textPrimary,
        subheadContentColor = RainbowTheme.colors.textPrimary,
        navigationContentColor = RainbowTheme.colors.textPrimary,

        yearContentColor = RainbowTheme.colors.textPrimary,
        disabledYearContentColor = RainbowTheme.colors.textSecondary,
        currentYearContentColor = RainbowTheme.colors.textPrimary,
        selectedYearContentColor = RainbowTheme.colors.white,
        disabledSelectedYearContentColor = RainbowTheme.colors.textSecondary,
        selectedYearContainerColor = RainbowTheme.colors.productAccent,
        disabledSelectedYearContainerColor = RainbowTheme.colors.textSecondary,

        dayContentColor = RainbowTheme.colors.textPrimary,
        disabledDayContentColor = RainbowTheme.colors.textSecondary,
        selectedDayContentColor = RainbowTheme.colors.white,
        disabledSelectedDayContentColor = RainbowTheme.colors.textSecondary,
        selectedDayContainerColor = RainbowTheme.colors.productAccent,
        disabledSelectedDayContainerColor = RainbowTheme.colors.textSecondary,
        todayContentColor = RainbowTheme.colors.productAccent,
        todayDateBorderColor = RainbowTheme.colors.productAccent,

        dayInSelectionRangeContainerColor = RainbowTheme.colors.grey6,
        dayInSelectionRangeContentColor = RainbowTheme.colors.textPrimary,
        dividerColor = RainbowTheme.colors.separatorSecondary,

        dateTextFieldColors = textFieldColors(),
    )
}
