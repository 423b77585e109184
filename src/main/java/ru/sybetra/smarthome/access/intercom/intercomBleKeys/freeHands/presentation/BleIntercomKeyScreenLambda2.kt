/*
 * Shows a RainbowSwitchLocked with a hard-coded true argument; it takes no input and keeps no
 * state.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation

import androidx.compose.runtime.Composable

import ru.sybetra.smarthome.compose.components.RainbowSwitchLocked

@Composable
internal fun BleIntercomKeyScreenLambda2() {
    RainbowSwitchLocked(true)
}
