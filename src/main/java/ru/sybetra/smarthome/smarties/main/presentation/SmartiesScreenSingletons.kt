/*
 * Shared composable lambdas for the smarties screen: two icons, two section headers and a preview.
 * As vals on an object, each lambda is created once and every caller gets the same instance. The
 * header lambdas take a LazyItemScope receiver, so they can run only inside lazy list items.
 */
package ru.sybetra.smarthome.smarties.main.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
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
import ru.sybetra.smarthome.smarties.main.presentation.mvi.SmartiesScreenState
import ru.sybetra.smarthome.smarties.main.presentation.mvi.SmartiesTooltipState

internal object SmartiesScreenSingletons {

    /**
     * Drawn at 24 dp with the primary text tint; the null content description marks it as
     * decorative for accessibility services.
     */
    val TopBarIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_m_outline_add),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = RainbowTheme.colors.textPrimary,
        )
    }

    /**
     * Drawn at 40 dp and tinted with the secondary text color, also without a content description.
     */
    val BoltIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_m_outline_bolt),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = RainbowTheme.colors.textSecondary,
        )
    }

    /**
     * Shares the 32 dp top padding, DEFAULT style and INSET width with the next header; only the
     * string resource differs.
     */
    val SmartiesSectionHeader: @Composable LazyItemScope.() -> Unit = {
        RainbowHeader(
            Modifier.padding(top = 32.dp),
            stringResource(R.string.my_smarties),
            style = RainbowHeaderStyle.DEFAULT,
            width = RainbowHeaderWidth.INSET,
        )
    }

    val UnconnectedSmartiesSectionHeader: @Composable LazyItemScope.() -> Unit = {
        RainbowHeader(
            Modifier.padding(top = 32.dp),
            stringResource(R.string.smarties_available_connect_service),
            style = RainbowHeaderStyle.DEFAULT,
            width = RainbowHeaderWidth.INSET,
        )
    }

    /**
     * The state has an empty list and map, both flags false and the tooltip hidden; all seven
     * callbacks ignore their input, and the second one takes two arguments.
     */
    val Preview: @Composable () -> Unit = {
        SmartiesScreen(
            SmartiesScreenState(
                emptyList(),
                emptyMap(),
                "",
                false,
                false,
                SmartiesTooltipState.Hidden,
            ),
            { /* no-op */ },
            { _, _ -> /* no-op */ },
            { /* no-op */ },
            { /* no-op */ },
            { /* no-op */ },
            { /* no-op */ },
            { /* no-op */ },
        )
    }
}
