/*
 * Holds the latest map of requirements to granted flags in a StateFlow seeded by its factory. Each
 * call to onNewRequirements replaces the whole map.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.permissions.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.requirements.BleRequirement

internal class BlePermissionsViewModel(
    initialBleRequirements: Map<BleRequirement, Boolean>,
) : ViewModel() {

    private val _requirementsWithGrantedState = MutableStateFlow(value = initialBleRequirements)
    val requirementsWithGrantedState: StateFlow<Map<BleRequirement, Boolean>> = _requirementsWithGrantedState.asStateFlow()

    fun onNewRequirements(requirements: Map<BleRequirement, Boolean>) {
        // Replaces the map rather than merging it. StateFlow skips a value equal to the current
        // one, so an unchanged map does not trigger recomposition.
        _requirementsWithGrantedState.update { requirements }
    }

    /**
     * Фабрика.
     */
    class Factory(
        private val initialBleRequirements: Map<BleRequirement, Boolean>,
    ) : ViewModelProvider.Factory {

        /**
         * Builds a BlePermissionsViewModel whatever class is requested, so it may only be used for
         * this type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return BlePermissionsViewModel(
                initialBleRequirements = initialBleRequirements
            ) as T
        }
    }
}
