/*
 * Pairs the footer text with its width mode for use as a preview parameter.
 */
package ru.sybetra.rainbowcompose.components.footer

internal data class RainbowFooterData(
  val text: String,
  val width: RainbowFooterWidth
)
