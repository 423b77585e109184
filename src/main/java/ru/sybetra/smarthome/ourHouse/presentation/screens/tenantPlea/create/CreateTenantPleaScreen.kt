/*
 * Renders the form for creating a tenant request in one category: a description field, a list of
 * attached photos and videos, a bottom submit bar and whichever dialog the state names. Data flows
 * one way. The caller supplies a CreateTenantPleaState, and every user action is sent back as a
 * CreateTenantPleaIntent through onIntent, so none of these composables keep form state of their
 * own. The submit button state also acts as a lock, because inputs are enabled only while it is
 * DEFAULT. The selected media id decides which item's delete menu is open, and dialogState decides
 * which single dialog is drawn over the content.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.request.videoFramePercent

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.bottomSheet.RainbowBottomSheet
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.header.RainbowHeaderStyle
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.menu.RainbowMenuItem
import ru.sybetra.rainbowcompose.components.menu.RainbowMenuItemDefault
import ru.sybetra.rainbowcompose.components.menu.RainbowMenuMedium
import ru.sybetra.rainbowcompose.components.textField.RainbowTextField
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.shakeable
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.animations.ShakeController
import ru.sybetra.smarthome.compose.animations.rememberShakeController
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog
import ru.sybetra.smarthome.ourHouse.domain.models.MediaType
import ru.sybetra.smarthome.ourHouse.presentation.components.BottomSubmitBar
import ru.sybetra.smarthome.ourHouse.presentation.models.CategoryUi
import ru.sybetra.smarthome.ourHouse.presentation.models.SubmitButtonState
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.model.CreateTenantPleaState
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.model.DialogState
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.model.MediaItemUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.mvi.CreateTenantPleaIntent
import ru.sybetra.smarthome.ourHouse.utils.VideoDecoderImageLoader

/**
 * Fraction of a video's duration used for its thumbnail: 0.5 makes Coil take the frame at the
 * middle of the clip, so a 10 second video shows its frame at 5 seconds.
 */
private const val PREVIEW_PERCENT = 0.5

/**
 * Entry point that passes its arguments to CreateTenantPleaContent unchanged, with shakeController
 * renamed to controller; the preview calls that content function directly.
 */
@Composable
internal fun CreateTenantPleaScreen(
    state: CreateTenantPleaState,
    shakeController: ShakeController,
    onGoBack: () -> Unit,
    onIntent: (CreateTenantPleaIntent) -> Unit,
) {
    CreateTenantPleaContent(
        state = state,
        controller = shakeController,
        onGoBack = onGoBack,
        onIntent = onIntent
    )
}

