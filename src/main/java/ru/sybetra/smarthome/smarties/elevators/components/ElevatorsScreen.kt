/*
 * Renders a screen of elevator cards. Each card has a call button, a target-floor badge and an
 * optional BLE status badge. ElevatorsScreen keeps no state of its own: the caller passes the
 * elevator list, a loading flag, the id of the elevator being called, the id of the last
 * successful call and per-id BLE maps, and gets taps back through callbacks. The screen hands
 * these to elevatorCards, which matches each elevator's id against the passed ids and map keys to
 * build one ElevatorCard per entry. ElevatorCard works out its colour, icon and clickability from
 * those flags, and success wins over calling.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.Elevators.Elevator
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.UtilsUIKt.Companion.setMaxFontSize

private const val CARD_SPACING = 16

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun ElevatorCardPreview() {
    SmarthomeTheme {
    }
}

/**
 * Lays out, top to bottom, the auto-call card, then a loading or empty-state message, then the
 * elevator grid. By default the grid has two fixed columns.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ElevatorsScreen(
    elevatorList: List<Elevator>,
    isLoading: Boolean = false,
    callingElevatorId: String? = null,
    successElevatorId: String? = null,
    bleInSightMap: Map<String, Boolean> = emptyMap(),
    bleOpenedMap: Map<String, Boolean> = emptyMap(),
    onBtnCall: (Elevator) -> Unit = {},
    handleBackClick: () -> Unit = {},
    onBtnClick: (Elevator) -> Unit = {},
    onAutoCallClick: () -> Unit = {},
    columns: GridCells = GridCells.Fixed(2),
    contentPadding: PaddingValues = PaddingValues(16.dp),
) {
    // The app bar gets a pinned scroll behaviour, so it stays in place instead of collapsing.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.smart_elevator),
                onBackClick = handleBackClick,
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = RainbowTheme.colors.bgSecondary),
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 16.dp),
        ) {
            // Tapping anywhere on the card calls onAutoCallClick. contentPadding is applied only
            // around this card, not around the grid. With the defaults, the card sits 16dp from
            // the column edge, and the column itself is inset 16dp, so the card is 32dp from each
            // screen edge.
            Card(
                onClick = onAutoCallClick,
                modifier = Modifier.fillMaxWidth().padding(contentPadding),
                colors = CardDefaults.cardColors(containerColor = RainbowTheme.colors.surface),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(15.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Row {
                        // The text column takes 80% of the row width. The switch's fillMaxWidth
                        // then takes only the remaining 20%, because a Row measures its children
                        // in order.
                        Column(
                            modifier = Modifier.fillMaxWidth(0.8f),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                        ) {
                            Text(
                                "Автовызов лифта",
                                style = RainbowTheme.typography.labelLarge,
                            )
                            Text(
                                "Ваш лифт будет вызываться автоматически, когда вы приблизитесь.",
                                style = RainbowTheme.typography.bodyMedium,
                            )
                        }
                        // The switch is fixed off and disabled, so it only shows state. The card's
                        // onClick is the one path to the auto-call callback.
                        Switch(
                            checked = false,
                            onCheckedChange = {},
                            enabled = false,
                            modifier = Modifier.fillMaxWidth(),
                            colors = SwitchDefaults.colors(checkedThumbColor = RainbowTheme.colors.productAccent),
                        )
                    }
                }
            }
            // The spinner shows only while nothing is loaded yet. If isLoading is true and three
            // elevators are already in the list, only the grid is drawn and no spinner appears.
            if (elevatorList.isEmpty() && isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
            // Shows the not-found message only once loading has finished with an empty list.
            // Because this condition and the one above exclude each other, the two boxes never
            // show together.
            if (!isLoading && elevatorList.isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.elevators_not_found),
                        color = RainbowTheme.colors.textSecondary,
                        style = RainbowTheme.typography.bodyLarge,
                    )
                }
            }

            // The grid is always composed. With an empty list, elevatorCards adds no items, so it
            // takes no visible space.
            LazyVerticalGrid(
                columns = columns,
            ) {
                elevatorCards(
                    elevators = elevatorList,
                    callingElevatorId = callingElevatorId,
                    successElevatorId = successElevatorId,
                    bleInSightMap = bleInSightMap,
                    bleOpenedMap = bleOpenedMap,
                    onElevatorSelected = onBtnClick,
                    onCallClick = onBtnCall,
                )
            }
        }
    }
}

/**
 * A LazyGridScope extension, so the same cards can be added to any lazy grid. Items are keyed by
 * elevator id, so ids must be unique in the list, since lazy layouts reject duplicate keys. Keying
 * by id also lets an item keep its state when the list is reordered.
 */
fun LazyGridScope.elevatorCards(
    elevators: List<Elevator>,
    callingElevatorId: String? = null,
    successElevatorId: String? = null,
    bleInSightMap: Map<String, Boolean> = emptyMap(),
    bleOpenedMap: Map<String, Boolean> = emptyMap(),
    onElevatorSelected: (Elevator) -> Unit = {},
    onCallClick: (Elevator) -> Unit = {},
) {
    items(
        count = elevators.size,
        key = {
            elevators[it].id
        }
    ) { index ->
        val elevator = elevators[index]
        // An id missing from either BLE map counts as false. Each lambda captures this item's
        // elevator, so the callbacks receive the tapped elevator rather than an index.
        ElevatorCard(
            elevator = elevator,
            isCalling = elevator.id == callingElevatorId,
            isSuccess = elevator.id == successElevatorId,
            isBleInSight = bleInSightMap[elevator.id] ?: false,
            isBleOpened = bleOpenedMap[elevator.id] ?: false,
            onCardClick = { onElevatorSelected.invoke(elevator) },
            onCallClick = { onCallClick.invoke(elevator) },
            modifier = Modifier.padding(16.dp),
        )
    }
}

