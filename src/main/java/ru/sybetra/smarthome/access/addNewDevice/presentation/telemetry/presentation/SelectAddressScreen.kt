/*
 * Shows a list of the user's addresses for them to pick one, or to choose to create a new address.
 * SelectAddressScreen reads everything it displays from SelectAddressScreenState and sends each
 * user action back through its callbacks. It builds a scaffold with an app bar and a loading bar.
 * When not loading, it hands the list to AddressesList, which lays out a prompt, one AddressItem
 * per address and a final CreateAddressItem. The preview function renders the screen with sample
 * data.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.utils.clipWithRoundedBasedOnPosition
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.models.UserAddress
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.mvi.SelectAddressScreenState
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette

/**
 * Holds no state of its own, so the same state and callbacks always give the same screen.
 */
@Composable
fun SelectAddressScreen(
    state : SelectAddressScreenState,
    onAddressClick : (Int) -> Unit,
    onCreateAddressClick : () -> Unit,
    onGoBack : () -> Unit
) {
    // The scaffold attaches this behavior's nestedScrollConnection, so scrolling in the content
    // reaches the app bar passed the same behavior.
    val topAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val isLoading = state.isLoading

    // While isLoading is true, the content lambda returns early. Only the app bar and progress bar
    // are drawn, and no list rows or clicks are available.
    Scaffold(
        modifier = Modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        topBar = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RainbowAppBar(
                    title = stringResource(R.string.bt_meter_select_address),
                    onBackClick = onGoBack,
                    scrollBehavior = topAppBarScrollBehavior,
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = RainbowTheme.colors.bgSecondary
                    )
                )
                // The progress bar sits inside the top bar column, directly under the app bar. It
                // animates in and out as isLoading changes instead of appearing abruptly.
                AnimatedVisibility(visible = isLoading) {
                    androidx.compose.material3.LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp),
                        color = RainbowTheme.colors.productAccent
                    )
                }
            }

        },
        containerColor = RainbowTheme.colors.bgSecondary,
        content = { paddingValues ->
            if(isLoading) return@Scaffold
            AddressesList(
                modifier = Modifier.padding(paddingValues),
                addresses = state.addresses,
                onAddressClick = onAddressClick,
                onCreateAddressClick = onCreateAddressClick
            )
        }
    )
}


@Composable
private fun AddressesList(
    modifier: Modifier = Modifier,
    addresses: List<UserAddress>,
    onAddressClick: (Int) -> Unit,
    onCreateAddressClick: () -> Unit
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 50.dp)
    ) {
        // This is the shared horizontal inset for every card row. The prompt text sets its own
        // start padding instead, so it is not clipped as part of the card group.
        val modifierPaddings = Modifier.padding(horizontal = 16.dp)
        item {
            Text(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                text = "В какой квартире установлен или будет установлен интеллектуальный счетчик воды?",
                style = RainbowTheme.typography.bodyLarge,
                color = RainbowTheme.colors.textPrimary
            )
        }
        // The address rows and the create row are positioned as one sequence. Addresses take
        // indices 0 until size, and the create row takes index size, which is also passed as
        // lastElementIndex. For example, with two addresses the rows are 0, 1 and 2, with last
        // index 2. Every address row shows a divider, including the one just before the create
        // row.
        items(addresses.size) { index ->
            AddressItem(
                modifier = clipWithRoundedBasedOnPosition(
                    basedModifier = modifierPaddings,
                    index = index,
                    lastElementIndex = addresses.size
                ).animateItem(),
                showDivider = true,
                address = addresses[index],
                onAddressClick = onAddressClick
            )
        }
        // This row is always appended after the addresses. With an empty list it gets index 0,
        // which equals lastElementIndex, so it is both the first and the last position.
        item {
            CreateAddressItem(
                modifier = clipWithRoundedBasedOnPosition(
                    basedModifier = modifierPaddings,
                    index = addresses.size,
                    lastElementIndex = addresses.size
                ).animateItem(),
                onCreateAddressClick = onCreateAddressClick
            )
        }
    }
}

/**
 * A row with no trailing icon whose headline uses the accent color to mark it as an action. Its
 * divider is off unless the caller passes showDivider.
 */
@Composable
fun CreateAddressItem(
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
    onCreateAddressClick: () -> Unit
) {
    RainbowListItem(
        headlineContent = stringResource(R.string.bt_meter_add_new_address),
        modifier = modifier,
        onClick = onCreateAddressClick,
        showDivider = showDivider,
        colors = RainbowListItemDefaults.colors(
            headlineColor = RainbowTheme.colors.productAccent
        )
    )
}

/**
 * The click reports address.id, not the row's list index, so the callback's Int is the address's
 * own identifier. The arrow icon has no content description, so accessibility services treat it as
 * decoration.
 */
@Composable
fun AddressItem(
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
    address: UserAddress,
    onAddressClick: (Int) -> Unit
) {
    RainbowListItem(
        headlineContent = address.stringView,
        modifier = modifier,
        onClick = { onAddressClick(address.id) },
        trailingContent = {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null
            )
        },
        showDivider = showDivider
    )
}


/**
 * Wraps the screen in the app theme with a black dark-palette background, so it can be viewed
 * outside the running flow.
 */
@Composable
fun UserAddressesScreenPreview() {
    SmarthomeTheme(
        darkColorPalette = getDefaultSmarthomeDarkColorPalette(
            background = RainbowPalette.Black
        )
    ) {
        // isLoading is false so the list is drawn. The three entries are identical, each with id
        // 1, so clicking any of them reports the same id.
        SelectAddressScreen(
            state = SelectAddressScreenState(
                addresses = listOf(
                    UserAddress(
                        id = 1,
                        stringView = "Улица Пушкина, д. 10, кв. 1",
                        fiasId = null
                    ),
                    UserAddress(
                        id = 1,
                        stringView = "Улица Пушкина, д. 10, кв. 1",
                        fiasId = null
                    ),
                    UserAddress(
                        id = 1,
                        stringView = "Улица Пушкина, д. 10, кв. 1",
                        fiasId = null
                    )
                ),
                isLoading = false
            ),
            onAddressClick = {},
            onCreateAddressClick = {},
            onGoBack = {}
        )
    }
}
