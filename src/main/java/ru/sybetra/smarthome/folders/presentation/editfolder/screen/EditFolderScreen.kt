/*
 * Draws the folder editing screen from an EditFolderState and turns every user gesture into an
 * EditFolderIntent sent through a single onIntent callback. EditFolderScreen maps each callback to
 * its intent and also catches the system back button. EditFolderContent draws up to two alert
 * dialogs over a Scaffold whose body crossfades between an error page and a lazy list. The list
 * holds shimmer placeholders while loading and the folder sections otherwise. The state is only
 * read here, so any change must come back as a new state from the caller, which also owns the
 * shake controller and the snackbar host state.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.dialog.RainbowDialog
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.header.RainbowHeaderWidth
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.snackbar.RainbowSnackbarHostState
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.shakeable
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.animations.ShakeController
import ru.sybetra.smarthome.compose.animations.rememberShakeController
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.folders.presentation.editfolder.component.AddNewDevicesItem
import ru.sybetra.smarthome.folders.presentation.editfolder.component.EditFolderAppBar
import ru.sybetra.smarthome.folders.presentation.editfolder.component.FolderDeviceItem
import ru.sybetra.smarthome.folders.presentation.editfolder.component.FolderNameTextField
import ru.sybetra.smarthome.folders.presentation.editfolder.component.OtherDeviceInFolderItem
import ru.sybetra.smarthome.folders.presentation.editfolder.component.ShowMoreDevices
import ru.sybetra.smarthome.folders.presentation.editfolder.intent.EditFolderIntent
import ru.sybetra.smarthome.folders.presentation.editfolder.model.OtherFolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.editfolder.state.EditFolderState
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi

/**
 * Only connects the UI to intents: each lambda wraps its argument, such as the new name text or
 * the tapped device, in the matching EditFolderIntent, and holds no logic of its own.
 */
@Composable
fun EditFolderScreen(
    state: EditFolderState,
    shakeController: ShakeController,
    snackBarHostState: SnackbarHostState,
    onIntent: (EditFolderIntent) -> Unit
) {

    // Sends system back through the same intent as the app bar back button, so both paths get the
    // same handling from whoever processes intents.
    BackHandler { onIntent(EditFolderIntent.OnBackBtnClick) }

    EditFolderContent(
        state = state,
        shakeController = shakeController,
        snackBarHostState = snackBarHostState,
        onShowMoreDevicesClick = { onIntent(EditFolderIntent.OnShowMoreDevicesBtnClick) },
        onBackBtnClick = { onIntent(EditFolderIntent.OnBackBtnClick) },
        onAddNewDeviceInFolderBtnClick = { onIntent(EditFolderIntent.OnAddNewDeviceInFolderBtnClick) },
        onAcceptChangeFolderBtnClick = { onIntent(EditFolderIntent.OnAcceptChangeFolderBtnClick) },
        onFolderNameChange = { onIntent(EditFolderIntent.OnFolderNameChange(it)) },
        onDeleteDeviceClick = { onIntent(EditFolderIntent.OnDeleteDeviceClick(it)) },
        onDeleteFolderClick = { onIntent(EditFolderIntent.OnDeleteFolderClick) },
        onConfirmDeleteFolderBtnClick = { onIntent(EditFolderIntent.OnConfirmDeleteFolderBtnClick) },
        onCancelDeleteFolderBtnClick = { onIntent(EditFolderIntent.OnCancelDeleteFolderBtnClick) },
        onCancelSaveChangesBtnClick = { onIntent(EditFolderIntent.OnCancelSaveChangesBtnClick) },
        onConfirmSaveChangesBtnClick = { onIntent(EditFolderIntent.OnConfirmSaveChangesBtnClick) },
        onDismissSaveChangesDialog = { onIntent(EditFolderIntent.OnDismissSaveChangesDialog) },
        onOtherDeviceInFolderChangeSelected = { ui -> onIntent(EditFolderIntent.OnOtherDeviceInFolderChangeSelected(ui)) }
    )
}

/**
 * Takes plain lambdas instead of an intent handler, so the preview below can call it with empty
 * callbacks.
 */
