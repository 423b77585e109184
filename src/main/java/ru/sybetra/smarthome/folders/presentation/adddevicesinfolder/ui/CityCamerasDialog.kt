/*
 * Shows a modal dialog for picking city camera groups, with a title, a scrollable checkbox list
 * built from CityCamerasState and cancel and done buttons. It keeps no state of its own: a tap on
 * a row or on its checkbox reports that group through onItemSelect, and the checkmarks change only
 * when the caller passes in an updated state. Dismiss, cancel and done go to separate callbacks,
 * so the caller decides which of them keeps or drops the selection.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.components.checkbox.RainbowCheckBox
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.cityCameras.presentation.model.AvailableCamerasGroup
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.CityCamerasState

@Composable
fun CityCamerasDialog(
    state: CityCamerasState,
    onDismissRequest: () -> Unit,
    onItemSelect: (AvailableCamerasGroup) -> Unit,
    onCancelBtnClick: () -> Unit,
    onDoneBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.title_locality),
                color = RainbowTheme.colors.textPrimary,
                modifier = Modifier.fillMaxWidth()
                    .padding(24.dp),
                style = RainbowTheme.typography.headlineSmall,
            )
            // weight(1f) gives the list only the height left after the title and the button row,
            // so a long list scrolls instead of pushing the buttons out of the dialog.
            LazyColumn(
                modifier = Modifier.weight(1f)
                    .padding(vertical = 0.dp, horizontal = 0.dp),
            ) {
                // Rows are keyed by item.id, so each id must be unique, since LazyColumn fails on
                // duplicate keys; stable keys keep rows matched to their groups when the list
                // changes.
                itemsIndexed(
                    items = state.availableCamerasGroup,
                    key = { _, item -> item.id },
                ) { index, item ->
                    RainbowListItem(
                        title = when (item) {
                            is AvailableCamerasGroup.AllCity -> stringResource(R.string.select_all)
                            is AvailableCamerasGroup.CityWithCameras -> item.name
                        },
                        onClick = { onItemSelect(item) },
                        trailing = {
                            RainbowCheckBox(
                                checked = item.isSelected,
                                onCheckedChange = { onItemSelect(item) },
                            )
                        },
                        divider = index != state.availableCamerasGroup.lastIndex,
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(24.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
            ) {
                RainbowTextButton(
                    text = stringResource(R.string.cancel),
                    onClick = { onCancelBtnClick() },
                )
                RainbowTextButton(
                    text = stringResource(R.string.done),
                    onClick = { onDoneBtnClick() },
                )
            }
        }
    }
}
