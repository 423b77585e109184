/*
 * Builds the screen that lists an intercom's access keys. It has a pinned app bar, a card for the
 * intercom, and one rounded group that holds an add row followed by a row for each entry in
 * state.keys. Each key row keeps its own dropdown menu, and the menu's only entry starts a
 * deletion through onOptionsClick. The screen then remembers that key and shows a confirmation
 * dialog. Confirming passes the stored key to onDelete and clears both pieces of local state,
 * while dismissing only clears them; navigation, selection and adding go straight to the caller's
 * callbacks.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.keysList.presentation

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.menu.RainbowMenuMedium
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.SkudKey
import ru.sybetra.smarthome.smarties.intercoms.common.data.mocks.getMockIntercomsList
import ru.sybetra.smarthome.smarties.intercoms.keys.data.mocks.getMockSkudKeys
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.annotations.PreviewPortraitLandscape
import ru.sybetra.smarthome.compose.components.device.intercom.IntercomCard
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.keys.common.components.KeyDeletionConfirmDialog

/**
 * The key list comes only from state, and every action is handed to a callback. The only state
 * owned here is the pending deletion, held with remember so it lasts across recompositions but is
 * dropped when the screen leaves composition.
 */
@Composable
internal fun KeysListScreen(
    state: KeysListScreenState,
    intercom: Intercom,
    onGoBack: () -> Unit,
    onKeySelected: (SkudKey) -> Unit,
    onAddKeyClick: () -> Unit,
    onDelete: (SkudKey) -> Unit,
) {
    // A pinned behaviour never collapses the bar. Its nestedScrollConnection is attached to the
    // Scaffold so that scrolling in the LazyColumn below reaches the app bar.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // The pending key and the dialog flag are always written together: both are set when a row
    // asks for deletion, and both are cleared in each dialog callback.
    var selectedKeyForDeletion: SkudKey? by remember { mutableStateOf(null) }
    var showDeletionConfirmDialog by remember { mutableStateOf(false) }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.keys),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary,
                ),
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            contentPadding = innerPadding.withDefaultContentPadding(
                16.dp,
                16.dp,
                16.dp,
            ),
        ) {
            item {
                // When intercom.title is null, the title falls back to the intercom_number string
                // formatted with doorNumber; for a door number of 33, that string gets 33 as its
                // argument. The empty onCardClick leaves the card without an action on this
                // screen.
                IntercomCard(
                    title = intercom.title ?: stringResource(
                        R.string.intercom_number,
                        intercom.doorNumber,
                    ),
                    address = intercom.address,
                    url = intercom.previewUrl,
                    onCardClick = {},
                    modifier = Modifier
                        .padding(top = 32.dp)
                        .size(180.dp)
                        .aspectRatio(1f),
                )
            }

            // All key rows sit inside this single lazy item, so every key is composed at once
            // rather than on demand. When state.keys is empty, the bubble still shows the add row
            // by itself.
            item {
                RainbowBubble(
                    modifier = Modifier
                        .padding(top = 32.dp),
                ) {
                    AddIntercomKeyItem(
                        onAddKeyClick = onAddKeyClick,
                    )
                    // The rows are composed by position, so each row's remembered menu state is
                    // tied to its index in state.keys. The key is captured in the onOptionsClick
                    // closure, because the row does not pass it back.
                    state.keys.forEach { intercomKey ->
                        IntercomKeyItem(
                            intercomKey = intercomKey,
                            onKeySelected = onKeySelected,
                            onOptionsClick = {
                                showDeletionConfirmDialog = true
                                selectedKeyForDeletion = intercomKey
                            },
                        )
                    }
                }
            }
        }

        // The dialog is composed inside the Scaffold content only while the flag is true; setting
        // the flag to false removes it from composition.
        if (showDeletionConfirmDialog) {
            // onConfirm checks the stored key for null with let, calls onDelete before clearing,
            // and then resets both values so the next deletion starts from a clean state.
            KeyDeletionConfirmDialog(
                onDismiss = {
                    showDeletionConfirmDialog = false
                    selectedKeyForDeletion = null
                },
                onConfirm = {
                    selectedKeyForDeletion?.let { key ->
                        onDelete(key)
                    }
                    showDeletionConfirmDialog = false
                    selectedKeyForDeletion = null
                },
            )
        }
    }
}

/**
 * This is a single tappable row that forwards straight to onAddKeyClick. The leading plus icon is
 * tinted with productAccent and has no content description, because the title text already names
 * the action.
 */
@Composable
fun AddIntercomKeyItem(onAddKeyClick: () -> Unit) {
    RainbowListItem(
        title = stringResource(R.string.add_intercom_key),
        onClick = onAddKeyClick,
        colors = RainbowListItemDefaults.colors(
            leadingColor = RainbowTheme.colors.productAccent,
        ),
        leading = {
            Icon(
                painter = painterResource(R.drawable.ic_m_outline_add),
                contentDescription = null,
            )
        },
    )
}

/**
 * Tapping the row body reports this key through onKeySelected. The trailing button opens a menu
 * whose delete entry calls onOptionsClick with no arguments, so the caller decides which key that
 * refers to.
 */
@Composable
fun IntercomKeyItem(
    intercomKey: SkudKey,
    onKeySelected: (SkudKey) -> Unit,
    onOptionsClick: () -> Unit,
) {
    // Each row keeps its own menu flag, so opening one row's menu has no effect on any other row.
    var expanded by remember { mutableStateOf(false) }
    RainbowListItem(
        title = intercomKey.name,
        onClick = {
            onKeySelected(intercomKey)
        },
        leading = {
            Icon(
                painter = painterResource(R.drawable.ic_m_outline_key),
                contentDescription = intercomKey.name,
            )
        },
        trailing = {
            IconButton(
                onClick = { expanded = !expanded },
            ) {
                // This icon only draws the overflow button, so it has no content description of
                // its own.
                Icon(
                    painter = painterResource(R.drawable.ic_m_baseline_more_vert),
                    contentDescription = null,
                )
            }

            RainbowMenuMedium(
                expanded = expanded,
                onDismissRequest = { expanded = false },
            ) {
                // onOptionsClick runs before the menu closes, so the screen records the pending
                // key in the same click that hides the menu.
                RainbowListItem(
                    title = stringResource(R.string.delete_intercom_key),
                    onClick = {
                        onOptionsClick()
                        expanded = false
                    },
                    leading = {
                        Icon(
                            painter = painterResource(R.drawable.ic_m_outline_delete),
                            contentDescription = null,
                        )
                    },
                )
            }
        },
    )
}

/**
 * The preview shows the screen on a dark palette with a black background, using two sample keys
 * and callbacks that do nothing.
 */
@PreviewPortraitLandscape
@Composable
private fun KeysListScreenPreview() {
    SmarthomeTheme(
        darkColors = getDefaultSmarthomeDarkColorPalette(
            background = RainbowPalette.black,
        ),
    ) {
        // The sample intercom has a non-null title, so the card shows that title instead of the
        // formatted door number.
        KeysListScreen(
            state = KeysListScreenState(getMockSkudKeys()),
            intercom = getMockIntercomsList().first(),
            onGoBack = {},
            onKeySelected = {},
            onAddKeyClick = {},
            onDelete = {},
        )
    }
}
