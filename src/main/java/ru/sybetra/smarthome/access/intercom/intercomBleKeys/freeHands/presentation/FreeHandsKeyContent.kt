/*
 * Draws the settings block for the hands-free key as a vertical stack of text and list items. The
 * class keeps only the permissions callback and holds no state of its own. invoke is called with
 * the scope of an enclosing AnimatedVisibility. It lays out, top to bottom, a hint about intercom
 * distance, an item and caption for opening by holding the phone close, and a permissions item
 * that forwards its click to onGoToPermissions.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

/**
 * Компонент для раскладки ключа из режима "Свободные руки"
 *
 * @param onGoToPermissions нажатие => переход на экран дополнительных разрешений
 */
internal class FreeHandsKeyContent(
    private val onGoToPermissions: () -> Unit,
) {

    /**
     * Builds the layout again on each recomposition; the only input that changes behaviour is the
     * callback passed to the constructor.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Makes the given AnimatedVisibilityScope the receiver, so the caller must pass the scope
        // of the AnimatedVisibility that wraps this content.
        with(scope) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Hint text sits 32dp from the sides, 16dp more than the list items, so captions
                // are indented inside the item cards.
                Text(
                    text = stringResource(id = R.string.set_distance_to_intercom),
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .padding(top = 6.dp),
                    color = RainbowTheme.colors.textSecondary,
                    style = RainbowTheme.typography.bodySmall
                )
                // The 32dp spacers separate the hint and each item group.
                Spacer(modifier = Modifier.height(32.dp))
                // Padding comes before clip, so the 16dp rounded corners cut the area inside the
                // side padding. Unlike the permissions item, no onClick is passed here.
                RainbowListItem(
                    content = stringResource(id = R.string.open_by_placing_phone_closely),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(16.dp)),
                    trailingSlot = { }
                )
                Text(
                    text = stringResource(id = R.string.open_by_placing_phone_closely_description),
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .padding(top = 6.dp),
                    color = RainbowTheme.colors.textSecondary,
                    style = RainbowTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.height(32.dp))
                // The only item given a click handler; a tap calls onGoToPermissions.
                RainbowListItem(
                    content = stringResource(id = R.string.permissions),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(16.dp)),
                    onClick = onGoToPermissions,
                    trailingSlot = { }
                )
            }
        }
    }
}
