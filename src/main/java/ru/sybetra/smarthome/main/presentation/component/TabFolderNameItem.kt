/*
 * Draws a horizontally scrolling tab row: a settings icon comes first, then one rounded text tab
 * for each folder, in list order. A tap on a tab reports that folder to the caller. A long press
 * opens a small menu to edit or delete the folder. Each tab's lambdas capture their own folder, so
 * the caller's callbacks always receive the folder that was pressed. The menu's open flag lives
 * inside each tab, and the parent never sees it.
 */
package ru.sybetra.smarthome.main.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.menu.RainbowMenuItem
import ru.sybetra.rainbowcompose.components.menu.RainbowMenuItemDefault
import ru.sybetra.rainbowcompose.components.menu.RainbowMenuMedium
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.tooltip.TooltipRequester
import ru.sybetra.smarthome.compose.tooltip.tooltipAnchor
import ru.sybetra.smarthome.main.presentation.model.FolderOnMainScreen

/**
 * Scroll position lives in the caller's folderNameRowState, so the caller can read or move the
 * row.
 */
@Composable
fun TabFolderNameItem(
    folders: List<FolderOnMainScreen>,
    folderNameRowState: LazyListState,
    settingsFoldersTooltipRequester: TooltipRequester,
    onFolderItemClick: (FolderOnMainScreen) -> Unit,
    onSettingFoldersClick: () -> Unit,
    onEditFolderClick: (FolderOnMainScreen) -> Unit,
    onDeleteFolderClick: (FolderOnMainScreen) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyRow(
        modifier = modifier,
        state = folderNameRowState,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        contentPadding = PaddingValues(horizontal = 20.dp)
    ) {
        // This fixed key stays apart from the folder keys below. LazyRow needs every key to be
        // unique across the whole row, so no folder id may equal this string.
        item(key = "settings_folder_item") {
            // The clip comes before clickable, so the press ripple stays inside the 24dp rounded
            // shape. The padding comes after, so the touch area includes the padding.
            Icon(
                painter = painterResource(R.drawable.ic_m_outline_settings),
                contentDescription = null,
                tint = RainbowTheme.colors.textSecondary,
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .clickable(
                        onClick = onSettingFoldersClick
                    )
                    .tooltipAnchor(
                        settingsFoldersTooltipRequester
                    )
                    .padding(
                        horizontal = 14.dp,
                        vertical = 6.dp
                    )
            )
        }

        // The keys are folder ids, so a tab's remembered state follows its folder when the list is
        // reordered. Duplicate ids would make LazyRow throw. For three folders, indices 0..2 fill
        // row positions 1..3, after the settings icon.
        items(
            count = folders.size,
            key = { index ->
                folders[index].folderUi.id
            }
        ) { index ->
            val folder = folders[index]
            // Each lambda wraps the folder of this index. FolderNameItem only takes no-argument
            // callbacks and never sends a folder back itself.
            FolderNameItem(
                folderOnMainScreen = folder,
                onClick = {
                    onFolderItemClick(
                        folder
                    )
                },
                onEditFolderClick = {
                    onEditFolderClick(
                        folder
                    )
                },
                onDeleteFolderClick = {
                    onDeleteFolderClick(
                        folder
                    )
                }
            )
        }
    }
}

/**
 * Shows one folder tab and owns the long-press menu for that tab.
 */
@Composable
private fun FolderNameItem(
    folderOnMainScreen: FolderOnMainScreen,
    onClick: () -> Unit,
    onEditFolderClick: () -> Unit,
    onDeleteFolderClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Box keeps the tab text and its menu in the same parent.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // This state is kept per tab in composition. It starts closed whenever the tab enters
        // composition again, for example after it scrolls back into view.
        val isExpandedMenu = remember { mutableStateOf(false) }

        // A favourite folder shows the localized favourites label instead of its stored name. Long
        // names are cut to one line with an ellipsis.
        Text(
            text = if (folderOnMainScreen.folderUi.isFavorite) {
                stringResource(R.string.serv_favs)
            } else {
                folderOnMainScreen.folderUi.name
            },
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = RainbowTheme.colors.textSecondary,
            modifier = modifier
                .clip(RoundedCornerShape(24.dp))
                .combinedClickable(
                    onClick = onClick,
                    onLongClick = {
                        isExpandedMenu.value = true
                    }
                )
                .then(
                    Modifier.takeIf {
                        // takeIf gives null for an unselected folder, so the plain Modifier is
                        // used and no fill is added. The fill sits after the clip, so it is
                        // rounded. It sits before the padding, so it also covers the padded area.
                        folderOnMainScreen.isSelected
                    }?.background(
                        RainbowTheme.colors.fillPrimary
                    ) ?: Modifier
                )
                .padding(
                    horizontal = 14.dp,
                    vertical = 8.dp
                ),
            style = RainbowTheme.typography.labelLarge
        )

        // The menu is open only while the flag is true. A dismiss request, such as a tap outside,
        // sets it back to false.
        RainbowMenuMedium(
            expanded = isExpandedMenu.value,
            onDismissRequest = {
                isExpandedMenu.value = false
            }
        ) {
            // The menu is closed before the callback runs, so it is not left open if the callback
            // moves to another screen.
            RainbowMenuItem(
                text = stringResource(R.string.edit_folder),
                onClick = {
                    isExpandedMenu.value = false
                    onEditFolderClick()
                }
            )

            // The favourite folder can be edited but never deleted, because its delete item is not
            // built at all.
            if (!folderOnMainScreen.folderUi.isFavorite) {
                RainbowMenuItem(
                    text = stringResource(R.string.delete_folder),
                    colors = RainbowMenuItemDefault.colors(
                        textColor = RainbowTheme.colors.red
                    ),
                    onClick = {
                        isExpandedMenu.value = false
                        onDeleteFolderClick()
                    }
                )
            }
        }
    }
}

@Composable
private fun TabFolderNameItemPreview() {
    SmarthomeTheme {

    }
}
