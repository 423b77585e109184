/*
 * Bundles the key screen's switch flag, key persistence, location dialog flag, and nullable
 * warning banner and distance settings states.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi

data class BleIntercomKeyScreenState(
    val isSwitchOn: Boolean,
    val keySavedState: KeyPersistenceState,
    val isLocationDialogShown: Boolean,
    val bannerState: BleIntercomWarningBannerState?,
    val distanceSettingsState: BleIntercomDistanceSettingsState?,
)
