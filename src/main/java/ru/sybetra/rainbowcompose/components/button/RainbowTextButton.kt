package ru.sybetra.rainbowcompose.components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * Text button with an optional icon and loading state.
 *
 * @param text label that should appear on the button.
 * @param onClick event which will trigger on button click.
 * @param modifier to be applied for button.
 * @param icon as [ImageVector] that can be shown on the button.
 * @param isLoading define that button should show loading indicator.
 * @param enabled define that button can be clicked, otherwise - it will be disabled.
 * @param contentColor color of [text] and [icon] that can be shown on the button.
 */
@Composable
public fun RainbowTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector?,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    contentColor: Color = RainbowTheme.colors.productAccent,
) {
    // A null icon becomes a null painter, so the button gets the plain text padding and no prefix
    // icon.
    RainbowTextButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        painter = icon?.let { rememberVectorPainter(image = icon) },
        isLoading = isLoading,
        enabled = enabled,
        contentColor = contentColor,
    )
}

/**
 * Text button with an optional icon and loading state.
 *
 * @param text label that should appear on the button.
 * @param onClick event which will trigger on button click.
 * @param modifier to be applied for button.
 * @param painter as [Painter] that can be shown on the button.
 * @param isLoading define that button should show loading indicator.
 * @param enabled define that button can be clicked, otherwise - it will be disabled.
 * @param contentColor color of [text] and [painter] that can be shown on the button.
 */
@Composable
public fun RainbowTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    contentColor: Color = RainbowTheme.colors.productAccent,
) {
    // A loading button is always disabled, whatever enabled says, so clicks are not delivered
    // while loading.
    val isEnabled = isLoading.not() && enabled

    // Only the content colour is overridden. Disabled and container colours keep the
    // ButtonDefaults text button values.
    val colors = ButtonDefaults.textButtonColors().copy(
        contentColor = contentColor
    )

    // Icon padding applies whenever a painter is given, loading or not. Without a painter the
    // plain text padding is used in both loading and idle states.
    val contentPadding = when {
        isLoading && painter == null -> ButtonDefaults.TextButtonContentPadding
        painter != null -> ButtonDefaults.TextButtonWithIconContentPadding
        else -> ButtonDefaults.TextButtonContentPadding
    }

    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnabled,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // The same contentColor passed to colors is handed to the content, so text, icon and
        // loading indicator share one colour.
        RainbowButtonContent(
            text = text,
            painter = painter,
            isLoading = isLoading,
            contentColor = contentColor,
        )
    }
}

/**
 * Renders once for each value supplied by RainbowTextButtonConfigProvider.
 */
@Preview
@Composable
private fun PreviewTextButton(
    @PreviewParameter(RainbowTextButtonConfigProvider::class)
    data: RainbowTextButtonData,
) {
    RainbowTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(RainbowTheme.colors.bgPrimary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Goes through the ImageVector overload, so a null icon in the data exercises the
            // no-painter path.
            RainbowTextButton(
                text = data.text,
                onClick = {},
                icon = data.icon,
                isLoading = data.isLoading,
            )
        }
    }
}
