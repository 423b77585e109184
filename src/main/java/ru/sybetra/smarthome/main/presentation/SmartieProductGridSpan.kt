/*
 * Adapts a span callback that also needs the product to the lazy grid's two-argument span lambda
 * by looking up the item at each index.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import ru.sybetra.smarthome.smartieStore.presentation.model.SmartieProductUi

/**
 * Resolves the span of the item at the given index.
 */
class SmartieProductGridSpan(
    private val span: (LazyGridItemSpanScope, index: Int, item: SmartieProductUi) -> GridItemSpan,
    private val items: List<SmartieProductUi>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    /**
     * The items list must line up with the grid's item indices: items[index] throws when the index
     * is out of range, for example index 2 with two items.
     */
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan = span(scope, index, items[index])
}
