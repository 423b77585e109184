/*
 * Draws the face-entry main screen as a top bar and scrollable content, with a full-screen photo
 * viewer laid over it when state.fullScreenViewMode asks for one. The screen keeps no business
 * state: it renders EntryByFaceMainScreenState and sends every user action up through its
 * callbacks. A dedicated Coil ImageLoader is built once and handed down through LocalImageLoader,
 * so every PhotoItem loads through the same memory and disk caches. PageContent lays out the grid:
 * a hint, an optional row for pending photos, and then either loading placeholders, an empty-state
 * item, or an add tile followed by photo cards. PhotoItem remembers each photo's last state, so a
 * LOADING to READY change can play a short completion animation.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.calculateColumns
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.compose.annotations.PreviewPortraitLandscape
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.domain.Photo

/**
 * Names a subdirectory of the app cache dir, so this screen's disk cache stays apart from any
 * other loader's files.
 */
private const val ENTRY_BY_FACE_IMAGE_CACHE = "entry_by_face_image_cache"

/**
 * Passed as minColumns to calculateColumns, which returns the fixed column count used by the photo
 * grid.
 */
private const val PHOTOS_MIN_COLUMNS_COUNT = 3

/**
 * Badge counts up to and including this value are shown exactly: 9 pending photos show "9", while
 * 10 or more show PHOTOS_TO_CONFIRM_LIMIT_EXCEEDED.
 */
private const val PHOTOS_TO_CONFIRM_MAX_DISPLAY_LIMIT = 9

private const val PHOTOS_TO_CONFIRM_LIMIT_EXCEEDED = "9+"

/**
 * Used both as the horizontal gap between grid columns and as the bottom padding under each square
 * card, so rows and columns are separated by the same 16dp.
 */
internal val CARD_SPACING_DP = 16.dp

/**
 * Stateless entry point: every change comes back in a new state through the callbacks. The viewer
 * is drawn after the Scaffold in the same Box, so it covers the whole screen, top bar included.
 */
