/*
 * Holds the add-devices screen state; by default it is loading, with no error, no saving, nothing
 * selected and the city picker hidden.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.state

data class AddDevicesInFolderState(
    val isLoading: Boolean = true,
    val isErrorLoading: Boolean = false,
    val isSaveChangesProcessing: Boolean = false,
    val countSelectedDevice: Int = 0,
    val devicesTypesSelector: DevicesTypesSelector = DevicesTypesSelector(),
    val isSelectCityWithCamerasShown: Boolean = false,
)
