/*
 * Builds ConnectionSipMonitorsViewModel with the house id it needs, since the default factory
 * cannot pass constructor arguments.
 */
package ru.sybetra.smarthome.player.connection_sip_monitors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ConnectionSipMonitorsViewModelFactory(
    private val houseId: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        with(modelClass) {
            when {
                isAssignableFrom(ConnectionSipMonitorsViewModel::class.java) -> {
                    // The unchecked cast holds because the class check above passed.
                    return ConnectionSipMonitorsViewModel(houseId) as T
                }
                else -> {
                    // Any other ViewModel class requested through this factory fails here.
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
        }
    }
}
