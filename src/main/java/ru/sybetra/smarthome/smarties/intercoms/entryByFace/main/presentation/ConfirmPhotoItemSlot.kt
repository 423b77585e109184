/*
 * Places the confirmation item 32.dp below the content above it, passing it the number of photos
 * awaiting confirmation and the click callback.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ConfirmPhotoItemSlot(
    state: EntryByFaceMainScreenState,
    onConfirmPhotoClick: () -> Unit,
) {
    ConfirmPhotoItem(
        state.photosToConfirm.size,
        Modifier.padding(top = 32.dp),
        onConfirmPhotoClick,
    )
}
