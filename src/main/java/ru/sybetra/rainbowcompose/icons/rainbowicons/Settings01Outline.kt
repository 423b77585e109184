package ru.sybetra.rainbowcompose.icons.rainbowicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import ru.sybetra.rainbowcompose.icons.RainbowIcons

/** The outlined settings gear (Material's outlined Settings icon). */
val RainbowIcons.Settings01Outline: ImageVector
    get() = Icons.Outlined.Settings
