/*
 * Immutable UI state for the entry-by-face main screen: the loaded photos, the photos awaiting
 * confirmation, which full-screen viewer is open, and the dialog, loading and error flags.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation

import ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.domain.Photo

data class EntryByFaceMainScreenState(
    val photos: List<Photo> = emptyList(),
    val photosToConfirm: List<Photo> = emptyList(),
    val fullScreenViewMode: FullScreenViewMode = FullScreenViewMode.None,
    val isDeletionDialogShown: Boolean = false,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
) {
    /**
     * Only one viewer mode holds at a time, and only the confirmed-photos mode carries a selected
     * index, which starts at 0.
     */
    sealed interface FullScreenViewMode {
        object None : FullScreenViewMode
        object ForPhotosToConfirm : FullScreenViewMode
        data class ForPhotosConfirmed(val selectedPhotoIndex: Int = 0) : FullScreenViewMode
    }
}
