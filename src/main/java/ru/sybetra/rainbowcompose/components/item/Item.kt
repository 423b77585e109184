package ru.sybetra.rainbowcompose.components.item

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Holder of one list entry; the modifier (e.g. withShimmer) applies to the whole entry. */
@Composable
fun Item(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier) {
        content()
    }
}
