/*
 * Defines the user actions sent to the add-intercom screen; all are argument-free objects except
 * ClickAddCamera.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.mvi

internal sealed interface AddIntercomIntent {

    object ClickBack : AddIntercomIntent

    object ClickQr : AddIntercomIntent

    object ClickHandset : AddIntercomIntent

    object DismissHandsetWarning : AddIntercomIntent

    object ClickApplyByAddress : AddIntercomIntent

    object ClickAddCamerasByContractNumber : AddIntercomIntent

    object ClickAddNewDevice : AddIntercomIntent

    object ClickAddTelemetry : AddIntercomIntent

    /**
     * The only intent that carries data, so it is a data class with value equality.
     */
    data class ClickAddCamera(val login: String, val password: String) : AddIntercomIntent
}