@Composable
fun EntryByFaceMainScreen(
    state: EntryByFaceMainScreenState,
    onOpenPhotosToConfirmClick: () -> Unit,
    onConfirmPhotoClick: (index: Int) -> Unit,
    onAddPhotoClick: () -> Unit,
    onPhotoClick: (index: Int) -> Unit,
    onCloseFullScreenView: () -> Unit,
    onClickCancelLoadingPhoto: (id: Int, address: String) -> Unit,
    onDeleteDialogVisibilityChanged: (Boolean) -> Unit,
    onDeletePhoto: (id: Int) -> Unit,
    onRefresh: () -> Unit,
    onGoBack: () -> Unit,
) {
    // The same behavior object goes to the Scaffold's nestedScroll and to the top bar, so the bar
    // sees the content's scroll events.
    val scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    val context = LocalContext.current
    // remember keeps one loader, and with it one memory cache, across recompositions. Without it,
    // every recomposition would build a fresh loader and throw away what was already cached.
    val imageLoader: ImageLoader = remember {
        ImageLoader.Builder(context)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .memoryCache {
                // Memory cache capped at a quarter of the memory Coil considers available to the
                // app.
                MemoryCache.Builder(context)
                    .maxSizePercent(0.25)
                    .build()
            }
            .diskCachePolicy(CachePolicy.ENABLED)
            .diskCache {
                // Disk cache kept in its own directory and capped at 2% of the size of the storage
                // that holds it.
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve(ENTRY_BY_FACE_IMAGE_CACHE))
                    .maxSizePercent(0.02)
                    .build()
            }
            .respectCacheHeaders(false)
            .build()
    }

    // PhotoItem reads LocalImageLoader.current, so any photo card composed under this provider
    // uses the loader configured above.
    CompositionLocalProvider(
        LocalImageLoader provides imageLoader,
    ) {
        // Children of a Box are drawn in order, so the full-screen viewer declared after the
        // Scaffold paints on top of it.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Scaffold(
                modifier = Modifier
                    .nestedScroll(scrollBehavior.nestedScrollConnection),
                topBar = {
                    TopBarContent(
                        onGoBack = onGoBack,
                        scrollBehavior = scrollBehavior,
                    )
                },
                containerColor = RainbowTheme.colors.bgSecondary,
                content = { innerPadding ->
                    EntryByFaceContent(
                        innerPadding = innerPadding,
                        state = state,
                        onRefresh = onRefresh,
                        onOpenPhotosToConfirmClick = onOpenPhotosToConfirmClick,
                        onAddPhotoClick = onAddPhotoClick,
                        onPhotoClick = onPhotoClick,
                        onClickCancelLoadingPhoto = onClickCancelLoadingPhoto,
                        onDeletePhoto = onDeletePhoto,
                    )
                },
            )

            // Picks which list the viewer shows. Confirmed photos open at the index stored in the
            // mode. Any other mode value draws no viewer and leaves only the Scaffold visible.
            when (val viewMode = state.fullScreenViewMode) {
                is EntryByFaceMainScreenState.FullScreenViewMode.ForPhotosConfirmed -> {
                    FullScreenPhotoViewer(
                        photos = state.photos,
                        showDeleteDialog = state.isDeletionDialogShown,
                        initialPage = viewMode.selectedPhotoIndex,
                        onClose = onCloseFullScreenView,
                        onDeleteDialogVisibilityChanged = onDeleteDialogVisibilityChanged,
                        onDeleteConfirmed = onDeletePhoto,
                    )
                }

                is EntryByFaceMainScreenState.FullScreenViewMode.ForPhotosToConfirm -> {
                    // Pending photos always open at the first one, and only this branch passes
                    // onConfirmPhotoClick to the viewer.
                    FullScreenPhotoViewer(
                        photos = state.photosToConfirm,
                        showDeleteDialog = state.isDeletionDialogShown,
                        initialPage = 0,
                        onClose = onCloseFullScreenView,
                        onConfirm = onConfirmPhotoClick,
                        onDeleteDialogVisibilityChanged = onDeleteDialogVisibilityChanged,
                        onDeleteConfirmed = onDeletePhoto,
                    )
                }

                else -> Unit
            }
        }
    }
}

/**
 * Builds the grid in a fixed order: hint, then the confirm row, then either the loading block, the
 * empty item, or the title, add tile and photos. Callers must supply contentPadding, since the
 * grid applies it itself.
 */
