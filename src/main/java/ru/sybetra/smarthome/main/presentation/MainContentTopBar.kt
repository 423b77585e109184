/*
 * Draws the main screen's top app bar from the current state, sends notification and add taps as
 * intents, and passes the scroll behavior so the bar reacts to content scrolling.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import ru.sybetra.smarthome.main.presentation.components.MainAppBar
import ru.sybetra.smarthome.main.presentation.mvi.MainIntent
import ru.sybetra.smarthome.main.presentation.mvi.MainState

internal class MainContentTopBar(
    private val state: MainState,
    private val onIntent: (MainIntent) -> Unit,
    private val scrollBehavior: TopAppBarScrollBehavior
) {
    @Composable
    operator fun invoke() {
        MainAppBar(
            appBarState = state.appBarState,
            onOpenNotifications = { onIntent(MainIntent.OpenNotifications) },
            onAddSmarties = { onIntent(MainIntent.AddSmarties) },
            scrollBehavior = scrollBehavior
        )
    }
}
