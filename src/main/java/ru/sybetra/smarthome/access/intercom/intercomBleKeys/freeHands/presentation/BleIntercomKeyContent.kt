/*
 * Chooses between a loading placeholder and the settings column using only the caller's flags;
 * nothing is remembered between recompositions. In the column, the switch row reflects
 * state.isSwitchOn, and keySavedState decides both the chevron and whether the distance row is
 * shown. User input leaves through the two callbacks, so the caller must update state for the
 * screen to change.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.BleIntercomKeyScreenState
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.KeyPersistenceState
import ru.sybetra.smarthome.compose.components.RainbowSwitch

// Shows a shimmer while loading, otherwise the free-hands switch and, once the key is saved, the distance item.
@Composable
internal fun BleIntercomKeyContent(isLoading: Boolean, state: BleIntercomKeyScreenState, onCheckedChange: (Boolean) -> Unit, onShowDistanceSettings: (Boolean) -> Unit) {
    // isLoading takes priority, so state is not read at all while it is true.
    if (isLoading){
        SwitchShimmer(modifier = Modifier.fillMaxWidth())
    }else {
        // Padding comes before clip, so the 16dp rounded clip applies to the inset area; in the
        // reverse order the full width would be clipped and the content inset inside it.
        val behaviour = Modifier

            .padding(horizontal = 16.dp)

            .clip(shape = RoundedCornerShape(16.dp))

        Column(modifier = behaviour, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val displayText = stringResource(R.string.free_hands)

            // isRearranging and isVisible use the same check, so the chevron on the switch row and
            // the distance row appear and disappear together.
            val isRearranging = state.keySavedState == KeyPersistenceState.SAVED

            // The switch is controlled: it shows only state.isSwitchOn, so a tap has no visible
            // effect until onCheckedChange leads to a new state.
            RainbowListItem(title = displayText, actionsContent = {RainbowSwitch(checked = state.isSwitchOn, onCheckedChange = onCheckedChange)}, isChevronEnabled = isRearranging)

            val isVisible = state.keySavedState == KeyPersistenceState.SAVED

            // Any keySavedState other than SAVED hides the row, and each change into or out of
            // SAVED animates it in or out.
            AnimatedVisibility(visible = isVisible) {
                val distanceText = stringResource(R.string.ble_opening_distance)

                // This row only ever passes true to onShowDistanceSettings.
                RainbowListItem(title = distanceText, onClick = { onShowDistanceSettings(true) }, actionsContent = {
                    Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                })
            }
        }
    }
}
