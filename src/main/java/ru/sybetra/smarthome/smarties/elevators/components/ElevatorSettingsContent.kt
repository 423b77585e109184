/*
 * Builds the body of an elevator settings screen as a lambda that takes the outer padding. Each
 * time the lambda composes, it checks connectivity, unless mock mode is on. When offline it shows
 * an error page with a back action. Otherwise it lays out a scrolling column of three cards: the
 * editable title, the floor and autocall actions, and read-only information with a copy action.
 * The caller owns the MutableState holders and shares them with the child cards. The copy action
 * reads their values only at click time, so the copied text always matches the current edits.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.RainbowChevronIcon
import ru.sybetra.skudmodule.Models.Elevators.Elevator
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.helpers.Utils

/**
 * Returns a composable lambda instead of drawing directly, so the caller can pass it as slot
 * content that receives innerPadding. The title and floor holders are passed on to the child
 * cards, which can read and write them.
 */
@Composable
internal fun ElevatorSettingsContent(
    isMock: Boolean,
    onBackClick: () -> Unit,
    editableTitle: MutableState<String>,
    saveIfNeeded: () -> Unit,
    onAutocallSettingsClick: () -> Unit,
    showTargetFloorSheet: MutableState<Boolean>,
    selectedTargetFloor: MutableState<Elevator.Floor?>,
    showUserFloorDialog: MutableState<Boolean>,
    selectedUserFloor: MutableState<Elevator.Floor?>,
    isAutocallEnabled: Boolean,
    elevator: Elevator,
    onCopyInfo: (String) -> Unit,
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    val hasInternetConnection = isMock || Utils.hasConnection()

    if (hasInternetConnection.not()) {
        // Reached only when isMock is false and Utils.hasConnection() returns false. Because
        // isMock comes first in the check, the connection call never runs in mock mode. The button
        // reuses onBackClick, so leaving this page works the same as normal back navigation.
        StatusPageContent.Error(
            modifier = Modifier.Companion
                .fillMaxSize()
                .padding(innerPadding),
            title = stringResource(id = R.string.page_temporarily_unavailable),
            text = stringResource(id = R.string.try_again_later),
            buttonText = stringResource(id = R.string.go_back),
            onButtonClick = onBackClick
        )
    } else {
        // The modifier order matters. The outer innerPadding comes first, then the 16dp side
        // inset. verticalScroll is last, so only the content inside both paddings scrolls.
        Column(
            modifier = Modifier.Companion
                .fillMaxSize()
                .padding(innerPadding)
                .padding(
                    horizontal = 16.dp,
                    vertical = 0.dp,
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.Start,
        ) {
            Spacer(modifier = Modifier.Companion.height(8.dp))

            // Section header with 16dp on every side. The information header below uses the same
            // style.
            Text(
                text = stringResource(id = R.string.title),
                modifier = Modifier.Companion.padding(
                    16.dp
                ),
                color = RainbowTheme.colors.textSecondary,
                style = RainbowTheme.typography.labelLarge
            )

            Card(
                modifier = Modifier.Companion.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = RainbowTheme.colors.surface
                )
            ) {
                // Gets the same editableTitle holder that the copy action reads, so text typed
                // here shows up in the copied name line.
                ElevatorSettingsTitleCard(
                    editableTitle = editableTitle
                )
            }

            Spacer(modifier = Modifier.Companion.height(12.dp))

            Card(
                modifier = Modifier.Companion.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = RainbowTheme.colors.surface
                )
            ) {
                // Receives every floor holder plus saveIfNeeded. A floor chosen through this card
                // changes which optional lines the copy action adds.
                ElevatorSettingsColumnContent(
                    saveIfNeeded = saveIfNeeded,
                    onAutocallSettingsClick = onAutocallSettingsClick,
                    showTargetFloorSheet = showTargetFloorSheet,
                    selectedTargetFloor = selectedTargetFloor,
                    showUserFloorDialog = showUserFloorDialog,
                    selectedUserFloor = selectedUserFloor,
                    isAutocallEnabled = isAutocallEnabled
                )
            }

            Spacer(modifier = Modifier.Companion.height(12.dp))

            Text(
                text = stringResource(id = R.string.information),
                modifier = Modifier.Companion.padding(
                    16.dp
                ),
                color = RainbowTheme.colors.textSecondary,
                style = RainbowTheme.typography.labelLarge
            )

            Card(
                modifier = Modifier.Companion.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = RainbowTheme.colors.surface
                )
            ) {
                // The device label is a fixed literal, and the copied text repeats the same
                // wording.
                RainbowListItem(
                    text = stringResource(id = R.string.device),
                    secondaryText = "Умный лифт",
                    trailing = { RainbowChevronIcon() }
                )

                // A null address shows as an empty secondary line rather than the text null.
                RainbowListItem(
                    text = stringResource(id = R.string.address),
                    secondaryText = elevator.address ?: "",
                    trailing = { RainbowChevronIcon() }
                )

                // The click lambda is remembered against the holder objects, not their values. A
                // new lambda is built only when a different elevator, holder or callback is passed
                // in. Changed values need no rebuild because they are read when the row is tapped.
                RainbowListItem(
                    text = stringResource(id = R.string.copy_all),
                    onClick = remember(elevator, editableTitle, selectedTargetFloor, selectedUserFloor, onCopyInfo) {
                        {
                            // Each appendLine ends its line with a newline, so the result always
                            // ends with one, including after the last line added.
                            val builder = StringBuilder()
                            builder.appendLine("Устройство: Умный лифт")
                            builder.appendLine("Адрес: ${elevator.address ?: ""}")
                            builder.appendLine("Название: ${editableTitle.value}")

                            // Added only when a target floor is selected. If the floor has no
                            // title, the floor number is used in its place. For example, a null
                            // title on floor 5 shows 5 twice.
                            selectedTargetFloor.value?.let { floor ->
                                builder.appendLine(
                                    "Этаж для вызова: ${floor.title ?: floor.floor} (этаж ${floor.floor})"
                                )
                            }
                            // Uses the same format as the target floor line and is also skipped
                            // when no floor is selected. When both floors are selected, it always
                            // comes after the target floor line.
                            selectedUserFloor.value?.let { floor ->
                                builder.appendLine(
                                    "Мой этаж: ${floor.title ?: floor.floor} (этаж ${floor.floor})"
                                )
                            }

                            // The full text goes to the caller, and this screen does nothing more
                            // with it.
                            onCopyInfo(builder.toString())
                        }
                    },
                    colors = RainbowListItemDefaults.colors(
                        headlineColor = RainbowTheme.colors.productAccent,
                    ),
                    trailing = null
                )
            }

            // A trailing 24dp gap leaves space below the last card at the end of the scroll.
            Spacer(modifier = Modifier.Companion.height(24.dp))
        }
    }
}
