/*
 * Chooses the screen body from the main screen state. On error it shows a full-size connection
 * error page, and its refresh action goes back to the caller; otherwise it hands the state and
 * every photo callback to PageContent. All user actions leave through the callback parameters, and
 * the composable holds no state of its own.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.compose.withDefaultContentPadding

/**
 * Screen body: a connection error page when loading failed, otherwise the photo grid.
 */
@Composable
internal fun EntryByFaceContent(
    innerPadding: PaddingValues,
    state: EntryByFaceMainScreenState,
    onRefresh: () -> Unit,
    onOpenPhotosToConfirmClick: () -> Unit,
    onAddPhotoClick: () -> Unit,
    onPhotoClick: (id: Int) -> Unit,
    onClickCancelLoadingPhoto: (id: Int, uuid: String) -> Unit,
    onDeletePhoto: (id: Int) -> Unit,
) {
    // The error page replaces the whole grid, so no photo callback can fire while state.isError()
    // is true.
    if (state.isError) {
        StatusPageContent.ConnectionError(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            onRefresh = onRefresh,
        )
    } else {
        PageContent(
            state = state,
            contentPadding = innerPadding.withDefaultContentPadding(
                16.dp,
                16.dp,
                16.dp,
            ),
            onConfirmPhotoClick = onOpenPhotosToConfirmClick,
            onAddPhotoClick = onAddPhotoClick,
            onPhotoClick = onPhotoClick,
            onClickCancelLoadingPhoto = onClickCancelLoadingPhoto,
            onDeletePhoto = onDeletePhoto,
        )
    }
}
