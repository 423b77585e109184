/*
 * Holds one preview configuration; text is a string resource id resolved by stringResource.
 */
package ru.sybetra.rainbowcompose.components.button

import androidx.compose.ui.graphics.vector.ImageVector

data class RainbowTonalButtonData(
    val text: Int,
    val icon: ImageVector?,
    val isLoading: Boolean
)
