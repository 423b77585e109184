/*
 * Builds EditFolderViewModel with the screen's arguments, which a no-argument factory cannot
 * supply.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.sybetra.smarthome.folders.presentation.editfolder.model.EditFolderArgs

/**
 * The nullable arguments are passed to the view model unchanged.
 */
class EditFolderViewModelViewModelFactory(
    private val editFolderArgs: EditFolderArgs?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This test also passes when a supertype of EditFolderViewModel is requested, so the cast
        // holds.
        if (modelClass.isAssignableFrom(EditFolderViewModel::class.java)) {
            return EditFolderViewModel(editFolderArgs) as T
        }
        // Any other requested class fails here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
