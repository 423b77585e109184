/*
 * Holds state for the recognizable-photo screen in a plain ViewModel.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.takePhoto

import androidx.lifecycle.ViewModel

/**
 * ViewModel of the screen for taking a recognizable photo.
 *
 * @property hasUserSeenWarning Whether the user has already seen the warning.
 */
internal class TakeRecognizablePhotoViewModel : ViewModel() {
    /**
     * Kept in the ViewModel so it survives configuration changes such as rotation.
     */
    var hasUserSeenWarning: Boolean = false
}
