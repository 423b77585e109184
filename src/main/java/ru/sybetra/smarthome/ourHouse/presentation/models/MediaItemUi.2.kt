/*
 * Maps a domain MediaItem to MediaItemUi, copying id, url and type and passing 0L.
 */
package ru.sybetra.smarthome.ourHouse.presentation.models

import ru.sybetra.smarthome.ourHouse.domain.models.MediaItem

internal fun MediaItem.toUi(): MediaItemUi {
    return MediaItemUi(
        id = id,
        url = url,
        type = type,
        0L
    )
}
