/*
 * Renders a single-line header text with an optional trailing text button. The public function
 * turns the style and width enums into typography, color and horizontal padding read from
 * RainbowTheme, then hands them to a private layout composable. The button appears only when both
 * its text and its click listener are non-null, and the layout checks that pair in three places. A
 * preview renders each configuration supplied by a parameter provider on a white background.
 */
package ru.sybetra.rainbowcompose.components.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * Rainbow Design System text header component.
 *
 * @param text Header text.
 * @param buttonText Button text - optional, the button is shown only if both it and [onButtonClick] are set.
 * @param onButtonClick Button click listener - optional, the button is shown only if both it and [buttonText] are set.
 * @param style Size style for displaying. [RainbowHeaderStyle.DEFAULT] by default.
 * @param width Width style for displaying. [RainbowHeaderWidth.FULL] by default.
 */
@Composable
fun RainbowHeader(
    modifier: Modifier = Modifier,
    text: String = "",
    buttonText: String? = null,
    onButtonClick: (() -> Unit)? = null,
    style: RainbowHeaderStyle = RainbowHeaderStyle.DEFAULT,
    width: RainbowHeaderWidth = RainbowHeaderWidth.FULL,
    title: String? = null,
) {
    // Some callers pass the text as title
    val text = title ?: text
    // These helpers read RainbowTheme, so they must be called inside a composition, which is why
    // they are composable.
    val textStyle = calculateTextStyle(style)
    val textColor = calculateTextColor(style)
    // The name aside, this value is horizontal padding, not a font size: FULL insets the text by
    // s16, INSET by s32. The when has no else, so a new enum constant must be handled here.
    val textSize = when (width) {
        RainbowHeaderWidth.FULL -> RainbowTheme.size.s16
        RainbowHeaderWidth.INSET -> RainbowTheme.size.s32
    }
    RainbowHeaderDefault(
        modifier = modifier,
        text = text,
        style = textStyle,
        color = textColor,
        buttonText = buttonText,
        onButtonClick = onButtonClick,
        textSize = textSize,
    )
}

@Composable
private fun calculateTextStyle(style: RainbowHeaderStyle) = when (style) {
    RainbowHeaderStyle.DEFAULT -> RainbowTheme.typography.labelLarge
    RainbowHeaderStyle.PROMINENT -> RainbowTheme.typography.titleMedium
}

/**
 * DEFAULT uses the secondary text color at 60% alpha, so it renders dimmer than PROMINENT's
 * primary color.
 */
@Composable
private fun calculateTextColor(style: RainbowHeaderStyle) = when (style) {
    RainbowHeaderStyle.DEFAULT -> RainbowTheme.colors.textSecondary.copy(alpha = 0.6f)
    RainbowHeaderStyle.PROMINENT -> RainbowTheme.colors.textPrimary
}

@Composable
private fun RainbowHeaderDefault(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    color: Color,
    buttonText: String?,
    onButtonClick: (() -> Unit)?,
    textSize: Dp,
) {
    // With a button, the start keeps the width padding but the end shrinks to s8, putting the
    // button near the trailing edge. Without one, both sides get textSize, e.g. s32 each for
    // INSET.
    val contentModifier = if (buttonText != null && onButtonClick != null) {
        modifier.padding(start = textSize).padding(end = RainbowTheme.size.s8)
    } else {
        modifier.padding(horizontal = textSize)
    }
    // The bottom s8 is added on top of whichever horizontal padding was chosen, so every variant
    // gets it.
    Row(
        modifier = contentModifier.padding(bottom = RainbowTheme.size.s8),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = if (buttonText != null && onButtonClick != null) {
            Alignment.CenterVertically
        } else Alignment.Top,
    ) {
        // A weight of 1f makes the text fill the leftover width and pushes the button to the end.
        // With one line and an ellipsis, long text is cut off instead of wrapping or squeezing the
        // button.
        Text(
            text = text,
            modifier = Modifier.weight(weight = 1f, fill = true),
            style = style,
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The same non-null pair check as above smart-casts both values for the button call.
        if (buttonText != null && onButtonClick != null) {
            RainbowTextButton(
                text = buttonText,
                onClick = onButtonClick,
            )
        }
    }
}

/**
 * onButtonClick is always a no-op lambda here, so the button shows whenever the provider's
 * buttonText is non-null.
 */
@Preview
@Composable
private fun RainbowHeaderPreview(
    @PreviewParameter(RainbowHeaderConfigProvider::class) data: RainbowHeaderData,
) {
    RainbowTheme {
        Box(
            modifier = Modifier.background(color = Color.White),
            contentAlignment = Alignment.TopStart,
        ) {
            RainbowHeader(
                text = data.text,
                buttonText = data.buttonText,
                onButtonClick = {},
                style = data.style,
                width = data.width,
            )
        }
    }
}