@Composable
private fun CreateTenantPleaContent(
    state: CreateTenantPleaState,
    controller: ShakeController,
    onGoBack: () -> Unit,
    onIntent: (CreateTenantPleaIntent) -> Unit
) {
    // The context is used only to reach the application context for the shared image loader below.
    val context = LocalContext.current
    // The pinned behaviour keeps the app bar in place. The nestedScroll modifier on the Scaffold
    // feeds it scroll events from the column, so the bar can react when content scrolls under it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // One loader built from the application context is handed to every media item, rather than
    // each thumbnail getting its own.
    val imageLoader = VideoDecoderImageLoader.get(context.applicationContext)
    // Fields are unpacked once per recomposition, so the layout below reads only plain values and
    // never the state object.
    val dialogState = state.dialogState
    val category = state.category
    val description = state.description
    val mediaFiles = state.mediaFiles
    val selectedId = state.menuId
    val isCameraPermissionGranted = state.isCameraPermissionGranted
    val submitButtonState = state.buttonState

    // The navigation bar inset is applied as padding on the whole Scaffold, so the bottom submit
    // bar sits above the system navigation bar.
    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .padding(WindowInsets.navigationBars.asPaddingValues()),
        topBar = {
            RainbowAppBar(
                title = category.title,
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary
                )
            )
        },
        bottomBar = {
            BottomSubmitBar(
                submitButtonState = submitButtonState,
                onClick = { onIntent(CreateTenantPleaIntent.CreateTenantPlea) }
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(paddingValues.withDefaultContentPadding(16.dp, 0.dp, 16.dp, 0.dp)),
            verticalArrangement = Arrangement.spacedBy(32.dp)
        ) {
            // Only the description section carries the shakeable modifier, so any shake the
            // controller triggers moves this field and nothing else. The field is disabled
            // whenever the submit button is not DEFAULT.
            DescriptionSection(
                description = description,
                onDescriptionChange = { onIntent(CreateTenantPleaIntent.AddDescription(it)) },
                modifier = Modifier.shakeable(controller),
                enabled = submitButtonState.isEnabled()
            )

            // Arguments are positional up to enabled and must follow MediaFilesSection's parameter
            // order: list, loader, selected id, then the add, delete, open menu and close menu
            // callbacks.
            MediaFilesSection(
                mediaFiles,
                imageLoader,
                selectedId,
                { onIntent(CreateTenantPleaIntent.OpenMediaPicker) },
                { onIntent(CreateTenantPleaIntent.DeleteMedia(it)) },
                { onIntent(CreateTenantPleaIntent.OpenMenu(it)) },
                { onIntent(CreateTenantPleaIntent.CloseMenu) },
                enabled = submitButtonState.isEnabled()
            )
        }

        // Dialogs are drawn inside the Scaffold content after the column, so they appear above the
        // form. A single enum value means at most one dialog or sheet is shown at a time, and
        // every one of them reports dismissal as DismissDialog.
        when (dialogState) {
            DialogState.MEDIA_PICKER_BOTTOM_SHEET_DIALOG -> ChooseMediaOptionBottomSheet(
                isCameraPermissionGranted = isCameraPermissionGranted,
                onGalleryClick = { onIntent(CreateTenantPleaIntent.OpenGallery) },
                onCameraClick = { onIntent(CreateTenantPleaIntent.OpenCamera) },
                onDismiss = { onIntent(CreateTenantPleaIntent.DismissDialog) }
            )

            DialogState.OPEN_SETTINGS_DIALOG -> OpenSettingsDialog(
                onOpenClick = { onIntent(CreateTenantPleaIntent.OpenSettings) },
                onDismiss = { onIntent(CreateTenantPleaIntent.DismissDialog) }
            )

            DialogState.MEDIA_FILE_SIZE_ALERT_DIALOG -> MediaSizeLimitExceededDialog(
                onDismiss = { onIntent(CreateTenantPleaIntent.DismissDialog) }
            )

            DialogState.MEDIA_COUNT_ALERT_DIALOG -> MediaCountLimitExceededDialog(
                onDismiss = { onIntent(CreateTenantPleaIntent.DismissDialog) },
            )

            DialogState.NONE -> Unit
        }
    }
}

/**
 * Enables inputs only for DEFAULT; any other SubmitButtonState disables the description field, the
 * add card, the menu buttons and the delete menu at once.
 */
private fun SubmitButtonState.isEnabled(): Boolean = this == SubmitButtonState.DEFAULT

@Composable
private fun DescriptionSection(
    description: String,
    onDescriptionChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The top padding applies inside the shaken modifier chain, so the 16 dp gap moves with the
    // field when it shakes.
    Column(modifier = modifier.padding(top = 16.dp)) {
        RainbowHeader(text = stringResource(R.string.request_description))
        // clearable follows enabled, so the clear action is offered only while editing is allowed.
        RainbowTextField(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(16.dp)),
            value = description,
            placeholder = stringResource(R.string.enter_description),
            onValueChange = onDescriptionChange,
            singleLine = false,
            enabled = enabled,
            isClearable = enabled
        )
    }
}

/**
 * Draws the header, the add card and one row per attached file inside one bubble. The row whose id
 * equals selectedId gets its delete menu expanded, and no menu is open when no id matches.
 */
@Composable
private fun MediaFilesSection(
    mediaFiles: List<MediaItemUi>,
    imageLoader: ImageLoader,
    selectedId: String,
    onAddMedia: () -> Unit,
    onDeleteMedia: (MediaItemUi) -> Unit,
    onMenuClick: (String) -> Unit,
    onCloseMenu: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    Column(modifier = modifier) {
        RainbowHeader(text = stringResource(R.string.media_files))
        RainbowBubble {
            AddMediaItemCard(onClick = onAddMedia, enabled = enabled)

            // The list order of mediaFiles is the display order, with the add card always first.
            mediaFiles.forEach { file ->
                key(file.id) {
                    MediaFileItem(
                        ui = file,
                        expanded = selectedId == file.id,
                        imageLoader = imageLoader,
                        onMenuClick = { onMenuClick(it.id) },
                        onDeleteClick = onDeleteMedia,
                        onDismiss = onCloseMenu,
                        enabled = enabled
                    )
                }
            }
        }
    }
}

