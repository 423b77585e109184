/*
 * Fades, shrinks and shifts a pager page by its fractional offset inside a graphics layer, so only
 * drawing changes and layout does not.
 */
package ru.sybetra.smarthome.stories.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Перелистывание Pager с трансформацией.
 *
 * @param pageOffset отображаемая обложка обладает дробной << страницей >> (полем).
 */
@Composable
fun Modifier.pagerTransition(pageOffset: Float) = this.graphicsLayer {
    // Only offsets strictly between 0 and 1 are changed; 0.5 gives alpha 0.75, scale 0.9 and a
    // shift of half the width.
    if (pageOffset > 0.0f && pageOffset < 1.0f) {
        alpha = 1 - pageOffset / 2
        scaleX = 1.0f - pageOffset / 5
        scaleY = scaleX
        translationX = size.width * pageOffset
        translationY = 1.0f
    }
}
