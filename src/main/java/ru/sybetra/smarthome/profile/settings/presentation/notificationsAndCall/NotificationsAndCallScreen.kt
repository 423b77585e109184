/*
 * Shows a settings screen with one row that reports whether intercom calls are on and opens their
 * settings when tapped. The screen keeps no state of its own. The caller passes in the enabled
 * flag and both callbacks, and the composable only turns the flag into a status label and passes
 * clicks on. One pinned scroll behavior is shared by the Scaffold's nested scroll and the app bar.
 */
package ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.profile.settings.presentation.component.AppSettingsItem

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationsAndCallScreen(
    isCallsEnabled: Boolean,
    onCallsFromIntercomsClick: () -> Unit,
    onGoBack: () -> Unit
) {
    // The same behavior object must reach both the Scaffold modifier and the app bar, or the bar
    // would not react to scrolling in the content. Pinned keeps the bar in place.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // The content insets leave out the navigation bar inset, so paddingValues reserves no space
    // for the system navigation bar at the bottom.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.notifications_and_calls),
                onNavigationClick = onGoBack,
                scrollBehavior = scrollBehavior
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars)
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(vertical = 0.dp, horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RainbowHeader(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(id = R.string.device_calls)
            )
            RainbowBubble {
                // The status text follows isCallsEnabled. For example, true picks the enabled
                // string and false picks the disabled one. The label only changes when the caller
                // recomposes with a new value, because clicking just calls
                // onCallsFromIntercomsClick.
                AppSettingsItem(
                    title = stringResource(id = R.string.intercom_calls),
                    onSettingClick = onCallsFromIntercomsClick,
                    trailingText = stringResource(
                        id = if (isCallsEnabled) {
                            R.string.intercom_call_status_enabled
                        } else {
                            R.string.intercom_call_status_disabled
                        }
                    )
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun NotificationsAndCallScreenPreview() {
    SmarthomeTheme {
        // Calls are shown as disabled here, and the empty lambdas make taps do nothing.
        NotificationsAndCallScreen(
            isCallsEnabled = false,
            onCallsFromIntercomsClick = { },
            onGoBack = { }
        )
    }
}
