/*
 * Builds the settings screen for one elevator's autocall: an on/off switch and a distance slider,
 * plus a preview that shows it in dark and light themes. The caller passes the current values and
 * receives changes through callbacks. The screen keeps its own copies of those values, so the
 * switch and slider react at once. When the caller passes new values, the copies are overwritten
 * with them. Unless isMock is set, a missing network connection replaces the whole form with an
 * error page.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.Elevators.Elevator
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.components.RainbowSwitch
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsUIKt
import ru.sybetra.smarthome.smarties.elevators.data.MockElevators

/**
 * Shows two mock screens side by side: dark theme with autocall on at distance 70, and light theme
 * with it off at 50. Both pass isMock so the connection check is skipped.
 */
@Composable
private fun preAutCallSettings() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // темная тема
        RainbowTheme(isDark = true) {
            // weight(1f) in each Box splits the row width equally between the two themed screens.
            Box(
                modifier = Modifier.weight(1f),
            ) {
                AutocallSettingsScreen(
                    elevator = MockElevators.elevatorsList().first(),
                    isAutocallEnabled = true,
                    initialDistance = 70,
                    isMock = true,
                )
            }
        }
        // светлая тема
        RainbowTheme(isDark = false) {
            Box(
                modifier = Modifier.weight(1f),
            ) {
                AutocallSettingsScreen(
                    elevator = MockElevators.elevatorsList().first(),
                    isAutocallEnabled = false,
                    initialDistance = 50,
                    isMock = true,
                )
            }
        }
    }
}

/**
 * Screen for autocall settings.
 *
 * This screen allows the user to enable or disable the autocall feature
 * and adjust the autocall distance.
 *
 * @param elevator The elevator for which autocall settings are being configured.
 * @param isAutocallEnabled The current state of the autocall feature (enabled or disabled).
 * @param initialDistance The initial autocall distance value.
 * @param onBackClick Callback to handle back navigation.
 * @param onAutocallEnabledChange Callback to handle changes in the autocall enabled state.
 * @param onDistanceChange Callback to handle changes in the autocall distance.
 * @param isMock If true, the screen is a mock and does not check for a network connection.
 */
