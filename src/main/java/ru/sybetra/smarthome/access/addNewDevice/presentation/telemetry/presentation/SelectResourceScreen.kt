/*
 * Shows a screen where the user picks one resource from a list, under a top app bar with a back
 * action. SelectResourceScreen hands the list to ResourcesList, which draws one ResourceItem per
 * resource. Each ResourceItem reports its own resource to onResourceClick. The app bar and the
 * list share one scroll behavior, so scrolling the list reaches the app bar through the Scaffold.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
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
import ru.sybetra.rainbowcompose.components.utils.clipWithRoundedBasedOnPosition
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.R
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain.Resource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectResourceScreen(
    resources: List<Resource>,
    onResourceClick: (Resource) -> Unit,
    onGoBack: () -> Unit,
) {
    // One pinned scroll behavior is passed both to the Scaffold's nestedScroll and to the app bar;
    // if the connection were dropped, list scrolling would never reach the app bar.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // The container color matches the app bar color, and the innerPadding given to the content
    // keeps the list clear of the top bar.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        containerColor = RainbowTheme.colors.bgSecondary,
        topBar = {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                RainbowAppBar(
                    title = stringResource(R.string.bt_meter_select_resource),
                    onGoBack = onGoBack,
                    appBarScrollBehavior = scrollBehavior,
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = RainbowTheme.colors.bgSecondary,
                    ),
                )
            }
        },
    ) { innerPadding ->
        ResourcesList(
            modifier = Modifier.padding(innerPadding),
            resources = resources,
            onResourceClick = onResourceClick,
        )
    }
}

@Composable
private fun ResourcesList(
    modifier: Modifier = Modifier,
    resources: List<Resource>,
    onResourceClick: (Resource) -> Unit,
) {
    // The 50 dp bottom content padding leaves space after the last row, so it is not flush with
    // the screen edge.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 50.dp),
    ) {
        // The padding modifier is built once and then reused as the base for every row.
        val horizontalPaddingModifier = Modifier.padding(horizontal = 16.dp)
        // This empty leading item sits outside the index count, so contentIndex below starts at 0
        // for the first resource.
        item {}

        // Take three resources, so lastIndex is 2: rows 0 and 1 get dividers and row 2 does not.
        // The clipping helper receives the same position and lastIndex. An empty list yields no
        // rows.
        items(resources.size) { contentIndex ->
            val resource = resources[contentIndex]
            ResourceItem(
                modifier = horizontalPaddingModifier
                    .clipWithRoundedBasedOnPosition(contentIndex, resources.lastIndex)
                    .animateItem(),
                withDivider = contentIndex < resources.lastIndex,
                resource = resource,
                onResourceClick = onResourceClick,
            )
        }
    }
}

/**
 * The click lambda captures this row's resource, so the callback receives the tapped item;
 * trailing content is left empty.
 */
@Composable
fun ResourceItem(
    modifier: Modifier = Modifier,
    withDivider: Boolean = false,
    resource: Resource,
    onResourceClick: (Resource) -> Unit,
) {
    RainbowListItem(
        modifier = modifier,
        title = resource.title,
        onClick = { onResourceClick(resource) },
        withDivider = withDivider,
        trailing = {},
    )
}

/**
 * The preview passes an empty list, so it renders only the app bar and background on a dark
 * palette with a black primary background.
 */
@Preview
@Composable
fun SelectResourcesScreenPreview() {
    SmarthomeTheme(
        colors = getDefaultSmarthomeDarkColorPalette(bgPrimary = RainbowPalette.Black),
    ) {
        SelectResourceScreen(
            resources = listOf(),
            onResourceClick = {},
            onGoBack = {},
        )
    }
}
