/*
 * Holds the label, optional icon and loading flag for one text-button preview case.
 */
package ru.sybetra.rainbowcompose.components.button

import androidx.compose.ui.graphics.vector.ImageVector

internal data class RainbowTextButtonData(
    val text: String,
    val icon: ImageVector?,
    val isLoading: Boolean
)