@Composable
fun ElevatorCard(
    elevator: Elevator,
    isCalling: Boolean = false,
    isSuccess: Boolean = false,
    isBleInSight: Boolean = false,
    isBleOpened: Boolean = false,
    isClickable: Boolean = true,
    onCardClick: () -> Unit,
    onCallClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both the call button and the whole-card click are live only when the card is clickable and
    // no call is in progress or done. For example, with isCalling true, the button turns grey,
    // shows a spinner and ignores taps, and the card cannot be opened either.
    val callEnabled = isClickable && !isCalling && !isSuccess
    // The order of the branches sets precedence. If isSuccess and isCalling are both true, the
    // success colour is used, matching the check icon chosen below.
    val callButtonColor =
        when {
            isSuccess -> RainbowTheme.colors.fillPrimary
            isCalling -> RainbowTheme.colors.textSecondary
            else -> RainbowTheme.colors.productAccent
        }
    // Remembered so the same interaction source survives recomposition. The button's ripple tracks
    // presses through it.
    val callInteractionSource = remember { MutableInteractionSource() }
    // A fixed 180dp square card. It is clipped before the background is drawn, so both the fill
    // and the click ripple follow the 32dp rounded corners.
    Box(
        modifier =
            modifier
                .size(180.dp)
                .clip(RoundedCornerShape(32.dp))
                .background(RainbowTheme.colors.surface)
                .then(
                    if (callEnabled) {
                        // When the call is disabled, an empty Modifier is added, so the card has
                        // no click handler at all and no ripple.
                        Modifier.clickable(onClick = onCardClick)
                    } else {
                        Modifier
                    },
                ),
    ) {
        Box(modifier = Modifier.padding(14.dp)) {
            // The round button keeps its state colour while disabled, because enabled =
            // callEnabled only stops it from reacting to taps.
            Box(
                modifier =
                    Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(callButtonColor)
                        .clickable(
                            interactionSource = callInteractionSource,
                            indication = ripple(),
                            enabled = callEnabled,
                            onClick = onCallClick,
                        ),
                contentAlignment = Alignment.Center,
            ) {
                // The icon follows the same precedence as the colour: a check mark on success, a
                // small spinner while calling, otherwise the up/down elevator icon.
                when {
                    isSuccess -> {
                        Icon(
                            painter = painterResource(R.drawable.ic_check),
                            contentDescription = "Success",
                            tint = RainbowTheme.colors.green,
                        )
                    }

                    isCalling -> {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = RainbowTheme.colors.surface,
                            strokeWidth = 2.dp,
                        )
                    }

                    else -> {
                        Icon(
                            painter = painterResource(R.drawable.ic_elevator_updwn),
                            contentDescription = null,
                            tint = RainbowTheme.colors.white,
                        )
                    }
                }
            }
            // The wrapping Box sizes itself to the 56dp button, so aligning this 25dp badge to
            // BottomEnd makes it overlap the button's lower-right corner. The 2dp surface-coloured
            // border keeps it visually apart from the button.
            Box(
                modifier =
                    Modifier
                        .size(25.dp)
                        .clip(CircleShape)
                        .background(RainbowTheme.colors.productAccent)
                        .align(Alignment.BottomEnd)
                        .border(2.dp, RainbowTheme.colors.surface, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // Shows "?" when either targetFloorById or its floor is null.
                Text(
                    text = elevator.getTargetFloorById()?.floor?.toString() ?: "?",
                    color = RainbowTheme.colors.white,
                    fontSize = 15.sp.setMaxFontSize(),
                    style = RainbowTheme.typography.labelSmall,
                )
            }
        }
        // The badge appears if either flag is set, and opened wins over in-sight. In-sight alone
        // gives a green badge with the connection-active description. Opened, with or without
        // in-sight, gives the accent colour with the opened description.
        if (isBleInSight || isBleOpened) {
            val badgeColor =
                if (isBleOpened) {
                    RainbowTheme.colors.productAccent
                } else {
                    RainbowTheme.colors.green
                }
            val bleContentDescription =
                if (isBleOpened) {
                    "Лифт открыт по BLE"
                } else {
                    "BLE-соединение активно"
                }
            // Aligned to the outer card's top-right corner. The padding comes before size, so the
            // 28dp circle sits 14dp in from that corner rather than shrinking.
            Box(
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(14.dp)
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(badgeColor)
                        .border(1.5.dp, RainbowTheme.colors.surface, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    modifier = Modifier.padding(4.dp),
                    painter = painterResource(R.drawable.ic_elevator_connected),
                    contentDescription = bleContentDescription,
                    tint = RainbowTheme.colors.white,
                )
            }
        }
        // The title is anchored to the card's bottom-left corner and wraps to at most two lines.
        // The 20dp bottom padding keeps it off the rounded edge.
        Column(
            modifier =
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 14.dp, end = 6.dp, top = 0.dp, bottom = 20.dp),
        ) {
            Text(
                text = elevator.titleStr,
                color = RainbowTheme.colors.textPrimary,
                fontSize = 20.sp.setMaxFontSize(),
                style = RainbowTheme.typography.labelLarge,
                maxLines = 2,
            )
        }
    }
}
