/*
 * Holds one preview case for the outlined button: a string resource id, an optional icon and a
 * loading flag.
 */
package ru.sybetra.rainbowcompose.components.button

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector

internal data class RainbowOutlinedButtonData(
    @StringRes val text: Int,
    val icon: ImageVector?,
    val isLoading: Boolean,
)
