/*
 * Root inputs: a resume signal, a possibly null Android Intent, and a nested sealed group of
 * opened-screen notices.
 */
package ru.sybetra.smarthome.root.presentation.mvi

import android.content.Intent

sealed interface RootIntent {
    sealed interface OpenedScreen : RootIntent {
        data object OpenedMainFragment : OpenedScreen
    }

    data object OnResume : RootIntent

    data class NewIntent(
        val appIntent: Intent?
    ) : RootIntent
}
