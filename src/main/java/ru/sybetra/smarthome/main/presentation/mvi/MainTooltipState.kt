/*
 * Three singleton tooltip cases; sealed, so a when over them must cover each one.
 */
package ru.sybetra.smarthome.main.presentation.mvi

sealed interface MainTooltipState {
    data object Hidden : MainTooltipState
    data object MainScreen : MainTooltipState
    data object FolderSettings : MainTooltipState
}
