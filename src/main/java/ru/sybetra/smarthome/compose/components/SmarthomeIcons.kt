package ru.sybetra.smarthome.compose.components

import androidx.compose.ui.graphics.vector.ImageVector
import ru.sybetra.rainbowcompose.icons.RainbowIcons
import ru.sybetra.rainbowcompose.icons.rainbowicons.MOutlineBack
import ru.sybetra.rainbowcompose.icons.rainbowicons.MOutlineClose

/** The app's 24dp icons, drawn by the design system's vectors. */
object SmarthomeIcons {
    val Arrow_small_left_24: ImageVector
        get() = RainbowIcons.MOutlineBack

    val Cross_24: ImageVector
        get() = RainbowIcons.MOutlineClose
}
