/*
 * Adapts a key function that takes both index and photo to the index-only key lambda that a lazy
 * grid expects.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation

import ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.domain.Photo

internal class PhotoGridKey(
    private val items: List<Photo>,
    private val key: (index: Int, item: Photo) -> Any,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