@Composable
private fun AddMediaItemCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // When disabled, takeIf passes null instead of the callback, so the card gets no click handler
    // at all rather than a handler that ignores taps.
    RainbowListItem(
        headlineText = stringResource(R.string.add_photo_or_video),
        modifier = modifier.clip(shape = RoundedCornerShape(4.dp)),
        onClick = onClick.takeIf { enabled },
        leadingContent = {
            Icon(
                painter = painterResource(R.drawable.ic_m_outline_plus),
                contentDescription = null
            )
        },
        colors = RainbowListItemDefaults.colors(headlineColor = RainbowTheme.colors.productAccent)
    )
}

@Composable
private fun MediaFileItem(
    ui: MediaItemUi,
    expanded: Boolean,
    imageLoader: ImageLoader,
    onMenuClick: (media: MediaItemUi) -> Unit,
    onDeleteClick: (media: MediaItemUi) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val context = LocalContext.current
    // The request is rebuilt only when the uri or media type changes. Recompositions caused by
    // opening a menu or editing the description reuse it, so the thumbnail is not reloaded.
    val imageRequest = remember(ui.uri, ui.type) {
        ImageRequest.Builder(context)
            .data(ui.uri).apply {
                // The frame position is set only for videos; images are loaded from the uri as
                // they are.
                if(ui.type == MediaType.VIDEO)
                    videoFramePercent(PREVIEW_PERCENT)
            }
            .build()
    }
    RainbowListItem(
        headlineText = ui.title,
        modifier = modifier,
        supportingText = ui.extension,
        leadingContent = {
            AsyncImage(
                model = imageRequest,
                imageLoader = imageLoader,
                contentDescription = null,
                modifier = Modifier
                    .size(64.dp)
                    .clip(shape = RoundedCornerShape(11.dp)),
                contentScale = ContentScale.Crop
            )
        },
        trailingContent = {
            Box {
                // The three-dot button opens the menu by sending this item through onMenuClick.
                // Whether the menu actually shows is decided by the expanded flag from the state,
                // not here.
                IconButton(
                    onClick = { onMenuClick(ui) },
                    enabled = enabled
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_m_outline_more_vertical),
                        contentDescription = null
                    )
                }

                // When inputs are locked, the menu is not composed at all, so a selectedId that
                // still matches this row cannot show a delete action.
                if (enabled) {
                    DeleteMenu(
                        expanded = expanded,
                        onDeleteClicked = { onDeleteClick(ui) },
                        onDismiss = onDismiss,
                        modifier = Modifier.align(Alignment.BottomEnd) // Привязка к краю IconButton
                    )
                }
            }
        }
    )
}

/**
 * Menu with one red delete entry. Its visibility is driven entirely by expanded, and closing it
 * from outside calls onDismiss.
 */
@Composable
private fun DeleteMenu(
    expanded: Boolean,
    onDeleteClicked: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    RainbowMenuMedium(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = modifier
    ) {
        // Delete is reported first and the menu is closed second, so the caller receives
        // DeleteMedia followed by CloseMenu.
        RainbowMenuItem(
            text = stringResource(R.string.delete),
            onClick = {
                onDeleteClicked()
                onDismiss()
            },
            leadingIcon = {
                Icon(
                    painter = painterResource(R.drawable.ic_m_outline_trash),
                    contentDescription = null
                )
            },
            colors = RainbowMenuItemDefault.colors(textColor = RainbowTheme.colors.red)
        )
    }
}

/**
 * Bottom sheet offering gallery or camera as the source of a new attachment; dismissing it sends
 * DismissDialog.
 */
