/*
 * Defines shared colours as properties of a singleton, all computed once when the object is first
 * initialised: plain RGB greys, and tones derived from a base colour through convertByHSL.
 */
package ru.sybetra.rainbowcompose.foundation

import androidx.compose.ui.graphics.Color

/** Colour palette. */
object RainbowPalette {
  // Greyscale.
  val white = Color(255, 255, 255)
  /**
   * Light greys run from grey10 to grey30 and dark greys from grey92 to grey97; within each run, a
   * higher suffix gives a darker colour.
   */
  val grey10 = Color(245, 245, 245)
  val grey20 = Color(237, 237, 238)
  val grey30 = Color(224, 224, 225)
  val grey92 = Color(82, 82, 82)
  val grey93 = Color(50, 50, 50)
  val grey94 = Color(38, 38, 38)
  val grey97 = Color(14, 14, 14)
  val black = Color(0, 0, 0)
  /**
   * Both black and Black would compile to a JVM getter named getBlack, which is a signature clash;
   * renaming this getter keeps both names, and both return the same colour.
   */
  @get:JvmName("getBlackAlias")
  val Black = black

  // Opacity tones: the trailing lambda replaces the alpha component.
  val greyOpacity05 = Color(255, 255, 255).convertByHSL { 0.15f }
  val greyOpacity4 = Color(239, 239, 241).convertByHSL { 0.36f }
  val greyOpacity6 = Color(239, 239, 241).convertByHSL { 0.6f }
  val greyOpacity10 = Color(120, 120, 128).convertByHSL { 0.12f }
  val greyOpacity15 = Color(120, 120, 128).convertByHSL { 0.16f }
  val greyOpacity20 = Color(120, 120, 128).convertByHSL { 0.2f }
  val greyOpacity25 = Color(120, 120, 128).convertByHSL { 0.24f }
  val greyOpacity30 = Color(120, 120, 128).convertByHSL { 0.32f }
  val greyOpacity40 = Color(120, 120, 128).convertByHSL { 0.36f }
  val greyOpacity73 = Color(60, 60, 67).convertByHSL { 0.3f }
  val greyOpacity74 = Color(60, 60, 67).convertByHSL { 0.36f }
  val greyOpacity85 = Color(0, 0, 0).convertByHSL { 0.3f }
  val greyOpacity90 = Color(84, 84, 88).convertByHSL { 0.65f }
  val greyOpacity95 = Color(60, 60, 67).convertByHSL { 0.6f }
}
