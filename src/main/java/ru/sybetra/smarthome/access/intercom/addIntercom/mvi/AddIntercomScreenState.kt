/*
 * Holds the add-intercom screen state: two option lists, empty by default, and whether the handset
 * warning shows.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.mvi

internal data class AddIntercomScreenState(
    val commonOptions: List<AddIntercomAccessOption> = emptyList(),
    val personalOptions: List<AddIntercomAccessOption> = emptyList(),
    val isHandsetWarningShown: Boolean = false,
)
