/*
 * Feeds sample footer data to the footer preview, which renders once for each value.
 */
package ru.sybetra.rainbowcompose.components.footer

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class RainbowFooterConfigProvider : PreviewParameterProvider<RainbowFooterData> {
  /**
   * Four entries share the same text and cover each width mode twice, so each mode is rendered
   * twice.
   */
  override val values = sequenceOf(
    RainbowFooterData("test text", RainbowFooterWidth.INSET),
    RainbowFooterData("test text", RainbowFooterWidth.FULL),
    RainbowFooterData("test text", RainbowFooterWidth.FULL),
    RainbowFooterData("test text", RainbowFooterWidth.INSET)
  )
}
