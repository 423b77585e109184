/*
 * Names the actions the requirement warning banner reports when its button is tapped.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.components

enum class BleRequirementWarningBannerAction {
    GrantLocation,
    EnableLocation,
    GrantBluetooth,
    EnableBluetooth,
    GrantNotifications,
    IgnoreBatteryOptimizations
}
