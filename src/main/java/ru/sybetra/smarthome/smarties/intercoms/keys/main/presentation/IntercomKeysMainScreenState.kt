/*
 * Holds the loading and error flags for the intercom keys screen; both start as false.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.main.presentation

data class IntercomKeysMainScreenState(
    val areKeysLoading: Boolean = false,
    val isError: Boolean = false,
)