@Composable
internal fun PageContent(
    state: EntryByFaceMainScreenState,
    contentPadding: PaddingValues,
    onConfirmPhotoClick: () -> Unit,
    onAddPhotoClick: () -> Unit,
    onPhotoClick: (index: Int) -> Unit,
    onClickCancelLoadingPhoto: (id: Int, address: String) -> Unit,
    onDeletePhoto: (id: Int) -> Unit,
) {
    // The loadingShimmer placeholders below are composed inside this provider.
    ShimmerProvider {
        // The column count is fixed for the current composition; spans below use
        // maxCurrentLineSpan to stretch an item across every column, whatever that count is.
        LazyVerticalGrid(
            columns = GridCells.Fixed(calculateColumns(minColumns = PHOTOS_MIN_COLUMNS_COUNT)),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(CARD_SPACING_DP),
        ) {
            // A span of maxCurrentLineSpan makes the hint take a whole row on its own.
            item(
                span = { GridItemSpan(maxCurrentLineSpan) },
            ) {
                EntryByFaceHint(
                    modifier = Modifier.Companion
                        .padding(bottom = 12.dp)
                        .padding(horizontal = 2.dp),
                )
            }

            // The confirm row is hidden while loading, even if pending photos are already known,
            // and it is also hidden when there are none.
            if (state.isLoading.not() && state.photosToConfirm.isNotEmpty()) {
                item(
                    span = { GridItemSpan(maxCurrentLineSpan) },
                ) {
                    ConfirmPhotoItem(
                        photosCount = state.photosToConfirm.size,
                        onClick = onConfirmPhotoClick,
                    )
                }
            }

            // While loading, the title is followed by six placeholder cells instead of the add
            // tile and real photos.
            if (state.isLoading) {
                item(
                    span = { GridItemSpan(maxCurrentLineSpan) },
                ) {
                    Text(
                        text = stringResource(R.string.saved_faces_title),
                        modifier = Modifier.Companion.padding(horizontal = 2.dp),
                        style = RainbowTheme.typography.labelLarge,
                        color = RainbowTheme.colors.textPrimary,
                    )
                }
                // Six square placeholders, matching the 1:1 aspect ratio of the photo cards so the
                // layout does not jump when data arrives.
                items(6) {
                    Shimmer(modifier = Modifier.Companion.aspectRatio(1f))
                }
            } else {
                // With no saved photos, a single full-width item replaces the title and add tile,
                // and it still leads to onAddPhotoClick.
                if (state.photos.isEmpty()) {
                    item(
                        span = { GridItemSpan(maxCurrentLineSpan) },
                    ) {
                        AddPhotoListItemSlot(onAddPhotoClick)
                    }
                } else {
                    item(
                        span = { GridItemSpan(maxCurrentLineSpan) },
                    ) {
                        Text(
                            text = stringResource(R.string.saved_faces_title),
                            modifier = Modifier.Companion.padding(horizontal = 2.dp),
                            style = RainbowTheme.typography.labelLarge,
                            color = RainbowTheme.colors.textPrimary,
                        )
                    }
                    // The add tile takes the first cell of the photo rows. With 3 columns, the
                    // first row holds the tile and photos 0 and 1, and the next row starts at
                    // photo 2.
                    item {
                        AddPhotoItem(onClick = onAddPhotoClick)
                    }

                    // Keys are photo ids, so item identity, and the rememberSaveable state keyed
                    // by photo.id in PhotoItem, follows a photo when its position changes. Ids
                    // must be unique, because lazy grids reject duplicate keys. The index passed
                    // on is the position in state.photos, and that is the value onPhotoClick
                    // receives.
                    itemsIndexed(
                        items = state.photos,
                        key = { _, item -> item.id },
                    ) { index, item ->
                        PhotoItem(
                            photo = item,
                            index = index,
                            onPhotoClick = onPhotoClick,
                            onClickCancelWhileLoading = onClickCancelLoadingPhoto,
                            onClickCancelAfterError = onDeletePhoto,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Full-width row for pending photos: a check icon, a red circular count badge and a chevron. The
 * whole row, clipped to 16dp corners, triggers onClick.
 */
@Composable
internal fun ConfirmPhotoItem(
    photosCount: Int,
    modifier: Modifier = Modifier.Companion,
    onClick: () -> Unit,
) {
    RainbowListItem(
        title = stringResource(R.string.confirm_photo),
        modifier = modifier.clip(RoundedCornerShape(16.dp)),
        onClick = onClick,
        leading = {
            Icon(
                painter = painterResource(R.drawable.ic_m_outline_check),
                contentDescription = null,
                tint = RainbowTheme.colors.textPrimary,
            )
        },
        trailing = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier.Companion
                        .padding(end = 4.dp)
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(RainbowTheme.colors.red),
                    contentAlignment = Alignment.Companion.Center,
                ) {
                    // Example: photosCount 3 gives "3", and photosCount 12 gives
                    // PHOTOS_TO_CONFIRM_LIMIT_EXCEEDED.
                    Text(
                        text = if (photosCount <= PHOTOS_TO_CONFIRM_MAX_DISPLAY_LIMIT) {
                            photosCount.toString()
                        } else {
                            PHOTOS_TO_CONFIRM_LIMIT_EXCEEDED
                        },
                        color = RainbowTheme.colors.whiteInverse,
                        style = RainbowTheme.typography.labelLarge,
                    )
                }
                Icon(
                    painter = painterResource(R.drawable.ic_m_outline_chevron_right),
                    contentDescription = null,
                    tint = RainbowTheme.colors.textSecondary,
                )
            }
        },
    )
}

/**
 * Square card with the same width, bottom padding and 16dp corners as PhotoItem, so it lines up
 * with the photos in the grid.
 */
@Composable
internal fun AddPhotoItem(onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier.Companion
            .fillMaxWidth()
            .padding(
                bottom = CARD_SPACING_DP,
            )
            .aspectRatio(1f),
        shape = RoundedCornerShape(16.dp),
        content = {
            Box(
                modifier = Modifier.Companion.fillMaxSize(),
                contentAlignment = Alignment.Companion.Center,
            ) {
                Column(
                    horizontalAlignment = Alignment.Companion.CenterHorizontally,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_l_outline_image_add),
                        contentDescription = null,
                        modifier = Modifier.Companion.size(32.dp),
                        tint = RainbowTheme.colors.primaryMasked,
                    )
                    Spacer(modifier = Modifier.Companion.height(16.dp))
                    Text(
                        text = stringResource(R.string.add_photo),
                        style = RainbowTheme.typography.titleMedium,
                        color = RainbowTheme.colors.primarySubtle,
                        fontWeight = FontWeight.Companion.SemiBold,
                    )
                }
            }
        },
    )
}

/**
 * A square card that shows the photo image with an overlay chosen by photo.state. The index is
 * reported back through onPhotoClick. The id, and for loading photos also the address, go to the
 * cancel callbacks.
 */
@Composable
internal fun PhotoItem(
    photo: Photo,
    index: Int,
    onPhotoClick: (index: Int) -> Unit,
    onClickCancelWhileLoading: (id: Int, address: String) -> Unit,
    onClickCancelAfterError: (id: Int) -> Unit,
) {
    // Keyed by photo.id and saved across recreation, so the last seen state belongs to this photo
    // and not to a grid slot. It starts at null, so a photo that is already READY on first
    // composition does not animate.
    val previousState: MutableState<Photo.State?> = rememberSaveable(photo.id) {
        mutableStateOf(null)
    }

    // Plain remember: true only during the two-second window after a LOADING to READY change.
    var shouldAnimate: Boolean by remember { mutableStateOf(false) }

    // Restarts whenever photo.state changes, cancelling any running delay. Only a change from
    // LOADING to READY turns the animation on. Example: LOADING then READY gives shouldAnimate
    // true for 2s, then false.
    LaunchedEffect(photo.state) {
        if (previousState.value == Photo.State.LOADING &&
            photo.state == Photo.State.READY
        ) {
            // Show the completion indicator for a while after the upload finishes
            shouldAnimate = true
            delay(2.seconds)
            shouldAnimate = false
        }
        // Recorded after the comparison, so the next state change is compared against this one.
        previousState.value = photo.state
    }

    // Drives the determinate ring. It fills from 0 to 1 over 1000ms once shouldAnimate turns on,
    // stays full for the remaining second, and runs back toward 0 when the flag clears. By then
    // the READY overlay is already hidden.
    val loadingProgress: Float by animateFloatAsState(
        targetValue = if (shouldAnimate) 1f else 0f,
        animationSpec = tween(durationMillis = 1_000),
    )

    // Passed to the Card as its shape.
    val shape: RoundedCornerShape = RoundedCornerShape(16.dp)
    Card(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .padding(
                bottom = CARD_SPACING_DP,
            )
            .aspectRatio(1f),
        shape = shape,
    ) {
        // The click area covers the whole card. The IconButtons in the overlays handle their own
        // clicks, so tapping an X triggers a cancel callback instead of onPhotoClick.
        Box(
            modifier = Modifier.Companion
                .fillMaxSize()
                .clickable(onClick = {
                    onPhotoClick(index)
                }),
            contentAlignment = Alignment.Companion.TopStart,
        ) {
            // Both cache keys are the photo address, so any card showing the same address reuses
            // the entry in the shared loader's caches.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(photo.address)
                    .crossfade(enable = true)
                    .diskCacheKey(photo.address)
                    .memoryCacheKey(photo.address)
                    .build(),
                contentDescription = stringResource(R.string.saved_faces) + photo.id,
                imageLoader = LocalImageLoader.current,
                contentScale = ContentScale.Companion.Crop,
            )
            // Overlays sit on top of the image inside the TopStart Box, and each one aligns itself
            // explicitly.
            when (photo.state) {
                // Loading: a dimmed circle with an indeterminate spinner and an X that cancels the
                // upload, passing both the id and the address.
                Photo.State.LOADING -> {
                    Box(
                        modifier = Modifier.Companion
                            .clip(CircleShape)
                            .background(RainbowTheme.colors.black.copy(alpha = 0.50f))
                            .align(Alignment.Companion.Center),
                        contentAlignment = Alignment.Companion.TopStart,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.Companion
                                .fillMaxSize(fraction = 0.4f)
                                .padding(2.dp)
                                .align(Alignment.Companion.Center),
                            strokeWidth = 3.dp,
                        )
                        IconButton(
                            onClick = {
                                onClickCancelWhileLoading(photo.id, photo.address)
                            },
                            content = {
                                Icon(
                                    painter = painterResource(R.drawable.ic_xs_outline_x),
                                    contentDescription = null,
                                    tint = RainbowTheme.colors.white,
                                )
                            },
                        )
                    }
                }

                // A READY photo gets an overlay only while shouldAnimate is true: a ring filling
                // up under a check mark. After that, just the image shows.
                Photo.State.READY -> {
                    if (shouldAnimate) {
                        Box(
                            modifier = Modifier.Companion
                                .clip(CircleShape)
                                .background(RainbowTheme.colors.black.copy(alpha = 0.50f))
                                .align(Alignment.Companion.Center),
                            contentAlignment = Alignment.Companion.TopStart,
                        ) {
                            CircularProgressIndicator(
                                progress = { loadingProgress },
                                modifier = Modifier.Companion
                                    .fillMaxSize(fraction = 0.4f)
                                    .padding(4.dp)
                                    .align(Alignment.Companion.Center),
                                strokeWidth = 3.dp,
                            )
                            Icon(
                                painter = painterResource(R.drawable.ic_m_outline_check),
                                contentDescription = null,
                                modifier = Modifier.Companion.align(Alignment.Companion.Center),
                                tint = RainbowTheme.colors.white,
                            )
                        }
                    }
                }

                // Error: an X in a dimmed circle reports only the id through
                // onClickCancelAfterError, which PageContent connects to onDeletePhoto. A warning
                // badge sits in the top-end corner.
                Photo.State.ERROR -> {
                    Box(
                        modifier = Modifier.Companion
                            .clip(CircleShape)
                            .background(RainbowTheme.colors.black.copy(alpha = 0.50f))
                            .align(Alignment.Companion.Center),
                        contentAlignment = Alignment.Companion.TopStart,
                    ) {
                        IconButton(
                            onClick = { onClickCancelAfterError(photo.id) },
                            content = {
                                Icon(
                                    painter = painterResource(R.drawable.ic_xs_outline_x),
                                    contentDescription = null,
                                    tint = RainbowTheme.colors.white,
                                )
                            },
                        )
                    }
                    Icon(
                        painter = painterResource(R.drawable.ic_m_filled_warning),
                        contentDescription = null,
                        tint = RainbowTheme.colors.red,
                        modifier = Modifier.Companion
                            .padding(4.dp)
                            .clip(CircleShape)
                            .background(RainbowTheme.colors.white)
                            .align(Alignment.Companion.TopEnd),
                    )
                }

                else -> Unit
            }
        }
    }
}

/**
 * Preview that renders the screen with a default EntryByFaceMainScreenState, no-op callbacks and
 * the dark palette.
 */
@PreviewPortraitLandscape
@Composable
private fun EntryByFaceMainScreenPortraitPreview() {
    SmarthomeTheme(
        darkColors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black),
    ) {
        EntryByFaceMainScreen(
            state = EntryByFaceMainScreenState(),
            onOpenPhotosToConfirmClick = {},
            onConfirmPhotoClick = {},
            onAddPhotoClick = {},
            onPhotoClick = {},
            onCloseFullScreenView = {},
            onClickCancelLoadingPhoto = { _, _ -> },
            onDeleteDialogVisibilityChanged = {},
            onDeletePhoto = {},
            onRefresh = {},
            onGoBack = {},
        )
    }
}
