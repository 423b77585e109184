/*
 * Renders the app settings page: a top app bar with a back action and a "General" group of three
 * tappable rows for notifications and calls, app permissions and app language. The composable
 * keeps no state of its own apart from the scroll behavior. Every tap is passed up through a
 * callback, so the caller decides what navigation or action follows. From AppSettingsState it
 * reads only two things: the permission badge flag and the current language, which is shown as
 * trailing text. The preview at the end renders the screen with a default state and no-op
 * callbacks.
 */
package ru.sybetra.smarthome.profile.settings.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Scaffold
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
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.profile.settings.presentation.component.AppSettingsItem
import ru.sybetra.smarthome.profile.settings.presentation.language.model.AppLanguage

@Composable
fun AppSettingsScreen(
    state: AppSettingsState,
    onPermissionsClick: () -> Unit,
    onLanguageClick: () -> Unit,
    onNotificationsAndCallClick: () -> Unit,
    onGoBack: () -> Unit
) {
    // The same scrollBehavior instance has to reach both the Scaffold's nestedScroll modifier and
    // the app bar, since that shared connection is what lets the bar react to scrolling of the
    // content. It is the pinned variant.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // The content insets exclude the navigation bars, so innerPadding carries no navigation-bar
    // inset. The column's padding then comes from combining innerPadding with the given start, top
    // and end values.
    Scaffold(
        modifier = Modifier.nestedScroll(
            scrollBehavior.nestedScrollConnection
        ),
        topBar = {
            RainbowAppBar(
                titleText = stringResource(R.string.app_settings),
                onBackButtonClick = onGoBack,
                scrollBehavior = scrollBehavior
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets
            .exclude(WindowInsets.navigationBars),
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    innerPadding.withDefaultContentPadding(
                        start = 16.dp,
                        top = 32.dp,
                        end = 16.dp
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RainbowHeader(
                title = stringResource(R.string.general)
            )
            RainbowBubble {
                AppSettingsItem(
                    title = stringResource(R.string.notifications_and_calls),
                    onSettingClick = onNotificationsAndCallClick
                )
                // The badge shows only when hasPermissionBadge is true. It defaults to false in
                // AppSettingsState.
                AppSettingsItem(
                    title = stringResource(R.string.app_permissions),
                    onSettingClick = onPermissionsClick,
                    showBadge = state.hasPermissionBadge,
                )
                // currentLanguage is a locale string. It is mapped through AppLanguage.fromLocale
                // to a language entry, whose titleRes becomes the row's trailing label.
                AppSettingsItem(
                    title = stringResource(R.string.app_language),
                    trailingText = stringResource(
                        AppLanguage.fromLocale(state.currentLanguage).titleRes
                    ),
                    onSettingClick = onLanguageClick,
                )
            }
        }
    }
}

/**
 * Renders the screen with AppSettingsState defaults and empty callbacks, so taps do nothing here.
 */
@Preview
@Composable
private fun SettingScreenPreview() {
    SmarthomeTheme {
        AppSettingsScreen(
            state = AppSettingsState(),
            onPermissionsClick = {},
            onLanguageClick = {},
            onNotificationsAndCallClick = {},
            onGoBack = {}
        )
    }
}
