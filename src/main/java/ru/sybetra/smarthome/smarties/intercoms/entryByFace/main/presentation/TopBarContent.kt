/*
 * Builds the entry-by-face screen's top app bar from the shared Rainbow app bar. It is titled with
 * the entry_by_face string and filled with the theme's secondary background color.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation

import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

@Composable
internal fun TopBarContent(
    onGoBack: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    RainbowAppBar(
        title = stringResource(R.string.entry_by_face),
        onBackClick = onGoBack,
        scrollBehavior = scrollBehavior,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = RainbowTheme.colors.bgSecondary,
        ),
    )
}
