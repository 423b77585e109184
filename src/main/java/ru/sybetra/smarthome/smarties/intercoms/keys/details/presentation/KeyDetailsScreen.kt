/*
 * Shows a key's name editor, with a top bar holding a Done button, a hint under the field, a
 * delete entry for existing keys, and at most one dialog. The composable keeps no data state of
 * its own. The text, the screen variant and the dialog state all arrive in KeyDetailsScreenState,
 * and every user action leaves through a callback, so the caller must write changes back into that
 * state for the screen to update. The shake controller links the Done button to the name field, so
 * a blank name never reaches onDoneClick.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.details.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.textField.RainbowTextField
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.shakeable
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.compose.animations.rememberShakeController
import ru.sybetra.smarthome.compose.annotations.PreviewPortraitLandscape
import ru.sybetra.smarthome.smarties.intercoms.keys.common.components.KeyDeletionConfirmDialog
import ru.sybetra.smarthome.smarties.intercoms.keys.common.components.KeyErrorDialog

/**
 * The layout depends on two values: screenVariant decides whether the back arrow and the delete
 * entry appear and whether the field grabs focus, and dialogState decides which dialog, if any, is
 * shown.
 */
@Composable
internal fun KeyDetailsScreen(
    state: KeyDetailsScreenState,
    onKeyNameInputChange: (TextFieldValue) -> Unit,
    onDoneClick: () -> Unit,
    onDialogStateChanged: (DialogState) -> Unit,
    onDelete: () -> Unit,
    onGoBack: () -> Unit,
) {
    // The same scroll behavior is given to the Scaffold's nestedScroll and to the app bar, so both
    // use one scroll state.
    val topAppBarScrollState = TopAppBarDefaults.pinnedScrollBehavior()
    // The Done button's onClick triggers this controller and the name field's shakeable modifier
    // plays the shake, which links the two separate composables.
    val shakeController = rememberShakeController()
    // Remembered so the requester attached through focusRequester stays the same object across
    // recompositions and can still be used from onGloballyPositioned.
    val focusRequester = remember { FocusRequester() }

    // The title repeats the live input text, so it changes as the user types. navigationOnClick
    // gets onGoBack only for EXISTING_KEY_EDIT and null for the other variants.
    Scaffold(
        modifier = Modifier
            .nestedScroll(topAppBarScrollState.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = state.keyNameInput.text,
                onBackClick = onGoBack.takeIf { state.screenVariant == ScreenVariant.EXISTING_KEY_EDIT },
                scrollBehavior = topAppBarScrollState,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = RainbowTheme.colors.bgSecondary),
                actions = {
                    RainbowFilledButton(
                        modifier = Modifier.padding(end = 12.dp),
                        text = stringResource(R.string.done),
                        onClick = {
                            // A blank name is rejected by shaking the name field
                            when {
                                // Only whitespace counts as blank here: "  " shakes, while " a" is
                                // passed to onDoneClick unchanged, without trimming.
                                state.keyNameInput.text.isBlank() -> shakeController.shake()
                                else -> onDoneClick()
                            }
                        },
                    )
                },
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding.withDefaultContentPadding(start = 16.dp, end = 16.dp, top = 16.dp))
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RainbowHeader(text = stringResource(R.string.key_name))
            // Changes are only passed upward, so the field shows new text once the caller puts it
            // back into state.keyNameInput.
            RainbowTextField(
                modifier = Modifier
                    .shakeable(shakeController)
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onGloballyPositioned {
                        // A freshly created key gets its name field focused right away
                        if (state.screenVariant == ScreenVariant.NEW_KEY_JUST_CREATED) {
                            // onGloballyPositioned runs after each placement of the field, so
                            // focus is asked for again on every layout pass while the variant
                            // stays NEW_KEY_JUST_CREATED.
                            focusRequester.requestFocus()
                        }
                    },
                value = state.keyNameInput,
                onValueChange = { newValue -> onKeyNameInputChange(newValue) },
                singleLine = true,
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = stringResource(R.string.key_naming_hint),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = RainbowTheme.colors.textSecondary,
                style = RainbowTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(32.dp))
            // This entry deletes nothing itself. It only asks the caller to switch to
            // DELETION_CONFIRM, and the actual deletion goes through the dialog's onDelete.
            if (state.screenVariant == ScreenVariant.EXISTING_KEY_EDIT) {
                RainbowListItem(
                    title = stringResource(id = R.string.delete_intercom_key),
                    modifier = Modifier.clip(RoundedCornerShape(16.dp)),
                    colors = RainbowListItemDefaults.colors(
                        headlineColor = RainbowTheme.colors.red,
                    ),
                    onClick = { onDialogStateChanged(DialogState.DELETION_CONFIRM) },
                )
            }
            // Because dialogState holds one value, only one dialog can be open at a time. Every
            // dismiss reports NONE, and a dialog stays on screen until the caller stores that
            // value.
            when (state.dialogState) {
                // onDelete is handed through as is. Closing the dialog or switching to
                // DELETION_ERROR after the attempt is up to the caller.
                DialogState.DELETION_CONFIRM -> {
                    KeyDeletionConfirmDialog(
                        onDismiss = { onDialogStateChanged(DialogState.NONE) },
                        onConfirm = onDelete,
                    )
                }
                // Both error cases share KeyErrorDialog and differ only in the message resource.
                DialogState.DELETION_ERROR -> {
                    KeyErrorDialog(
                        title = stringResource(id = R.string.failed_to_delete_key),
                        onDismiss = { onDialogStateChanged(DialogState.NONE) },
                    )
                }
                DialogState.RENAMING_ERROR -> {
                    KeyErrorDialog(
                        title = stringResource(id = R.string.failed_to_rename_key),
                        onDismiss = { onDialogStateChanged(DialogState.NONE) },
                    )
                }

                // NONE draws nothing, and the when still covers every DialogState value.
                DialogState.NONE -> {}
            }
        }
    }
}

/**
 * The preview uses EXISTING_KEY_EDIT so the back arrow and the delete entry appear. Its callbacks
 * do nothing, so taps in the preview change nothing.
 */
@PreviewPortraitLandscape
@Composable
private fun KeyDetailsScreenPreview() {
    // The dark palette takes a black background so the preview shows the screen on that
    // background.
    SmarthomeTheme(
        darkColors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black),
    ) {
        KeyDetailsScreen(
            state = KeyDetailsScreenState(
                keyNameInput = TextFieldValue("Key"),
                screenVariant = ScreenVariant.EXISTING_KEY_EDIT,
                dialogState = DialogState.NONE,
            ),
            onKeyNameInputChange = {},
            onDoneClick = {},
            onDialogStateChanged = {},
            onDelete = {},
            onGoBack = {},
        )
    }
}
