package ru.sybetra.rainbowcompose.components.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.rainbowcompose.foundation.Size

/** Height of each [RainbowMenuItem]; [RainbowMenuMedium] provides it to its items. */
val LocalRainbowMenuItemHeight = staticCompositionLocalOf<Dp> { Size.s48 }

/**
 * Drop-down menu of medium item height on the theme's surface. Its items are usually
 * [RainbowMenuItem]s.
 */
@Composable
fun RainbowMenuMedium(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        shape = RoundedCornerShape(RainbowTheme.size.s12),
        containerColor = RainbowTheme.colors.surface,
    ) {
        CompositionLocalProvider(LocalRainbowMenuItemHeight provides Size.s48) {
            content()
        }
    }
}
