/*
 * Shows a screen with a single manufacturer card for adding a telemetry device. The screen wraps
 * the card in a scaffold with a pinned app bar and scrollable content. Tapping the card calls
 * onSelectManufacturer and the app bar's navigation click calls onGoBack, so all navigation is
 * left to the caller. Apart from scroll state it holds no state. Two previews render the full
 * screen and the card alone under a dark palette with a black primary background.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette

@Composable
fun SelectManufacturerScreen(onSelectManufacturer: () -> Unit, onGoBack: () -> Unit) {
    // The same behaviour object feeds both the scaffold's nestedScroll and the app bar, so the bar
    // receives the content's scroll events; without the nestedScroll link it would never see them.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column(Modifier, horizontalAlignment = Alignment.Start) {
                // The container colour matches the scaffold's bgSecondary so the bar and the body
                // share one background.
                RainbowAppBar(
                    title = stringResource(id = R.string.telemetry_meters),
                    onNavigationClick = onGoBack,
                    scrollBehavior = scrollBehavior,
                    colors =
                    TopAppBarDefaults.topAppBarColors(
                        containerColor = RainbowTheme.colors.bgSecondary,
                    ),
                )
            }
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { innerPadding ->
        Column(
            modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The card is the only selectable entry. The 50 dp spacer adds empty room at the end
            // of the scrolled column.
            TelemetryManufacturerCard(onSelectManufacturer)
            Spacer(Modifier.height(50.dp))
        }
    }
}

@Composable
fun TelemetryManufacturerCard(onSelectManufacturer: () -> Unit) {
    // The clickable modifier sits on the whole row, so a tap on the image or on either text fires
    // onSelectManufacturer.
    Row(
        modifier = Modifier.clickable(onClick = onSelectManufacturer),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The modifier order matters here. Clip comes before background, so the fill gets rounded
        // corners. Size comes before padding, so the drawable is inset 8 dp within the 80 dp tile,
        // leaving 64 dp for the icon. The null contentDescription leaves the image out of
        // accessibility, and the texts carry the meaning.
        Image(
            painter = painterResource(R.drawable.ic_bt_meter_elehant),
            contentDescription = null,
            modifier =
            Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(RainbowTheme.colors.fillPrimary)
                .size(80.dp)
                .padding(8.dp),
        )
        // The first text shows the device type label in the secondary colour, and the second shows
        // the name in the primary colour. Both use 16 dp horizontal padding to keep clear of the
        // image.
        Column {
            Text(
                text = stringResource(id = R.string.bt_meter_type_of_device),
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = RainbowTheme.colors.textSecondary,
                style = RainbowTheme.typography.labelLarge,
            )
            Text(
                text = stringResource(id = R.string.bt_meter_elehant),
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = RainbowTheme.colors.textPrimary,
                style = RainbowTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * The white preview background only shows where the themed scaffold does not paint its own
 * container colour.
 */
@Preview(
    name = "SelectManufacturerScreenPreview_Data",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    device = Devices.DEFAULT,
)
@Composable
fun SelectManufacturerScreenPreview() {
    SmarthomeTheme(
        colors = getDefaultSmarthomeDarkColorPalette(bgPrimary = RainbowPalette.Black),
    ) {
        // The no-op callbacks keep the preview from navigating.
        SelectManufacturerScreen(onSelectManufacturer = {}, onGoBack = {})
    }
}

/**
 * The card is previewed alone with the system UI shown, so its size can be judged inside a full
 * device frame.
 */
@Preview(
    showBackground = true,
    group = "ServicesScreen",
    showSystemUi = true,
    name = "dark",
)
@Composable
fun TelemetryManufacturerCardPreview() {
    SmarthomeTheme(
        colors = getDefaultSmarthomeDarkColorPalette(bgPrimary = RainbowPalette.Black),
    ) {
        TelemetryManufacturerCard(onSelectManufacturer = {})
    }
}
