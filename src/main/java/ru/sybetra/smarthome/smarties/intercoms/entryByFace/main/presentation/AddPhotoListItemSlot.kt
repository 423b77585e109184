/*
 * Renders a tappable list row titled with the set_up_entry_by_face string in the theme's product
 * accent color, and forwards taps to onAddPhotoClick.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

@Composable
internal fun AddPhotoListItemSlot(
    onAddPhotoClick: () -> Unit,
) {
    RainbowListItem(
        title = stringResource(R.string.set_up_entry_by_face),
        modifier = Modifier
            .padding(top = 32.dp)
            .clip(RoundedCornerShape(16.dp)),
        onClick = onAddPhotoClick,
        colors = RainbowListItemDefaults.colors(
            headlineColor = RainbowTheme.colors.productAccent,
        ),
    )
}
