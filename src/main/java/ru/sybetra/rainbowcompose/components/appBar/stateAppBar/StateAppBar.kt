/*
 * Lists the states an app bar can take: idle, loading, waiting for a connection, or an error
 * carrying a message.
 */
package ru.sybetra.rainbowcompose.components.appBar.stateAppBar

import androidx.compose.runtime.Immutable

sealed interface StateAppBar {

    data object Idle : StateAppBar

    data object Loading : StateAppBar

    data object WaitInternetConnection : StateAppBar

    /**
     * The message defaults to an empty string.
     */
    @Immutable
    data class Error(
        val message: String = ""
    ) : StateAppBar
}
