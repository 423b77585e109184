/*
 * Bundles fifteen TextStyle values into one data class, so a type scale is a single value with
 * equality and copy, and one style can be replaced while the others are kept.
 */
package ru.sybetra.rainbowcompose.foundation

import androidx.compose.ui.text.TextStyle

data class RainbowTypography(
  val h0Bold: TextStyle,
  val h1Bold: TextStyle,
  val h1Medium: TextStyle,
  val h2Bold: TextStyle,
  val h2Medium: TextStyle,
  val xlMedium: TextStyle,
  val xlRegular: TextStyle,
  val lMedium: TextStyle,
  val lRegular: TextStyle,
  val mMedium: TextStyle,
  val mRegular: TextStyle,
  val sMedium: TextStyle,
  val sRegular: TextStyle,
  val xsMedium: TextStyle,
  val xsRegular: TextStyle,
)
