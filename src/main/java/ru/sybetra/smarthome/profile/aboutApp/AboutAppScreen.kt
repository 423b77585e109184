/*
 * Builds the About App screen: the app icon, a version line and two tappable rows, one for legal
 * information and one for sending logs, all in a vertically scrolling column. The screen holds no
 * state of its own. Every action goes back to the caller through the three lambdas, so navigation
 * and log sending are decided elsewhere. One scroll behavior object is shared by the Scaffold's
 * nested scroll and the app bar, which lets the bar react to how far the content has scrolled. The
 * preview renders the screen inside the app theme with no-op callbacks.
 */
package ru.sybetra.smarthome.profile.aboutApp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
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
import ru.sybetra.rainbowcompose.components.icon.RainbowIcon
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.AppIcon
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.profile.aboutApp.components.AboutAppItem

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutAppScreen(
    onLegalInfoClick: () -> Unit,
    onSendLogsClick: () -> Unit,
    onGoBack: () -> Unit
) {
    // The pinned behavior keeps the bar fixed in place. It must be passed both to the Scaffold's
    // nestedScroll modifier and to the app bar, because the bar only learns about content
    // scrolling through that nested scroll connection.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // The navigation bar inset is excluded from contentWindowInsets, so paddingValues carries no
    // bottom system bar padding and the scrolling column can extend under the navigation bar.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                titleText = stringResource(R.string.prof_about_app),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
        contentWindowInsets = ScaffoldDefaults
            .contentWindowInsets
            .exclude(WindowInsets.navigationBars)
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(paddingValues.withDefaultContentPadding(16.dp, 32.dp, 16.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Icon, version and groups are separated by fixed gaps of 12, 64 and 32 dp, so the
            // column reads top to bottom as identity, then actions.
            AppIcon(modifier = Modifier.size(100.dp))

            Spacer(modifier = Modifier.height(12.dp))

            // The version is passed as a format argument into the app_vers string resource, so the
            // resource controls the surrounding wording.
            Text(
                text = stringResource(R.string.app_vers, "4.0.9"),
                color = RainbowTheme.colors.textSecondary,
                style = RainbowTheme.typography.titleSmall
            )

            Spacer(modifier = Modifier.height(64.dp))

            // Each row sits in its own bubble, which draws the two actions as separate groups
            // instead of one list.
            RainbowBubble {
                AboutAppItem(
                    title = stringResource(R.string.legal_information),
                    onClick = onLegalInfoClick
                )
            }

            Spacer(modifier = Modifier.height(32.dp))

            // The send logs row uses the product accent colour for both its title and its leading
            // icon, which sets it apart from the plain legal information row.
            RainbowBubble {
                AboutAppItem(
                    title = stringResource(R.string.prof_send_logs),
                    onClick = onSendLogsClick,
                    titleColor = RainbowTheme.colors.productAccent,
                    leadingContent = {
                        RainbowIcon(
                            iconId = R.drawable.ic_send_email,
                            tint = RainbowTheme.colors.productAccent
                        )
                    }
                )
            }
        }
    }
}

/**
 * Wraps the screen in SmarthomeTheme because the screen reads its colours and typography from
 * RainbowTheme.
 */
@Preview
@Composable
private fun AboutAppScreenPreview() {
    SmarthomeTheme {
        AboutAppScreen(
            onLegalInfoClick = {},
            onSendLogsClick = {},
            onGoBack = {}
        )
    }
}
