/*
 * Shows a settings screen where the user picks one of three theme modes: same as the device, light
 * or dark. The screen holds no state of its own. The caller passes in the current mode and gets
 * the tapped mode back through onThemeChanged. The app bar's navigation action is passed straight
 * to onGoBack.
 */
package ru.sybetra.smarthome.profile.settings.presentation.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.navigationBars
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
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.ThemeUtils
import ru.sybetra.smarthome.profile.settings.presentation.component.AppSettingsRadioItem

/**
 * Tapping an item does not check it by itself. Each item's selected flag comes from comparing its
 * mode with currentTheme, so the shown selection only moves once the caller recomposes with a new
 * value, and exactly one item is checked for any of the three modes.
 */
@Composable
fun ThemeScreen(
    currentTheme: ThemeUtils.ThemeMode,
    onThemeChanged: (ThemeUtils.ThemeMode) -> Unit,
    onGoBack: () -> Unit,
) {
    // The same behavior object goes to the Scaffold's nestedScroll and to the app bar, so scroll
    // events from the content reach the bar. A pinned behavior keeps the bar from collapsing.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // The content insets leave out the navigation bars, so the padding handed to the content
    // covers the top bar but not the bottom system bar.
    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        containerColor = RainbowTheme.colors.bgSecondary,
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars),
        topBar = {
            RainbowAppBar(
                title = stringResource(id = R.string.app_theme),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
            )
        },
    ) {
        // The Scaffold padding is applied first and the 16 dp horizontal margin is added inside
        // it.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(it)
            .padding(horizontal = 16.dp)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            // All three options sit in one bubble, and their order here is the order shown on
            // screen.
            RainbowBubble {
                AppSettingsRadioItem(
                    text = stringResource(R.string.same_as_device),
                    selected = currentTheme == ThemeUtils.ThemeMode.SYSTEM,
                    onClick = { onThemeChanged(ThemeUtils.ThemeMode.SYSTEM) },
                )
                AppSettingsRadioItem(
                    text = stringResource(R.string.theme_light),
                    selected = currentTheme == ThemeUtils.ThemeMode.LIGHT,
                    onClick = { onThemeChanged(ThemeUtils.ThemeMode.LIGHT) },
                )
                AppSettingsRadioItem(
                    text = stringResource(R.string.theme_dark),
                    selected = currentTheme == ThemeUtils.ThemeMode.DARK,
                    onClick = { onThemeChanged(ThemeUtils.ThemeMode.DARK) },
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ThemeScreenPreview() {
    // The preview shows SYSTEM selected with callbacks that do nothing, wrapped in SmarthomeTheme
    // so it renders with the app theme.
    SmarthomeTheme {
        ThemeScreen(
            currentTheme = ThemeUtils.ThemeMode.SYSTEM,
            onThemeChanged = {},
            onGoBack = {}
        )
    }
}