@Composable
fun AutocallSettingsScreen(
    elevator: Elevator,
    isAutocallEnabled: Boolean? = null,
    initialDistance: Int? = null,
    onBackClick: () -> Unit = {},
    onAutocallEnabledChange: (Boolean) -> Unit = {},
    onDistanceChange: (Int) -> Unit = {},
    isMock: Boolean = false,
) {
    // Keyed on elevator.id, so opening a different elevator resets the slider to that call's
    // initialDistance. A null initialDistance starts the slider at the middle "by default" stop.
    var distValue by remember(elevator.id) {
        mutableFloatStateOf(initialDistance?.toFloat() ?: 70f)
    }

    // Local copy of the switch state, also reset per elevator. The switch reads null as off.
    var isAutocallEnabledState by remember(elevator.id) {
        mutableStateOf(isAutocallEnabled)
    }

    // Re-syncs the local switch state whenever the caller supplies a different isAutocallEnabled
    // or the user flips the switch. This means a parent that rejects or changes a toggle wins, and
    // a parent that passes back the same value turns the local toggle back to it.
    LaunchedEffect(isAutocallEnabled, isAutocallEnabledState) {
        isAutocallEnabledState = isAutocallEnabled
    }

    // Same re-sync for the slider. It fires only when initialDistance itself changes, so a user
    // drag stays in place while the parent keeps passing the same number.
    LaunchedEffect(initialDistance) {
        initialDistance?.let { distValue = it.toFloat() }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow),
                            contentDescription = null,
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary,
                ),
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { innerPadding ->
        if (!isMock && !Utils.hasConnection()) {
            // Runs only when the screen is real (not mock) and Utils.hasConnection() reports no
            // connection. The error button reuses onBackClick, so its only exit is going back.
            StatusPageContent.Error(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues = innerPadding),
                title = stringResource(R.string.page_temporarily_unavailable),
                text = stringResource(R.string.try_again_later),
                buttonText = stringResource(R.string.go_back),
                onButtonClick = onBackClick,
            )
            // Leaves the Scaffold content lambda early, so none of the settings column is composed
            // while offline.
            return@Scaffold
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 16.dp),
        ) {
            // The elevator card that follows is display-only: its selection and autocall flags are
            // fixed to false, the autocall button is hidden, and its callbacks do nothing.
            Spacer(modifier = Modifier.height(8.dp))

            // карточка лифта
            ElevatorCard(
                elevator = elevator,
                isClickable = false,
                onCardClick = {},
                onCallClick = {},
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )

            Spacer(modifier = Modifier.height(12.dp))

            // переключатель автозова
            Card {
                // The switch updates local state first, so it flips immediately, then reports the
                // new value through onAutocallEnabledChange. Any correction from the parent
                // arrives later through the LaunchedEffect above.
                RainbowListItem(
                    title = stringResource(R.string.autocall),
                    trailing = {
                        RainbowSwitch(
                            checked = isAutocallEnabledState ?: false,
                            onCheckedChange = {
                                isAutocallEnabledState = it
                                onAutocallEnabledChange(it)
                            },
                        )
                    },
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // настройка дистанции автозова
            Card {
                // The inner Column paints the surface background itself and pads 16dp, so the Card
                // only provides shape and elevation around it.
                Column(
                    modifier = Modifier
                        .background(RainbowTheme.colors.surface)
                        .fillMaxWidth()
                        .padding(16.dp),
                ) {
                    Text(
                        text = stringResource(R.string.autocall_distance),
                        color = RainbowTheme.colors.textPrimary,
                        style = RainbowTheme.typography.bodyLarge,
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // A range of 30..110 with steps = 7 gives 7 inner stops, so there are 9
                    // positions 10 apart: 30, 40, …, 110. onValueChange only moves the local value
                    // while dragging. onDistanceChange fires once, from onValueChangeFinished,
                    // with the rounded value. For example, a float of 69.99 becomes 69.99/10 =
                    // 6.999, which rounds to 7, giving 70f, and the callback receives 70.
                    Slider(
                        value = distValue,
                        onValueChange = { distValue = it },
                        valueRange = 30f..110f,
                        steps = 7,
                        onValueChangeFinished = {
                            // snap to the nearest multiple of 10
                            val rounded = (distValue / 10).roundToInt() * 10f
                            distValue = rounded
                            onDistanceChange(rounded.roundToInt())
                        },
                        colors = SliderDefaults.colors(
                            thumbColor = RainbowTheme.colors.productAccent,
                            activeTrackColor = RainbowTheme.colors.productAccent,
                            inactiveTrackColor = RainbowTheme.colors.textSecondary.copy(
                                alpha = 0.3f,
                            ),
                        ),
                    )

                    // Three labels under the slider: "closer" at the left end, "by default" in the
                    // middle, and "further" at the right end. SpaceBetween pins them to the edges
                    // and centre, matching the slider's direction from low to high distance.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Computed once and applied to all three labels so they share the same
                        // size.
                        val fontSize = UtilsUIKt.setMaxFontSize(20.sp)
                        Text(
                            text = stringResource(R.string.autocall_closer),
                            color = RainbowTheme.colors.textSecondary,
                            fontSize = fontSize,
                            style = RainbowTheme.typography.bodySmall,
                        )

                        Text(
                            text = stringResource(R.string.by_default),
                            color = RainbowTheme.colors.textSecondary,
                            fontSize = fontSize,
                            textAlign = TextAlign.Center,
                            style = RainbowTheme.typography.bodySmall,
                        )

                        Text(
                            text = stringResource(R.string.autocall_futher),
                            color = RainbowTheme.colors.textSecondary,
                            fontSize = fontSize,
                            style = RainbowTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}
