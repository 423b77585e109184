package ru.sybetra.rainbowcompose.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.ui.graphics.vector.ImageVector

/** Receiver of the design system's icon vectors (val RainbowIcons.MFilledClose ...). */
object RainbowIcons {
    /** A document sheet (Material's outlined Description icon). */
    val Description: ImageVector
        get() = Icons.Outlined.Description
}
