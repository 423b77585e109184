/*
 * Draws a themed outlined Material 3 button with an optional icon and a loading state. The
 * ImageVector overload turns its icon into a painter and passes everything to the Painter
 * overload. The Painter overload sets the colors, a 1 dp grey5 border and the padding, then hands
 * the text, icon, loading flag and color to RainbowButtonContent. A preview shows the button in
 * light and night mode for each RainbowOutlinedButtonData.
 */
package ru.sybetra.rainbowcompose.components.button

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * The icon has no default here, so a call that omits icon resolves to the Painter overload
 * instead. A null icon stays null and makes no painter, and rememberVectorPainter keeps the
 * painter across recompositions.
 */
@Composable
public fun RainbowOutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector?,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    contentColor: Color = RainbowTheme.colors.productAccent,
): Unit = RainbowOutlinedButton(
    text = text,
    onClick = onClick,
    modifier = modifier,
    icon = icon?.let { rememberVectorPainter(it) },
    enabled = enabled,
    isLoading = isLoading,
    contentColor = contentColor,
)

/**
 * Loading overrides enabled: enabled=true with isLoading=true gives enabled=false, so onClick
 * cannot fire while loading. Only the content color is replaced in the default outlined colors.
 */
@Composable
public fun RainbowOutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    contentColor: Color = RainbowTheme.colors.productAccent,
): Unit = OutlinedButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled && !isLoading,
    colors = ButtonDefaults.outlinedButtonColors().copy(contentColor = contentColor),
    border = BorderStroke(width = 1.dp, color = RainbowTheme.colors.grey5),
    contentPadding = when {
        // Padding follows only whether an icon is present: icon=null gives ContentPadding whether
        // loading or not, and any non-null icon gives ButtonWithIconContentPadding.
        isLoading && icon == null -> ButtonDefaults.ContentPadding
        icon != null -> ButtonDefaults.ButtonWithIconContentPadding
        else -> ButtonDefaults.ContentPadding
    }
) {
    RainbowButtonContent(
        text = text,
        painter = icon,
        isLoading = isLoading,
        contentColor = contentColor,
    )
}

// region Previews
@Preview
@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun PreviewOutlinedButton(
    @PreviewParameter(RainbowOutlinedButtonConfigProvider::class) data: RainbowOutlinedButtonData,
) {
    RainbowTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = RainbowTheme.colors.bgPrimary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // data.icon is an ImageVector?, so this call resolves to the ImageVector overload.
            RainbowOutlinedButton(
                text = stringResource(id = data.text),
                onClick = { },
                icon = data.icon,
                isLoading = data.isLoading,
            )
        }
    }
}
// endregion
