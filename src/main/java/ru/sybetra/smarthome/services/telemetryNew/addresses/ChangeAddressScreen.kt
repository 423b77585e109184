/*
 * Shows a list of the user's addresses to pick from, plus a final row for adding a new one.
 * SelectAddressScreen reads a SelectAddressScreenState and draws an app bar with a progress bar
 * while loading. Once loading is over, it hands the addresses to AddressesList, which builds one
 * AddressItem per address and then a CreateAddressItem. No state is kept here: a click on an
 * address reports only its id through onAddressClick, and the add row and back button report
 * through their own callbacks. A preview renders the screen with sample addresses in a dark
 * palette.
 */
package ru.sybetra.smarthome.services.telemetryNew.addresses

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectAddressScreen(
    state: SelectAddressScreenState,
    onAddressClick: (id: Int) -> Unit,
    onCreateAddressClick: () -> Unit,
    onGoBack: () -> Unit,
) {
    // The same behavior object goes both to the Scaffold's nestedScroll modifier and to the app
    // bar, so the bar can react to scrolling of the list inside the content.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Read once and used twice: to show the progress bar and to skip composing the list.
    val isLoading = state.isLoading

    Scaffold(modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection), topBar = {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            RainbowAppBar(
                title = stringResource(R.string.bt_meter_select_address),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary
                ),
            )
            // The progress bar sits under the app bar inside the top bar column and animates in
            // and out as loading starts and ends.
            AnimatedVisibility(visible = isLoading) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }, containerColor = RainbowTheme.colors.bgSecondary
    ) { innerPadding ->
        if (isLoading) return@Scaffold

        // Reached only when not loading, because the content lambda returns early otherwise;
        // during loading the body stays empty and only the top bar with its progress indicator is
        // drawn.
        AddressesList(
            modifier = Modifier.padding(innerPadding),
            addresses = state.addresses,
            onAddressClick = onAddressClick,
            onCreateAddressClick = onCreateAddressClick,
        )
    }
}

@Composable
private fun AddressesList(
    modifier: Modifier = Modifier,
    addresses: List<UserAddress>,
    onAddressClick: (id: Int) -> Unit,
    onCreateAddressClick: () -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 50.dp),
    ) {
        // A shared horizontal inset for every row; each row chains its own position-based clipping
        // and item animation onto it.
        val clippedModifier = Modifier.padding(start = 16.dp, end = 16.dp)

        item {
            // This leading item is not counted in the positions given to
            // clipWithRoundedBasedOnPosition, which use address indexes only.
            RainbowAppBar(title = "")
        }

        // Each address gets its index and the total, for example indexes 0, 1 and 2 with a total
        // of 3, so its rounding depends on where it sits in the group; every address row has a
        // divider.
        items(count = addresses.size) { index ->
            AddressItem(
                modifier = clippedModifier
                    .clipWithRoundedBasedOnPosition(index, addresses.size)
                    .animateItem(),
                withDivider = true,
                address = addresses[index],
                onAddressClick = onAddressClick
            )
        }
        // The "add address" item closes the list, so it is rounded as the position after the last address
        item {
            // With three addresses this row gets position 3 of 3; with an empty list it gets
            // position 0 of 0.
            CreateAddressItem(
                modifier = clippedModifier
                    .clipWithRoundedBasedOnPosition(addresses.size, addresses.size)
                    .animateItem(),
                onCreateAddressClick = onCreateAddressClick,
            )
        }
    }
}

/**
 * Shows the address's stringView as the title with a decorative chevron that has no content
 * description, and on click passes up only address.id rather than the whole UserAddress.
 */
@Composable
fun AddressItem(
    modifier: Modifier = Modifier,
    withDivider: Boolean = false,
    address: UserAddress,
    onAddressClick: (id: Int) -> Unit,
) {
    RainbowListItem(
        title = address.stringView,
        modifier = modifier,
        onClick = { onAddressClick(address.id) },
        endSide = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null
            )
        },
        withDivider = withDivider,
    )
}

/**
 * Uses a fixed string title in the theme's product accent color and has no trailing icon; its
 * divider is off by default, and AddressesList does not turn it on.
 */
@Composable
fun CreateAddressItem(
    modifier: Modifier = Modifier,
    withDivider: Boolean = false,
    onCreateAddressClick: () -> Unit,
) {
    RainbowListItem(
        title = stringResource(R.string.bt_meter_add_new_address),
        modifier = modifier,
        onClick = onCreateAddressClick,
        withDivider = withDivider,
        colors = RainbowListItemDefaults.colors(
            titleColor = RainbowTheme.colors.productAccent
        ),
    )
}

/**
 * Previews the full screen in a dark palette with a black bg1, using three sample addresses in one
 * city with both not-loaded flags set to false; only the third fills the optional porch, floor and
 * apartment fields, and every callback is a no-op.
 */
@Preview(showSystemUi = true)
@Composable
fun UserAddressesScreenPreview() {
    SmarthomeTheme(
        palette = getDefaultSmarthomeDarkColorPalette(
            bg1 = RainbowPalette.black
        )
    ) {
        SelectAddressScreen(
            state = SelectAddressScreenState(
                isAddressesNotLoaded = false, isSelectedAddressNotLoaded = false, addresses = listOf(
                    UserAddress(
                        id = 0, cityNameRU = "Уфа", streetNameRU = "Примерный проезд", buildingNumber = "1"
                    ), UserAddress(
                        id = 1,
                        cityNameRU = "Уфа",
                        streetNameRU = "Тестовая улица",
                        buildingNumber = "2/1"
                    ), UserAddress(
                        id = 2,
                        cityNameRU = "Уфа",
                        streetNameRU = "Образцовая улица",
                        buildingNumber = "3",
                        porch = "1",
                        floor = "1",
                        apartment = "1"
                    )
                )
            ), onAddressClick = {}, onCreateAddressClick = {}, onGoBack = {})

    }

}
