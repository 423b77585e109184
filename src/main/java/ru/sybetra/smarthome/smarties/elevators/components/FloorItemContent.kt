/*
 * Draws one row of a lazy floor list from its index: the floor's label, an optional caption with
 * its number, and a check mark on the selected floor. The list, selected id and click callback are
 * fixed at construction, so a changed selection needs a new instance. Tapping anywhere in the row
 * passes that floor to the callback, and a faint inset divider follows the row.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.Elevators.Elevator.Floor
import ru.sybetra.smarthome.R

/** Элемент списка этажей — название и отметка выбора. */
class FloorItemContent(
    private val items: List<Floor>,
    private val selectedFloorId: Int?,
    private val onFloorSelected: (Floor) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val floor = items[index]
        // Selection is decided by id alone, so the accent colour and the check mark both follow
        // selectedFloorId.
        val isSelected = floor.id == selectedFloorId

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onFloorSelected(floor) }
                .padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted column takes all width left over, which pushes the check icon to the
            // right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Falls back to the floor number when there is no title, e.g. a null title on
                // floor 5 shows "5".
                Text(
                    text = floor.title ?: floor.floor.toString(),
                    style = RainbowTheme.typography.bodyLarge,
                    color = if (isSelected) RainbowTheme.colors.productAccent else RainbowTheme.colors.textPrimary,
                )

                val defaultTitle = floor.floor.toString()
                // The caption appears only for a custom title that differs from the plain number:
                // title "Lobby" on floor 1 adds the caption with 1, while title "1" adds nothing.
                if (floor.title != null && floor.title != defaultTitle) {
                    Text(
                        text = stringResource(R.string.floor_upcase) + " " + floor.floor,
                        style = RainbowTheme.typography.bodySmall,
                        color = RainbowTheme.colors.textSecondary,
                    )
                }
            }

            if (isSelected) {
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = "Выбрано",
                    modifier = Modifier.size(24.dp),
                    tint = RainbowTheme.colors.productAccent,
                )
            }
        }

        // Emitted after every row, the last one included.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 24.dp),
            color = RainbowTheme.colors.textSecondary.copy(alpha = 0.1f),
        )
    }
}
