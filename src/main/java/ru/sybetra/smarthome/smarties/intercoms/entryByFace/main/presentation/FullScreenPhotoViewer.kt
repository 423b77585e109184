/*
 * Shows a list of photos full screen on a black background, one per page in a horizontal pager,
 * with a page counter and back button on top and action buttons at the bottom. The caller owns
 * both the photo list and the delete dialog flag: the viewer only reports events through its
 * callbacks and redraws from the values passed back in. The page on screen selects the photo whose
 * id goes to the confirm and delete callbacks and whose state chooses the bottom buttons. When the
 * list becomes empty the viewer calls onClose once and draws nothing.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.domain.Photo

/**
 * Stateless apart from the pager position: showDeleteDialog is read here but only changed by the
 * caller in response to onDeleteDialogVisibilityChanged, and initialPage is used only when the
 * pager state is first remembered.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun FullScreenPhotoViewer(
    photos: List<Photo>,
    showDeleteDialog: Boolean,
    initialPage: Int,
    onClose: () -> Unit,
    onConfirm: (id: Int) -> Unit = {},
    onDeleteDialogVisibilityChanged: (Boolean) -> Unit,
    onDeleteConfirmed: (id: Int) -> Unit,
) {
    // pageCount is a lambda, so the pager reads the current list size on every use and follows
    // photos being removed or added without recreating its state.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        initialPageOffsetFraction = 0f,
        pageCount = { photos.size },
    )
    // After a deletion the pager may still point past the end of the shorter list, so the index is
    // clamped; for example, on page 2 of three photos, deleting the last photo leaves lastIndex 1
    // and the viewer shows page 1. An empty list gives lastIndex -1.
    val currentPage = pagerState.currentPage.coerceAtMost(photos.lastIndex)
    // Yields null only when the list is empty, because the clamp has already pulled any larger
    // index back to lastIndex.
    val photo = photos.getOrNull(currentPage)

    // Keyed on the photo, so the effect runs again only when the shown photo changes, and onClose
    // fires once when it turns null rather than on every recomposition.
    LaunchedEffect(photo) {
        // Если были удалены все фото (лист стал пустым) - выйти из полноэкранного режима
        if (photo == null) onClose()
    }

    // Nothing is drawn for an empty list while the effect above asks the caller to close the
    // viewer.
    if (photo == null) return

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // Пейджер
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            pageSpacing = 16.dp
        ) { pageIndex ->
            val pagePhoto = photos.getOrNull(pageIndex) ?: return@HorizontalPager

            // Each page builds its own image request, so neighbouring pages load independently
            // while the user swipes.
            FullScreenImage(pagePhoto)
        }

        // Верхняя панель (заголовок + назад)
        TopBar(
            currentPage = currentPage + 1,
            pagesTotal = photos.size,
            onClose = onClose
        )

        // The dialog always acts on the photo of the current page, captured when this composition
        // runs.
        if (showDeleteDialog) {
            // Deletion is reported first and the dialog is then asked to close, so the caller
            // receives the id before the visibility flag drops.
            DeleteConfirmationDialog(
                onConfirm = {
                    onDeleteConfirmed(photo.id)
                    onDeleteDialogVisibilityChanged(false)
                },
                onDismiss = { onDeleteDialogVisibilityChanged(false) }
            )
        }

        // Панель с кнопками зависит от состояния
        BottomButtons(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = 16.dp)
                .padding(horizontal = 16.dp),
            photo = photo,
            onConfirm = onConfirm,
            onDeleteDialogVisibilityChanged = onDeleteDialogVisibilityChanged,
            onDeleteConfirmed = onDeleteConfirmed
        )
    }

}

/**
 * Shows the position as one-based values filled into the out_of_total string, for example index 0
 * of three photos shows 1 and 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopBar(
    currentPage: Int,
    pagesTotal: Int,
    onClose: () -> Unit
) {
    // A transparent container lets the photo show behind the bar, and white icons and title stay
    // readable over the black background.
    val topBarColors = TopAppBarDefaults.topAppBarColors().copy(
        containerColor = RainbowTheme.colors.transparent,
        navigationIconContentColor = RainbowTheme.colors.white,
        titleContentColor = RainbowTheme.colors.white
    )
    TopAppBar(
        title = {
            Text(
                text = stringResource(R.string.out_of_total, currentPage, pagesTotal),
                style = RainbowTheme.typography.titleLarge,
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        navigationIcon = {
            IconButton(
                onClick = onClose,
                content = { Icon(Icons.AutoMirrored.Default.ArrowBack, null) }
            )
        },
        colors = topBarColors
    )
}

@Composable
private fun FullScreenImage(photo: Photo) {
    // The photo address is the source as well as the disk and memory cache key, so revisiting a
    // page or recomposing reuses the cached image rather than downloading it again.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(photo.address)
        .crossfade(true)
        .diskCacheKey(photo.address)
        .memoryCacheKey(photo.address)
        .build()

    // Fit scales the image to the screen without cropping, leaving black bars where the aspect
    // ratios differ.
    AsyncImage(
        model = request,
        contentDescription = null,
        imageLoader = LocalImageLoader.current,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Fit
    )
}

/**
 * Only forwards the two callbacks; closing the dialog after a choice is left to the caller's
 * handlers.
 */
@Composable
private fun DeleteConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    RainbowAlertDialog(
        onDismissRequest = onDismiss,
        confirmButtonText = stringResource(R.string.delete),
        dismissButtonText = stringResource(R.string.cancel),
        onConfirm = onConfirm,
        title = stringResource(R.string.delete_photo_dialog_title),
        text = stringResource(R.string.delete_photo_dialog_text),
    )
}

@Composable
private fun BottomButtons(
    photo: Photo,
    onConfirm: (Int) -> Unit,
    onDeleteDialogVisibilityChanged: (Boolean) -> Unit,
    onDeleteConfirmed: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        // Photos awaiting confirmation get decline and confirm buttons; every other state gets a
        // single delete icon.
        if (photo.state == Photo.State.AWAITING_CONFIRMATION) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Decline reports deletion immediately, without the confirmation dialog used by
                // the delete icon.
                RainbowTextButton(
                    text = stringResource(R.string.decline_photo_button),
                    onClick = { onDeleteConfirmed(photo.id) }
                )

                RainbowFilledButton(
                    text = stringResource(R.string.confirm_photo_button),
                    onClick = { onConfirm(photo.id) }
                )
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Only asks the caller to show the dialog; the delete itself happens when the
                // dialog's confirm is pressed.
                IconButton(
                    onClick = { onDeleteDialogVisibilityChanged(true) },
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_delete),
                            contentDescription = stringResource(R.string.delete),
                        )
                    }
                )
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun FullScreenPhotoViewerPreview() {
    val photos = listOf(
        Photo(0, "/vasya.png", Photo.State.READY),
        Photo(1, "/vasya_dubliar.png", Photo.State.AWAITING_CONFIRMATION),
        Photo(2, "/alloha.png", Photo.State.AWAITING_CONFIRMATION),
    )
    // Local state stands in for the caller, so toggling the dialog works in an interactive
    // preview.
    var showDeleteDialog by remember { mutableStateOf(false) }

    SmarthomeTheme {
        FullScreenPhotoViewer(
            photos = photos,
            initialPage = 0,
            onClose = {},
            onConfirm = {},
            showDeleteDialog = showDeleteDialog,
            onDeleteDialogVisibilityChanged = { showDeleteDialog = it },
            onDeleteConfirmed = {}
        )
    }
}
