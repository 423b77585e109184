/*
 * Holds a private constant naming the Custom Tabs service package, and the tooltip layer that
 * MainActivity draws over its screens: a scrim that dismisses the tooltip when tapped and the
 * message bubble placed above or below the anchor.
 */
package ru.sybetra.smarthome.root.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.tooltip.PreferredPlacement
import ru.sybetra.smarthome.compose.tooltip.TooltipHostOwner
import ru.sybetra.smarthome.compose.tooltip.TooltipUiState

private const val CUSTOM_TABS_PACKAGE = "android.support.customtabs"

@Composable
internal fun TooltipContent(owner: TooltipHostOwner, state: State<TooltipUiState>) {
    val tooltip = state.value
    val rect = tooltip.anchorRect
    if (!tooltip.visible || rect == null) return
    val spacingPx = with(LocalDensity.current) { tooltip.spacing.roundToPx() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                owner.dismissTooltip()
            }
    ) {
        Text(
            text = tooltip.message,
            color = RainbowTheme.colors.textPrimary,
            modifier = Modifier
                .padding(tooltip.paddingValues)
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    layout(placeable.width, placeable.height) {
                        val x = (rect.centerX.toInt() - placeable.width / 2)
                            .coerceIn(0, (constraints.maxWidth - placeable.width).coerceAtLeast(0))
                        val y = when (tooltip.preferredPlacement) {
                            PreferredPlacement.ABOVE -> rect.top.toInt() - spacingPx - placeable.height
                            PreferredPlacement.BELOW -> rect.bottom.toInt() + spacingPx
                        }
                        placeable.place(x, y.coerceAtLeast(0))
                    }
                }
                .background(RainbowTheme.colors.surface, RoundedCornerShape(12.dp))
                .padding(12.dp)
        )
    }
}
