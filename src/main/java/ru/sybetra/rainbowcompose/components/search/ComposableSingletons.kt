package ru.sybetra.rainbowcompose.components.search

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.rainbowcompose.icons.RainbowIcons
import ru.sybetra.rainbowcompose.icons.rainbowicons.MOutlineClose

/**
 * ComposableSingletons для RainbowSearchViewKt
 *
 * Holds the close icon content shared by the search view.
 */
public object ComposableSingletons {
    /**
     * Kept as a single val in an object, so the same lambda instance is reused across
     * recompositions. The icon is decorative, so it has no content description.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = RainbowIcons.MOutlineClose,
            contentDescription = null,
            tint = RainbowTheme.colors.textPrimary
        )
    }
}
