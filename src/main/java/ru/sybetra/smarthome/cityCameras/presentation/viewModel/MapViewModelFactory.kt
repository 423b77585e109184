/*
 * Builds MapViewModel with its folderId and hasGmsServices constructor arguments, which a
 * no-argument factory cannot supply.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MapViewModelFactory(
    private val folderId: Int?,
    private val hasGmsServices: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also matches a request for a supertype such as ViewModel itself, which still gets a
        // MapViewModel.
        if (modelClass.isAssignableFrom(MapViewModel::class.java)) {
            return MapViewModel(folderId, hasGmsServices) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
