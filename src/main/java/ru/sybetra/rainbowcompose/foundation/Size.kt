/*
 * Holds a fixed spacing scale in dp, where each name is s followed by its value, from 0 to 52.
 */
package ru.sybetra.rainbowcompose.foundation

import androidx.compose.ui.unit.dp

/**
 * Dimensional values.
 */
object Size {
  val s0 = 0.dp
  val s2 = 2.dp
  val s3 = 3.dp
  val s4 = 4.dp
  val s6 = 6.dp
  val s8 = 8.dp
  val s10 = 10.dp
  val s12 = 12.dp
  val s16 = 16.dp
  val s20 = 20.dp
  val s22 = 22.dp
  val s24 = 24.dp
  val s32 = 32.dp
  val s40 = 40.dp
  val s48 = 48.dp
  val s52 = 52.dp
}
