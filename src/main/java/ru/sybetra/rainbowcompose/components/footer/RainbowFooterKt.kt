/*
 * Renders small footer text in a faded secondary color. The public RainbowFooter works out the
 * style, color and horizontal padding from the width mode. It then passes them to a private
 * composable, which lays out the Text with a fixed top gap. A preview renders the footer for each
 * sample from the config provider.
 */
package ru.sybetra.rainbowcompose.components.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * @param text текст внутри футера
 * @param width ширина футера. Будет добавлен соответствующий паддинг: [RainbowFooterWidth.FULL] - [RainbowTheme.size.s16],
 *  [RainbowFooterWidth.INSET] - [RainbowTheme.size.s32]
 */
@Composable
fun RainbowFooter(
  text: String,
  width: RainbowFooterWidth = RainbowFooterWidth.FULL,
  modifier: Modifier = Modifier
) {
  val style = RainbowTheme.typography.bodySmall
  // An alpha of 0.6 makes the secondary text color 60% opaque.
  val color = RainbowTheme.colors.textSecondary.copy(alpha = 0.6f)
  // This when is used as a value, so it must cover every enum constant, and a new width mode won't
  // compile until it gets a padding here.
  val horizontalPadding = when (width) {
    RainbowFooterWidth.FULL -> RainbowTheme.size.s16
    RainbowFooterWidth.INSET -> RainbowTheme.size.s32
  }

  RainbowFooterDefault(text, style, color, horizontalPadding, modifier)
}

@Composable
private fun RainbowFooterDefault(
  text: String,
  style: TextStyle,
  color: Color,
  horizontalPadding: Dp,
  modifier: Modifier = Modifier
) {
  Text(
    text = text,
    color = color,
    modifier = modifier
      .padding(top = RainbowTheme.size.s6)
      .padding(horizontal = horizontalPadding),
    style = style
  )
}

@Preview
@Composable
private fun RainbowFooterPreview(
  @PreviewParameter(RainbowFooterConfigProvider::class) data: RainbowFooterData
) {
  RainbowTheme {
    // The white background gives the faded text a known color to sit on.
    Box(modifier = Modifier.background(color = Color.White)) {
      RainbowFooter(data.text, data.width)
    }
  }
}
