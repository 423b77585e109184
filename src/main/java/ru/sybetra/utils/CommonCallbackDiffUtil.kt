/*
 * Feeds DiffUtil two fixed lists and answers both the identity and the content check with equals,
 * so an item with any changed field counts as removed and inserted rather than changed.
 */
package ru.sybetra.utils

import androidx.recyclerview.widget.DiffUtil

/** Diff of two lists whose items are compared by equals (data classes). */
class CommonCallbackDiffUtil<T>(
    private val oldItems: List<T>,
    private val newItems: List<T>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
