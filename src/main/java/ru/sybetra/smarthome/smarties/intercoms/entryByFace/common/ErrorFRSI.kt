/*
 * Closed set of singleton error kinds, so `when` over ErrorFRSI can be exhaustive.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.common

sealed interface ErrorFRSI {
    data object DeletionError : ErrorFRSI
    data object ConfirmationError : ErrorFRSI
    data object UploadError : ErrorFRSI
    data object LoadPhotosError : ErrorFRSI
}
