/*
 * Closed set of two singleton outcomes for taking a photo: failure or success.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromIntercom.takePhoto.presentation

sealed interface PhotoFromIntercomEvent {

    data object CouldNotTakePhoto : PhotoFromIntercomEvent

    data object PhotoTakenSuccessfully : PhotoFromIntercomEvent
}