@Composable
private fun ChooseMediaOptionBottomSheet(
    isCameraPermissionGranted: Boolean,
    onGalleryClick: () -> Unit,
    onCameraClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    RainbowBottomSheet(onDismissRequest = onDismiss, modifier = modifier) {
        RainbowHeader(
            text = stringResource(R.string.add_photo_or_video),
            modifier = Modifier.padding(bottom = 16.dp),
            style = RainbowHeaderStyle.PROMINENT
        )

        BottomSheetItem(R.string.gallery, R.drawable.ic_m_outline_image, onGalleryClick)

        // enabled here only changes the camera row's supporting text. The click handler is passed
        // regardless, so a tap still sends OpenCamera even when permission is missing.
        BottomSheetItem(
            R.string.camera,
            R.drawable.ic_m_outline_camera,
            onCameraClick,
            enabled = isCameraPermissionGranted
        )

        // Leaves 40 dp of empty space below the last row at the bottom of the sheet.
        Spacer(modifier = Modifier.height(40.dp))
    }
}

@Composable
private fun BottomSheetItem(
    @StringRes textId: Int,
    @DrawableRes iconId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Every row uses the same leading icon tint, and its supporting text is coloured with the
    // accent colour.
    RainbowListItem(
        headlineText = stringResource(textId),
        onClick = onClick,
        leadingContent = {
            Icon(
                painter = painterResource(iconId),
                contentDescription = null,
                tint = RainbowTheme.colors.textPrimary
            )
        },
        supportingText = if (enabled) "" else stringResource(R.string.no_permission),
        modifier = modifier,
        colors = RainbowListItemDefaults.colors(supportingColor = RainbowTheme.colors.productAccent)
    )
}

@Composable
private fun OpenSettingsDialog(
    onOpenClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The confirm button sends OpenSettings. Cancel and tapping outside both send DismissDialog,
    // so each path out of the dialog produces exactly one intent.
    RainbowAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            RainbowTextButton(
                text = stringResource(R.string.settings),
                onClick = onOpenClick
            )
        },
        modifier = modifier,
        dismissButton = {
            RainbowTextButton(
                text = stringResource(R.string.cancel),
                onClick = onDismiss
            )
        },
        title = { CameraSettingsDialogText() }
    )
}

@Composable
private fun CameraSettingsDialogText(
    modifier: Modifier = Modifier
) {
    // The path to the settings is appended in bold after the plain message. The separating space
    // sits inside the bold span.
    val message = buildAnnotatedString {
        append(stringResource(R.string.camera_permission_message))
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(" ")
            append(stringResource(R.string.camera_permission_path))
        }
    }
    Text(
        text = message,
        modifier = modifier,
        style = RainbowTheme.typography.bodyLarge
    )
}

@Composable
private fun MediaCountLimitExceededDialog(onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // The confirm slot is empty, so closing is the only action available. Both the close button
    // and an outside tap send DismissDialog.
    RainbowAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { },
        modifier = modifier,
        dismissButton = {
            RainbowTextButton(
                text = stringResource(R.string.application_sent_close),
                onClick = onDismiss
            )
        },
        title = { Text(text = stringResource(R.string.media_count_limit_exceeded_title)) },
        text = { Text(text = stringResource(R.string.media_count_limit_exceeded_message)) },
    )
}

@Composable
private fun MediaSizeLimitExceededDialog(onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // Same layout as the count dialog, with only the title and message strings changed to the
    // size-limit texts.
    RainbowAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { },
        modifier = modifier,
        dismissButton = {
            RainbowTextButton(
                text = stringResource(R.string.application_sent_close),
                onClick = onDismiss
            )
        },
        title = { Text(text = stringResource(R.string.media_size_limit_exceeded_title)) },
        text = { Text(text = stringResource(R.string.media_size_limit_exceeded_message)) },
    )
}

/**
 * Renders the content with a fixed state: no dialog, no attached media and the submit button in
 * DEFAULT, so all inputs appear enabled.
 */
@Preview(showBackground = true)
@Composable
@Suppress("unused")
private fun CreateTenantPleaScreenPreview() {
    // The shake controller comes from the helper the real screen's caller would supply; nothing in
    // the preview triggers it.
    val shakeController = rememberShakeController()
    SmarthomeTheme {
        // The preview calls the private content function directly and ignores all intents, so
        // nothing on the preview reacts to taps.
        CreateTenantPleaContent(
            state = CreateTenantPleaState(
                DialogState.NONE,
                "0",
                CategoryUi(0, "21.02.2025", "21.02.2025", false, 0, 0, "Ремонт"),
                "Test",
                emptyList(),
                SubmitButtonState.DEFAULT,
                false,
                true
            ),
            controller = shakeController,
            onGoBack = { },
            onIntent = { }
        )
    }
}
