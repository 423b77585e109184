/*
 * Adapts a span function that takes both index and photo to the index-only span lambda of a lazy
 * grid, looking the photo up in items.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.domain.Photo

internal class PhotoGridSpan(
    private val items: List<Photo>,
    private val span: LazyGridItemSpanScope.(index: Int, item: Photo) -> GridItemSpan,
) : LazyGridItemSpanScope.(Int) -> GridItemSpan {
    /**
     * The extension receiver arrives as invoke's first parameter and is passed straight to span,
     * so span can read grid values such as maxLineSpan.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, index, items[index])
    }
}
