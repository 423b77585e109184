/*
 * Renders a top bar for picking devices: a back icon, a one-line title over a one-line
 * selected-count line, and a Done button on the right. The background reads the optional scroll
 * behavior's overlap fraction, reduces it to 0 or 1, and animates between two theme colors when
 * that value flips. Clicks and the Done button's enabled state come from the caller, so the bar
 * keeps no state beyond the color animation.
 */
package ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall.callsFromIntercoms.addDevices.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Composable
fun SelectDevicesAppBar(
    isDoneEnabled: Boolean,
    countSelectedDevice: String,
    onBackBtnClick: () -> Unit,
    onDoneBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    // 1 once content scrolls under the bar, otherwise 0
    val overlapped by remember(scrollBehavior) {
        // derivedStateOf makes readers update only when the result flips between 0 and 1, not on
        // every scroll frame. With no scroll behavior the fraction counts as 0, so the bar keeps
        // its base color. Example: a fraction of 0.005 gives 0, and 0.02 gives 1.
        derivedStateOf {
            if ((scrollBehavior?.state?.overlappedFraction ?: 0f) > 0.01f) {
                1f
            } else {
                0f
            }
        }
    }

    // The easing maps 0 and 1 to themselves, so the target is exactly bgSecondary or surfaceHigh.
    // The gradual fade comes from the spring.
    val barColor by animateColorAsState(
        lerp(
            RainbowTheme.colors.bgSecondary,
            RainbowTheme.colors.surfaceHigh,
            FastOutLinearInEasing.transform(overlapped)
        ),
        spring(stiffness = Spring.StiffnessMediumLow)
    )
    // The background is applied before the status-bar padding, so the color also fills the area
    // behind the status bar.
    val barModifier = modifier
        .fillMaxWidth()
        .background(barColor)
        .statusBarsPadding()
        .padding(
            start = 4.dp,
            end = 4.dp,
            top = 8.dp,
            bottom = 8.dp
        )
    Row(
        modifier = barModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBackBtnClick) {
            Icon(
                contentDescription = "Back",
                painter = painterResource(R.drawable.ic_back),
                tint = RainbowTheme.colors.textPrimary
            )
        }
        // Weight 1f gives the text column all the width left between the icon and the button, so
        // long text is ellipsized rather than pushing Done off screen.
        Column(
            modifier = Modifier
                .weight(weight = 1f)
                .padding(
                    start = 4.dp,
                    end = 12.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.bt_meter_add_button),
                color = RainbowTheme.colors.textPrimary,
                style = RainbowTheme.typography.titleLarge,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The caller's count string is inserted into the resource text as a format argument.
            Text(
                text = stringResource(R.string.count_selected_device, countSelectedDevice),
                color = RainbowTheme.colors.textSecondary,
                style = RainbowTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        RainbowFilledButton(
            text = stringResource(R.string.done),
            onClick = onDoneBtnClick,
            modifier = Modifier.padding(end = 12.dp),
            enabled = isDoneEnabled
        )
    }
}

@Preview
@Composable
private fun SelectDevicesAppBarPreview() {
    SmarthomeTheme {
        // The preview shows the disabled Done state with no scroll behavior, so the bar uses its
        // base color.
        SelectDevicesAppBar(
            onDoneBtnClick = {},
            onBackBtnClick = {},
            countSelectedDevice = "",
            isDoneEnabled = false
        )
    }
}
