/*
 * Draws the rows of a folder list in Compose: one row for an existing folder and one row that
 * starts folder creation. FolderItem turns a Folder into display values, then passes them to the
 * private DefaultFolderItem, which lays out the icon, title, device count and chevron.
 * CreateNewFolderItem uses the same RainbowListItem with accent colours and a plus icon. Previews
 * wrap both rows in SmarthomeTheme.
 */
package ru.sybetra.smarthome.folders.presentation.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.folders.domain.model.Folder

@Composable
fun FolderItem(
    folder: Folder,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The isFavorite flag picks both the icon and the title, so the two always change together.
    val iconDrawableResId = if (folder.isFavorite) {
        R.drawable.ic_m_outline_star
    } else {
        R.drawable.ic_m_outline_folder
    }
    // A favorite folder always shows the localized favorites title rather than its stored name.
    // Other folders show folder.name unchanged.
    val name = if (folder.isFavorite) {
        stringResource(R.string.serv_favs)
    } else {
        folder.name
    }

    // Only countDevices is passed as the count, so a folder holding 3 devices shows "3" at the
    // trailing edge.
    DefaultFolderItem(
        modifier = modifier,
        name = name,
        iconDrawableResId = iconDrawableResId,
        countItemsInFolder = folder.countDevices,
        onClick = onClick,
    )
}

@Composable
fun CreateNewFolderItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The accent colour is applied to both the headline and the leading icon. Folder rows use
    // textPrimary for these instead.
    val colors = RainbowListItemDefaults.colors(
        headlineColor = RainbowTheme.colors.productAccent,
        leadingColor = RainbowTheme.colors.productAccent,
    )
    RainbowListItem(
        title = stringResource(R.string.create_folder),
        modifier = modifier,
        onClick = onClick,
        leading = {
            Icon(painter = painterResource(R.drawable.ic_m_outline_plus), contentDescription = null)
        },
        colors = colors
    )
}

@Composable
private fun DefaultFolderItem(
    name: String,
    @DrawableRes iconDrawableResId: Int,
    countItemsInFolder: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = RainbowListItemDefaults.colors(
        headlineColor = RainbowTheme.colors.textPrimary,
        leadingColor = RainbowTheme.colors.textPrimary,
        supportingColor = RainbowTheme.colors.textSecondary,
    )
    RainbowListItem(
        title = name,
        modifier = modifier,
        onClick = onClick,
        leading = {
            Icon(painter = painterResource(iconDrawableResId), contentDescription = null)
        },
        trailing = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The count is printed with a plain toString and no formatting, so an empty folder
                // shows "0".
                Text(text = countItemsInFolder.toString(), style = RainbowTheme.typography.bodyLarge)
                // This 10 dp gap keeps the count apart from the chevron.
                Spacer(Modifier.width(10.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_m_outline_chevron_right),
                    contentDescription = null
                )
            }

        },
        colors = colors
    )
}

@Preview
@Composable
private fun FolderItemPreview() {
    SmarthomeTheme {
        // The preview calls DefaultFolderItem directly with fixed values, so it needs no Folder
        // instance.
        DefaultFolderItem(
            name = "Folder",
            iconDrawableResId = R.drawable.ic_m_outline_folder,
            countItemsInFolder = 3,
            onClick = {},
        )
    }
}

@Preview
@Composable
private fun CreateNewFolderItemPreview() {
    SmarthomeTheme {
        CreateNewFolderItem(onClick = {})
    }
}
