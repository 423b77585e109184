/*
 * Draws the selection screen without holding any state of its own. A top bar shows the selected
 * count along with back and done actions, and a grid lists the flats. Every value comes from
 * CallsFromIntercomsScreenState, and every tap goes straight to the callbacks the caller supplies.
 * The preview at the end renders it with sample data.
 */
package ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall.callsFromIntercoms.addDevices

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.FlatModel
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall.callsFromIntercoms.addDevices.components.FlatsGrid
import ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall.callsFromIntercoms.addDevices.components.SelectDevicesAppBar
import ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall.callsFromIntercoms.model.CallsFromIntercomsScreenState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddIntercomsToExceptionScreen(
    state: CallsFromIntercomsScreenState,
    onGoBack: () -> Unit,
    onDoneBtnClick: () -> Unit,
    onFlatSelected: (FlatModel) -> Unit
) {

    // Links the top bar to content scrolling: the modifier below sends nested scroll events from
    // the grid to the pinned app bar behaviour.
    val scroll = TopAppBarDefaults.pinnedScrollBehavior()
    val screenModifier = Modifier.nestedScroll(scroll.nestedScrollConnection)

    Scaffold(
        topBar = {
            SelectDevicesAppBar(
                isDoneEnabled = true,
                countSelectedDevice = state.selectedFlatIds.size.toString(),
                onBackBtnClick = onGoBack,
                onDoneBtnClick = onDoneBtnClick
            )
        },
        modifier = screenModifier,
        containerColor = RainbowTheme.colors.bgSecondary,
        content = { innerPadding ->
            FlatsGrid(
                flats = state.flats,
                selectedMap = state.flatSelection,
                onFlatSelected = { flat -> onFlatSelected(flat) },
                values = innerPadding.withDefaultContentPadding(16.dp, 16.dp, 16.dp)
            )
        }
    )
}

/**
 * Uses two sample intercom flats, with selectedFlatIds holding "1", so the top bar shows a count
 * of 1. All callbacks are no-ops.
 */
@Preview(
    showSystemUi = true,
    showBackground = true
)
@Composable
private fun AddDevicesScreenPreview() {

    val flats = listOf(
        FlatModel("72444000", "Домофон 1", 1, 4, "120", "Проспект Октября", "", "1"),
        FlatModel("72444000", "Домофон 2", 2, 14, "12", "Проспект Октября", "", "2")
    )

    SmarthomeTheme {
        AddIntercomsToExceptionScreen(
            state = CallsFromIntercomsScreenState(
                flats = flats,
                selectedFlatIds = setOf("1"),
            ),
            onGoBack = {},
            onFlatSelected = {},
            onDoneBtnClick = {}
        )

    }
}
