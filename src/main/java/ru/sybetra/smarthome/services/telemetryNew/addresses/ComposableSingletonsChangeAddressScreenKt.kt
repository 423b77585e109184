/*
 * Keeps four composable lambdas for the address-selection screen as fields of one object: a
 * full-width progress bar, a list header, a small arrow icon and a sample render of the selection
 * screen. The first two are extensions on animated-visibility and lazy-item scopes, so they can
 * only be invoked where a caller supplies those receivers; the last two need no receiver. Each
 * field is a mutable internal var, so any code in the module can replace what later callers
 * render.
 */
package ru.sybetra.smarthome.services.telemetryNew.addresses

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.header.RainbowHeaderStyle
import ru.sybetra.rainbowcompose.components.header.RainbowHeaderWidth
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.models.UserAddress
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.mvi.SelectAddressScreenState

/**
 * Composable lambdas used by the address selection screen.
 */
object `ComposableSingletons$ChangeAddressScreenKt` {

    /**
     * No progress value is passed, so Material3 draws an indeterminate bar; it spans the parent
     * width and takes its bar and track colours from the theme's accent and primary-fill tokens.
     */
    internal var lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            color = RainbowTheme.colors.productAccent,
            trackColor = RainbowTheme.colors.fillPrimary
        )
    }

    /**
     * The header text comes from a string resource, so it follows the device locale, and the 24 dp
     * top padding separates it from whatever comes before it in the list.
     */
    internal var lambda_2: @Composable LazyItemScope.() -> Unit = {
        RainbowHeader(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(R.string.bt_meter_select_address),
            style = RainbowHeaderStyle.DEFAULT,
            width = RainbowHeaderWidth.INSET,
        )
    }

    /**
     * The null contentDescription marks the arrow as decorative, so accessibility services skip
     * it; it is drawn at 16 dp and tinted with the secondary text colour.
     */
    internal var lambda_3: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_right_arrow_new),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = RainbowTheme.colors.textSecondary
        )
    }

    /**
     * The sample list holds two addresses with first values 0 and 1, one label from a string
     * resource and one long literal, and the trailing false is passed by position; all three
     * callbacks are empty, so selecting, scanning or going back does nothing here.
     */
    internal var lambda_4: @Composable () -> Unit = {
        SelectAddressScreen(
            state = SelectAddressScreenState(
                listOf(
                    UserAddress(
                        0, stringResource(R.string.address_example), "123-dfg-345"
                    ), UserAddress(
                        1,
                        "г. Петропавловск-Камчатский, ул. Красивых молдавских партизан, д. 22, кв. 8",
                        "123-dfg-346"
                    )
                ),
                false
            ),
            sendAddressMviEvent = {},
            openScanner = {},
            onBackPressed = {})
    }
}
