/*
 * Holds ready-made composable lambdas in three objects, each stored in a property so the same
 * lambda instance is reused. The RowScope lambdas show the OK and Cancel labels in the accent
 * colour and fit Row-based slots such as button content. The plain lambdas show the picker titles,
 * or render MonthYearPicker, AnimatedSubtitleListItem and YearPicker with fixed arguments. Labels
 * come from stringResource at composition time, so they follow the current locale.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

@Suppress("ktlint:standard:class-naming")
object ComposableSingletons {
    /**
     * Takes a RowScope receiver, so it can only be called where a Row-scoped slot is provided.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.ok),
                style = RainbowTheme.typography.bodyMedium,
                color = RainbowTheme.colors.productAccent,
            )
        }

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-2`: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.cancel),
                style = RainbowTheme.typography.bodyMedium,
                color = RainbowTheme.colors.productAccent,
            )
        }

    /**
     * Title text uses headlineSmall and textPrimary, while the action labels use bodyMedium and
     * productAccent.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-3`: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.month_year_picker_title),
                style = RainbowTheme.typography.headlineSmall,
                color = RainbowTheme.colors.textPrimary,
            )
        }

    /**
     * Every callback is a no-op, so choosing a date or dismissing here changes no state outside
     * the picker.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-4`: @Composable () -> Unit =
        {
            MonthYearPicker(
                yearRange = 2000..2008,
                initialMonth = 10,
                initialYear = 2025,
                onDateSelected = { _, _ -> },
                onDismissRequest = {},
                onNegative = {},
            )
        }
}

@Suppress("ktlint:standard:class-naming")
object AnimatedSubtitleListItemSingletons {
    /**
     * Passes fixed placeholder subtitles, two strings in list order, under one title.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable () -> Unit =
        {
            AnimatedSubtitleListItem(
                subtitles =
                    listOf(
                        "asda osi dhsdo dasd asdasda ad aasd asdl asdal isasdadasdsjd assdasddijs",
                        "asd ausdka ak sdhauwd haksdu asd",
                    ),
                title = "Подождите",
            )
        }
}

@Suppress("ktlint:standard:class-naming")
object YearPickerSingletons {
    /**
     * Same Cancel label as ComposableSingletons.`lambda-2`, kept as a separate instance in this
     * object.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.cancel),
                style = RainbowTheme.typography.bodyMedium,
                color = RainbowTheme.colors.productAccent,
            )
        }

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-2`: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.year_picker_title),
                style = RainbowTheme.typography.headlineSmall,
                color = RainbowTheme.colors.textPrimary,
            )
        }

    /**
     * Year 2001 lies inside the range 2000..2008, and both callbacks do nothing.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-3`: @Composable () -> Unit =
        {
            YearPicker(
                years = 2000..2008,
                initialYear = 2001,
                onYearSelected = {},
                onDismissRequest = {},
            )
        }
}
