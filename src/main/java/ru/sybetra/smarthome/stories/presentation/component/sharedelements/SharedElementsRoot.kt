/*
 * Root of shared-element transitions: remembers, for each key, the window bounds where a
 * SharedMaterialContainer of that key was last laid out and on which screen, so that a container
 * appearing on another screen can grow from there.
 */
package ru.sybetra.smarthome.stories.presentation.component.sharedelements

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Rect

internal class SharedElementsRegistry {
    val lastBounds = mutableMapOf<Any, Pair<Any, Rect>>()
}

internal val LocalSharedElementsRegistry = staticCompositionLocalOf<SharedElementsRegistry?> { null }

@Composable
fun SharedElementsRoot(content: @Composable () -> Unit) {
    val registry = remember { SharedElementsRegistry() }
    CompositionLocalProvider(LocalSharedElementsRegistry provides registry) {
        content()
    }
}