@Composable
internal fun EditFolderContent(
    state: EditFolderState,
    shakeController: ShakeController,
    snackBarHostState: SnackbarHostState,
    onShowMoreDevicesClick: () -> Unit,
    onBackBtnClick: () -> Unit,
    onAddNewDeviceInFolderBtnClick: () -> Unit,
    onAcceptChangeFolderBtnClick: () -> Unit,
    onFolderNameChange: (String) -> Unit,
    onDeleteDeviceClick: (FolderDeviceUi) -> Unit,
    onDeleteFolderClick: () -> Unit,
    onConfirmDeleteFolderBtnClick: () -> Unit,
    onCancelDeleteFolderBtnClick: () -> Unit,
    onCancelSaveChangesBtnClick: () -> Unit,
    onConfirmSaveChangesBtnClick: () -> Unit,
    onDismissSaveChangesDialog: () -> Unit,
    onOtherDeviceInFolderChangeSelected: (OtherFolderDeviceUi) -> Unit,
) {

    // The two dialogs depend on separate flags and are drawn before the Scaffold, so both appear
    // together if both flags are true. In the delete dialog, tapping outside and the cancel button
    // send the same cancel intent.
    if (state.isDeleteFolderDialogShown) {
        RainbowDialog.RainbowAlertDialog(
            isLoading = state.isDeleteProcessing,
            title = stringResource(R.string.delete_folder),
            text = stringResource(R.string.folder_permanently_deleted),
            confirmButtonAction = onConfirmDeleteFolderBtnClick,
            dismissButtonAction = onCancelDeleteFolderBtnClick,
            confirmButtonText = stringResource(R.string.delete),
            dismissButtonText = stringResource(R.string.cancel),
            onDismissRequest = onCancelDeleteFolderBtnClick
        )
    }

    // Unlike the delete dialog, the dismiss button here is labelled reset and sends the cancel
    // intent, while tapping outside sends a separate dismiss intent. This lets the intent handler
    // tell "discard changes" apart from "close the dialog".
    if (state.isSaveChangesDialogShown) {
        RainbowDialog.RainbowAlertDialog(
            isLoading = state.isSaveChangesProcessing,
            title = stringResource(R.string.save_changes),
            text = stringResource(R.string.folder_modified_want_save_changes),
            confirmButtonAction = onConfirmSaveChangesBtnClick,
            dismissButtonAction = onCancelSaveChangesBtnClick,
            confirmButtonText = stringResource(R.string.save),
            dismissButtonText = stringResource(R.string.reset),
            onDismissRequest = onDismissSaveChangesDialog
        )
    }

    // The Scaffold's nestedScroll modifier links this behaviour to the list's scrolling, and the
    // same object is passed to the app bar so it can react to that scrolling.
    val scrollBehaviorPinned = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehaviorPinned.nestedScrollConnection),
        topBar = {
            EditFolderAppBar(
                isCreate = state.isCreateNewFolder,
                title = when {
                    // The locked check comes first, so a locked folder always shows the fixed
                    // string whatever folderName holds. Otherwise an empty name falls back to the
                    // new-folder string. Example: locked with name "Kitchen" gives serv_favs;
                    // unlocked with "" gives new_folder; unlocked with "Kitchen" gives "Kitchen".
                    state.isFolderLocked -> stringResource(R.string.serv_favs)
                    state.folderName.isEmpty() -> stringResource(R.string.new_folder)
                    else -> state.folderName
                },
                isProcessing = state.isApplyingChanges,
                scrollBehavior = scrollBehaviorPinned,
                onBackBtnClick = onBackBtnClick,
                onActionBtnClick = onAcceptChangeFolderBtnClick,
                modifier = Modifier.fillMaxWidth()
            )
        },
        snackbarHost = { RainbowSnackbarHostState(snackbarHostState = snackBarHostState) },
        containerColor = RainbowTheme.colors.bgSecondary,
        content = { innerPadding ->
            ShimmerProvider {
                // Animates between the error page and the list whenever isError flips. While
                // isError is true, the loading flag and the data are ignored.
                Crossfade(state.isError) { isError ->
                    if (isError) {
                        // The error page applies innerPadding as a plain modifier because it does
                        // not scroll. Its only button sends the same back intent as the app bar.
                        StatusPageContent.Error(
                            modifier = Modifier
                                .padding(innerPadding)
                                .fillMaxSize(),
                            title = stringResource(R.string.page_temporarily_unavailable),
                            text = stringResource(R.string.try_again_later),
                            buttonText = stringResource(R.string.go_back),
                            onButtonClick = onBackBtnClick
                        )
                    } else {
                        // The list takes innerPadding through contentPadding instead of a
                        // modifier, so items scroll across the full area while the first and last
                        // items stay clear of the bars.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize(),
                            contentPadding = innerPadding.withDefaultContentPadding()
                        ) {
                            when {
                                // Loading is checked before the data, so placeholders replace all
                                // real sections even if the state already holds devices.
                                state.isLoading -> editFolderShimmer()
                                else -> {
                                    editFolderData(
                                        state = state,
                                        shakeController = shakeController,
                                        onShowMoreDevicesClick = onShowMoreDevicesClick,
                                        onAddNewDeviceInFolderBtnClick = onAddNewDeviceInFolderBtnClick,
                                        onFolderNameChange = onFolderNameChange,
                                        onDeleteDeviceClick = onDeleteDeviceClick,
                                        onDeleteFolderClick = onDeleteFolderClick,
                                        onOtherDeviceInFolderChangeSelected = onOtherDeviceInFolderChangeSelected
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}

/**
 * The placeholder layout is fixed: one header with an empty title and ten empty rows, whatever
 * number of devices will load.
 */
private fun LazyListScope.editFolderShimmer() {
    item {
        RainbowHeader(
            text = ""
        )
    }

    items(10) {
        RainbowListItem(
            title = "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
    }
}

/**
 * Adds the sections in a fixed order: name, added devices with the add button, an optional
 * show-more row, optional other devices, and an optional delete row. The corner shapes below
 * depend on this order, so that consecutive rows read as one rounded group.
 */
private fun LazyListScope.editFolderData(
    state: EditFolderState,
    shakeController: ShakeController,
    onShowMoreDevicesClick: () -> Unit,
    onAddNewDeviceInFolderBtnClick: () -> Unit,
    onFolderNameChange: (String) -> Unit,
    onDeleteDeviceClick: (FolderDeviceUi) -> Unit,
    onDeleteFolderClick: () -> Unit,
    onOtherDeviceInFolderChangeSelected: (OtherFolderDeviceUi) -> Unit,
) {
    // Header and text field share one item, so they scroll and animate as a single unit.
    item {
        RainbowHeader(
            modifier = Modifier,
            text = stringResource(R.string.folder_name),
            width = RainbowHeaderWidth.INSET
        )

        FolderNameTextField(
            nameFolder = when {
                // Unlike the app bar title, the field does not swap an empty name for the
                // new-folder string, so an empty name shows as an empty field. A locked folder
                // shows the fixed string and also passes isFolderLocked to the field. The
                // shakeable modifier lets the caller shake the field through shakeController.
                state.isFolderLocked -> stringResource(R.string.serv_favs)
                else -> state.folderName
            },
            onValueChange = onFolderNameChange,
            isDisabled = state.isFolderLocked,
            modifier = Modifier
                .fillMaxWidth()
                .animateItem()
                .padding(horizontal = 16.dp)
                .shakeable(shaker = shakeController)
        )
    }

    item {
        RainbowHeader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
            text = stringResource(R.string.added_devices),
            width = RainbowHeaderWidth.INSET
        )

        // With no added devices the button is a fully rounded card with 16dp on every corner.
        // Otherwise its bottom corners shrink to 4dp so it joins the device rows below.
        AddNewDevicesItem(
            onClick = onAddNewDeviceInFolderBtnClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .animateItem()
                .clip(
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomStart = if (state.addedDevices.isEmpty()) 16.dp
                        else 4.dp,
                        bottomEnd = if (state.addedDevices.isEmpty()) 16.dp
                        else 4.dp,
                    )
                )
        )
    }

    // Rows are keyed by item.id, so ids must be unique within addedDevices, because LazyColumn
    // rejects duplicate keys. Each row has 4dp corners, and only the last row gets 16dp bottom
    // corners, and only when no show-more row follows. Example: three devices with hideMoreDevices
    // false round index 2; with hideMoreDevices true all three stay at 4dp and ShowMoreDevices
    // closes the group.
    itemsIndexed(
        items = state.addedDevices,
        key = { _, item -> item.id }
    ) { index, ui ->
        FolderDeviceItem(
            device = ui,
            onDeleteClick = { onDeleteDeviceClick(ui) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp)
                .padding(horizontal = 16.dp)
                .animateItem()
                .clip(
                    shape = RoundedCornerShape(
                        4.dp,
                        4.dp,
                        if (index == state.addedDevices.lastIndex && !state.hideMoreDevices) 16.dp
                        else 4.dp,
                        if (index == state.addedDevices.lastIndex && !state.hideMoreDevices) 16.dp
                        else 4.dp,
                    )
                )
                .animateItem()
        )
    }

    // This row closes the added-devices group. Only its bottom corners are given, so its top
    // corners stay square against the rows above. It shows countMoreDevices and leaves the
    // expanding to the intent handler.
    if (state.hideMoreDevices) {
        item {
            ShowMoreDevices(
                countCameras = state.countMoreDevices,
                onClick = onShowMoreDevicesClick,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .padding(horizontal = 16.dp)
                    .animateItem()
                    .clip(
                        shape = RoundedCornerShape(
                            bottomEnd = 16.dp,
                            bottomStart = 16.dp
                        )
                    )
            )
        }
    }

    // The header and rows are added only when the list is non-empty, so an empty list leaves no
    // dangling title.
    if (state.otherDeviceInFolders.isNotEmpty()) {
        item {
            RainbowHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                text = stringResource(R.string.other_devices_in_folder)
            )
        }

        // The suffix keeps these keys apart from the added-device keys, which use the bare id, so
        // a device present in both lists does not produce a duplicate key in the same LazyColumn.
        items(
            items = state.otherDeviceInFolders,
            key = { item -> item.item.id + "other_device" }
        ) { ui ->
            OtherDeviceInFolderItem(
                otherDeviceInFolder = ui,
                onChangeSelectSwitch = {
                    onOtherDeviceInFolderChangeSelected(ui)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .animateItem()
                    .padding(horizontal = 16.dp)
            )
        }
    }

    // The delete row is shown only for an existing, unlocked folder. It opens the confirmation
    // dialog through the delete intent instead of deleting at once.
    if (!state.isFolderLocked && !state.isCreateNewFolder) {
        item {
            RainbowListItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
                    .padding(horizontal = 16.dp)
                    .animateItem()
                    .clip(RoundedCornerShape(16.dp)),
                title = stringResource(R.string.delete_folder),
                colors = RainbowListItemDefaults.colors(
                    headlineColor = RainbowTheme.colors.red
                ),
                onClick = onDeleteFolderClick
            )
        }
    }
}

/**
 * Renders the content with a default EditFolderState in light and dark themes and at several font
 * scales. All callbacks are empty, so nothing reacts to taps.
 */
@PreviewLightDark
@PreviewFontScale
@Composable
private fun EditFolderContentPreview() {
    SmarthomeTheme {
        EditFolderContent(
            state = EditFolderState(),
            shakeController = rememberShakeController(),
            snackBarHostState = remember { SnackbarHostState() },
            onShowMoreDevicesClick = {},
            onBackBtnClick = {},
            onAddNewDeviceInFolderBtnClick = {},
            onAcceptChangeFolderBtnClick = {},
            onFolderNameChange = {},
            onDeleteDeviceClick = {},
            onDeleteFolderClick = {},
            onConfirmDeleteFolderBtnClick = {},
            onCancelDeleteFolderBtnClick = {},
            onCancelSaveChangesBtnClick = {},
            onConfirmSaveChangesBtnClick = {},
            onDismissSaveChangesDialog = {},
            onOtherDeviceInFolderChangeSelected = {}
        )
    }
}
