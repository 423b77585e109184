/*
 * Holds hue in degrees and saturation and lightness as fractions.
 */
package ru.sybetra.rainbowcompose.foundation

data class HSLColor(
    val h: Float,
    val s: Float,
    val l: Float
)
