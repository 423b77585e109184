/*
 * Renders a screen where the user either picks one of their saved addresses or starts creating a
 * new one. SelectAddressScreen reads the loading flag and the address list from the state it is
 * given. While loading, it shows a progress bar under the app bar and leaves the body empty.
 * Otherwise it hands the list and callbacks to AddressesList, which stacks a description row, one
 * AddressItem per address and a trailing CreateAddressItem. Clicks leave only through the
 * callbacks, as an address id or a create request, so the caller owns all state changes.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.addresses.changeAddress.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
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

@Composable
fun SelectAddressScreen(
    state: SelectAddressScreenState,
    onAddressClick: (id: Int) -> Unit,
    onCreateAddressClick: () -> Unit,
    onGoBack: () -> Unit,
) {
    // The same scroll behavior goes to the Scaffold's nestedScroll and to the app bar, so
    // scrolling the list reaches the bar; both must use this one instance.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val isLoading = state.isLoading
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                RainbowAppBar(
                    title = stringResource(R.string.bt_meter_select_address),
                    onBackClick = onGoBack,
                    scrollBehavior = scrollBehavior,
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = RainbowTheme.colors.bgSecondary,
                    ),
                )
                // Sits in the top bar column under the app bar and animates in and out with
                // isLoading, so the bar appears and vanishes without an abrupt jump.
                AnimatedVisibility(visible = isLoading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
            }
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) {
        // Returning early from the content lambda leaves the body blank while loading, so a list
        // that is not yet filled is never drawn.
        if (isLoading) return@Scaffold
        val list = state.addresses

        // Applying the Scaffold's inner padding keeps the first row below the top bar.
        AddressesList(
            modifier = Modifier
                .padding(it),
            list = list,
            onAddressClick = onAddressClick,
            onCreateAddressClick = onCreateAddressClick,
        )
    }
}

@Composable
private fun AddressesList(
    modifier: Modifier = Modifier,
    list: List<UserAddress>,
    onAddressClick: (id: Int) -> Unit,
    onCreateAddressClick: () -> Unit,
) {
    // The bottom content padding leaves 50 dp of space after the last row. The content lambda is
    // remembered with list and both callbacks as keys, so it is rebuilt whenever a caller passes
    // new callback instances.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 50.dp),
        content = remember(list, onAddressClick, onCreateAddressClick) {
            {
                // The 16 dp side inset is shared by the address rows and the create row; the
                // description row above does not use it.
                val itemModifier = Modifier.padding(start = 16.dp, end = 16.dp)
                item {
                    RainbowListItem(
                        name = stringResource(R.string.bt_meter_select_address_description),
                        enableRipple = false,
                    )
                }
                // Positions are counted with the create row included: three addresses take indices
                // 0 to 2, and the create row takes 3. That is why lastIndex is list.size rather
                // than list.size minus one. animateItem animates a row when its place in the list
                // changes.
                items(list.size) { index ->
                    AddressItem(
                        modifier = clipWithRoundedBasedOnPosition(
                            modifier = itemModifier,
                            currentIndex = index,
                            lastIndex = list.size,
                        ).animateItem(),
                        fillMaxWidth = true,
                        address = list[index],
                        onAddressClick = onAddressClick,
                    )
                }
                item {
                    // Always the last position, since currentIndex equals lastIndex. With an empty
                    // list both are 0, so this row is also the first.
                    CreateAddressItem(
                        modifier = clipWithRoundedBasedOnPosition(
                            modifier = itemModifier,
                            currentIndex = list.size,
                            lastIndex = list.size,
                        ).animateItem(),
                        onCreateAddressClick = onCreateAddressClick,
                    )
                }
            }
        },
    )
}

@Composable
fun AddressItem(
    modifier: Modifier = Modifier,
    fillMaxWidth: Boolean = false,
    address: UserAddress,
    onAddressClick: (id: Int) -> Unit,
) {
    // The click lambda captures address.id and is rebuilt only when the address or the callback
    // changes.
    RainbowListItem(
        name = address.stringView,
        fillMaxWidth = fillMaxWidth,
        modifier = modifier,
        onClick = remember(address, onAddressClick) {
            { onAddressClick(address.id) }
        },
        lead = {
            Icon(
                painter = painterResource(R.drawable.ic_address_parking),
                contentDescription = stringResource(R.string.cd_address_icon),
                tint = RainbowTheme.colors.iconSecondary,
            )
        },
    )
}

@Composable
fun CreateAddressItem(
    modifier: Modifier = Modifier,
    fillMaxWidth: Boolean = false,
    onCreateAddressClick: () -> Unit,
) {
    RainbowListItem(
        name = stringResource(R.string.bt_meter_add_new_address),
        fillMaxWidth = fillMaxWidth,
        modifier = modifier,
        onClick = onCreateAddressClick,
        color = RainbowListItemDefaults.let {
            // Only the text color is overridden, using the accent color, which sets the create
            // action apart from the address rows.
            it.colors(
                textColor = RainbowTheme.colors.productAccent,
            )
        },
    )
}

@Preview(showBackground = true)
@Composable
fun UserAddressesScreenPreview() {
    SmarthomeTheme(
        colorPalette = getDefaultSmarthomeDarkColorPalette(
            background = RainbowPalette.black,
        ),
    ) {
        // Previews the screen in the Pending state on a dark palette with a black background, with
        // no-op callbacks.
        SelectAddressScreen(
            state = SelectAddressScreenState.Pending,
            onAddressClick = {},
            onCreateAddressClick = {},
            onGoBack = {},
        )
    }
}
