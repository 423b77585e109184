/*
 * Shares one Coil ImageLoader with composables through the composition tree.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

import coil.ImageLoader

internal val LocalImageLoader: ProvidableCompositionLocal<ImageLoader> = compositionLocalOf {
    // Reading it with no enclosing provider throws IllegalStateException at once.
    error("ImageLoader not provided")
}
