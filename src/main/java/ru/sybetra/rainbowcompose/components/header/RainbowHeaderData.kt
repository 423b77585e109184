package ru.sybetra.rainbowcompose.components.header

/**
 * Data model for RainbowHeader preview parameters.
 *
 * @property text Title text content
 * @property style Header style variant
 * @property width Layout width behavior
 * @property buttonText Button text
 */
internal data class RainbowHeaderData(
    val text: String,
    val style: RainbowHeaderStyle,
    val width: RainbowHeaderWidth,
    val buttonText: String
)
