/*
 * Builds AddDevicesInFolderViewModel with the screen's arguments, which a no-argument factory
 * cannot supply.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.AddDevicesInFolderArgs

/**
 * The nullable arguments are passed to the view model unchanged.
 */
class AddDevicesInFolderViewModelFactory(
    private val addDevicesInFolderArgs: AddDevicesInFolderArgs?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This test also passes when ViewModel or another supertype of AddDevicesInFolderViewModel
        // is requested, and the cast then holds.
        if (modelClass.isAssignableFrom(AddDevicesInFolderViewModel::class.java)) {
            return AddDevicesInFolderViewModel(addDevicesInFolderArgs) as T
        }
        // Any other requested class is refused here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
