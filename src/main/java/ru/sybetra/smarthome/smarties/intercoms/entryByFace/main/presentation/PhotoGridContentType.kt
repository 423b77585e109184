/*
 * Gives every grid item a null content type, but reading items[index] still throws for an index
 * outside the list.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation

import ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.domain.Photo

internal class PhotoGridContentType(
    private val items: List<Photo>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
