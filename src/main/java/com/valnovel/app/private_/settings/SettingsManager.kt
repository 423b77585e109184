package com.valnovel.app.private_.settings

import com.valnovel.app.private_.core.PreferencesManager

/** The SDK's connection settings: whether it may connect to locks over Bluetooth, and to how many at once. */
class SettingsManager {

    fun isBluetoothConnectionAllowed(): Boolean = PreferencesManager.Defaults.BluetoothConnectionAllowed.getBoolean()

    fun setBluetoothConnectionAllowed(isAllowed: Boolean) = PreferencesManager.Defaults.BluetoothConnectionAllowed.put(isAllowed)

    fun getMaxBtConnections(): Int = PreferencesManager.Defaults.MaxBtConnections.getInt()

    fun setMaxBtConnections(maxBtConnections: Int) = PreferencesManager.Defaults.MaxBtConnections.put(maxBtConnections)
}
