/*
 * Shows a Compose screen that lists elevators for autocall settings, plus a preview that draws it
 * in light and dark themes side by side. AutocallListScreen wraps its content in a Scaffold whose
 * top bar has a back button. When not in mock mode and Utils.hasConnection() is false, it shows an
 * error page instead of the list. Otherwise it shows a lazy list with a title, one
 * AutocallListItem per elevator and a bottom spacer. The enabled-flag map and the click callback
 * pass unchanged into every item.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.Elevators.Elevator
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.smarties.elevators.data.MockElevators

/**
 * Passing isMock = true skips the connection check, so the preview always draws the list rather
 * than the error page; both boxes have weight 1f and split the row width equally.
 */
@Preview(name = "All Themes", showBackground = true)
@Composable
private fun preAutCallList()
{
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    )
    {
        RainbowTheme {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart) {
                AutocallListScreen(
                    elevators = MockElevators.elevatorsList(),
                    isMock = true,
                )
            }
        }
        // The dark variant gets the same mock data, passed by position instead of by name.
        RainbowTheme(isDark = true) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart) {
                AutocallListScreen(
                    MockElevators.elevatorsList(),
                    isMock = true,
                )
            }
        }
    }
}

/**
 * Only elevators is required; the defaults give an empty enabled map, no-op callbacks and a live
 * connection check.
 */
@Composable
fun AutocallListScreen(
    elevators: List<Elevator>,
    autocallEnabledMap: Map<String, Boolean> = emptyMap(),
    onElevatorClick: (Elevator) -> Unit = {},
    onBackClick: () -> Unit = {},
    isMock: Boolean = false,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { AutoCallsTopBar() },
                navigationIcon = {
                    IconButton(
                        onClick = onBackClick,
                        content = { NavigationBackIcon() }
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary
                )
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { innerPadding ->
        if (!isMock && !Utils.hasConnection())
        {
            // The error page's button calls the same onBackClick as the top bar, so it leaves the
            // screen rather than retrying.
            StatusPageContent.Error(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                title = stringResource(id = R.string.page_temporarily_unavailable),
                text = stringResource(id = R.string.try_again_later),
                buttonText = stringResource(id = R.string.go_back),
                onButtonClick = onBackClick
            )
        } else
        {
            // The builder lambda is rebuilt only when the list, the map or the callback changes; a
            // caller that passes a new callback instance on every recomposition recreates it each
            // time.
            val listContent = remember<LazyListScope.() -> Unit>(elevators, autocallEnabledMap, onElevatorClick) {
                {
                    // Title
                    item {
                        Text(
                            text = stringResource(R.string.autocalls_title),
                            color = RainbowTheme.colors.textPrimary,
                            style = RainbowTheme.typography.titleLarge,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp)
                                .padding(horizontal = 8.dp)
                        )
                    }

                    // Keying on elevator.id keeps each row's identity when the list reorders; ids
                    // must be unique, because LazyColumn throws on duplicate keys.
                    items(
                        items = elevators,
                        key = { elevator -> elevator.id }
                    ) { elevator ->
                        AutocallListItem(
                            elevator = elevator,
                            autocallEnabledMap = autocallEnabledMap,
                            onElevatorClick = onElevatorClick
                        )
                    }

                    // Bottom spacer
                    item {
                        // The trailing 80dp gap lets the last elevator row scroll clear of the
                        // screen bottom.
                        Spacer(modifier = Modifier.height(80.dp))
                    }
                }
            }

            // The 16dp horizontal padding is applied first and the Scaffold's innerPadding inside
            // it, so the two insets add together.
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(innerPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = listContent
            )
        }
    }
}
