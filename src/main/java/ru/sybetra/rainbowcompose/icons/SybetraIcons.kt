package ru.sybetra.rainbowcompose.icons

import androidx.compose.ui.graphics.vector.ImageVector
import ru.sybetra.rainbowcompose.icons.rainbowicons.MOutlineBack

/** The app's named icons, drawn by the design system's vectors. */
object SybetraIcons {
    val ArrowLeft: ImageVector
        get() = RainbowIcons.MOutlineBack
}
