/*
 * Snapshot the key-connection screen renders: its current step and the countdown seconds left.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.connectKey.presentation

data class ConnectKeyScreenState(
    val screenStep: ScreenStep = ScreenStep.COME_TO_INTERCOM,
    val timerValue: Int = 60
)
