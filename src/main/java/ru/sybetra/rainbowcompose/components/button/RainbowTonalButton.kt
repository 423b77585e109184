/*
 * Draws a Material 3 filled tonal button styled by RainbowTheme, with an optional icon and a
 * loading state. The ImageVector overload turns the icon into a remembered painter and passes
 * everything to the Painter overload. That overload works out the enabled state, colors and
 * padding, then hands the label, icon and loading flag to RainbowButtonContent. A preview runs
 * configurations from RainbowTonalButtonConfigProvider through the vector overload.
 */
package ru.sybetra.rainbowcompose.components.button

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

@SuppressLint("ModifierParameter")
@Composable
fun RainbowTonalButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    contentColor: Color = RainbowTheme.colors.textPrimary,
) {
    // A null icon gives a null painter, which later selects the plain content padding.
    val iconPainter = icon?.let { rememberVectorPainter(image = it) }
    RainbowTonalButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        iconPainter = iconPainter,
        isLoading = isLoading,
        enabled = enabled,
        contentColor = contentColor
    )
}

@SuppressLint("ModifierParameter")
@Composable
fun RainbowTonalButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconPainter: Painter? = null,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    contentColor: Color = RainbowTheme.colors.textPrimary,
) {
    // Loading always disables clicks: enabled=true with isLoading=true gives false, so
    // FilledTonalButton switches to its disabled colors.
    val enabled = enabled && !isLoading
    // The disabled container matches the enabled one, so loading keeps the background. Disabled
    // content falls back to textPrimary, which drops any custom contentColor while loading or
    // disabled.
    val colors = ButtonDefaults.buttonColors().copy(
        containerColor = RainbowTheme.colors.productAccent.copy(alpha = 0.2f),
        contentColor = contentColor,
        disabledContainerColor = RainbowTheme.colors.productAccent.copy(alpha = 0.2f),
        disabledContentColor = RainbowTheme.colors.textPrimary,
    )
    // The icon padding is used only when a painter is present.
    val padding = if (iconPainter != null) ButtonDefaults.ButtonWithIconContentPadding else ButtonDefaults.ContentPadding
    FilledTonalButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        contentPadding = padding
    ) {
        // contentColor is also passed here, so the content can tint itself apart from the button
        // colors.
        RainbowButtonContent(
            text = text,
            painter = iconPainter,
            isLoading = isLoading,
            contentColor = contentColor
        )
    }
}

@Preview
@Composable
private fun PreviewTonalButton(
    @PreviewParameter(RainbowTonalButtonConfigProvider::class) data: RainbowTonalButtonData
) = RainbowTheme {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RainbowTheme.colors.bgPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // data.text is a string resource id, so it is resolved here before it is passed as text.
        RainbowTonalButton(
            text = stringResource(data.text),
            onClick = {},
            icon = data.icon,
            isLoading = data.isLoading
        )
    }
}
