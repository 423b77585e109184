/*
 * Holds composable lambdas for the temporary access details screen: a copy icon and a sample
 * rendering of the screen with mock data.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.details.presentation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.smarties.intercoms.common.data.mocks.mockTemporaryAccessesList

/**
 * Draws the copy icon in the theme's product accent color and labels it with the copy button text
 * for accessibility.
 */
internal val copyIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_m_filled_copy),
        contentDescription = stringResource(R.string.btn_copy),
        tint = RainbowTheme.colors.productAccent
    )
}

/**
 * Shows the first mock access with a fixed 12:34:56 validity time, and all five callbacks do
 * nothing.
 */
internal val screenPreview: @Composable () -> Unit = {
    TempAccessDetailsScreen(
        state = TempAccessDetailsScreenState(
            temporaryAccess = mockTemporaryAccessesList.first(),
            timerValue = TimerDisplayValue(
                hours = 12,
                minutes = 34,
                seconds = 56
            )
        ),
        {},
        {},
        {},
        {},
        {}
    )
}
