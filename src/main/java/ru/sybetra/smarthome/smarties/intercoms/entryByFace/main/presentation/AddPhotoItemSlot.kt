/*
 * Forwards the add-photo callback to AddPhotoItem unchanged, without adding any layout of its own.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation

import androidx.compose.runtime.Composable

@Composable
internal fun AddPhotoItemSlot(
    onAddPhotoClick: () -> Unit,
) {
    AddPhotoItem(
        onClick = onAddPhotoClick,
    )
}
