/*
 * Draws one grid cell by looking up the photo at index in items and passing it, with the same
 * index and the three callbacks, to PhotoItem. The index must lie within items or the list read
 * throws, and as an extension on LazyGridItemScope it can only be called from inside a lazy grid
 * item.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.domain.Photo

@Composable
internal fun LazyGridItemScope.PhotoGridItemContent(
    items: List<Photo>,
    index: Int,
    onPhotoClick: (id: Int) -> Unit,
    onClickCancelLoadingPhoto: (id: Int, uuid: String) -> Unit,
    onDeletePhoto: (id: Int) -> Unit,
) {
    PhotoItem(
        photo = items[index],
        index = index,
        onPhotoClick = onPhotoClick,
        onClickCancelWhileLoading = onClickCancelLoadingPhoto,
        onClickCancelAfterError = onDeletePhoto,
    )
}
