/*
 * Defines one-off events the add-intercom screen emits: child-account results, going back, and
 * opening each add flow.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.mvi

internal sealed interface AddIntercomEvent {

    object AddChildAccountSuccess : AddIntercomEvent
    object AddChildAccountError : AddIntercomEvent
    object GoBack : AddIntercomEvent

    object OpenQrScanner : AddIntercomEvent
    object OpenApplyByAddress : AddIntercomEvent
    object OpenAddCamerasByContractNumber : AddIntercomEvent
    object OpenAddNewDevice : AddIntercomEvent
    object OpenAddTelemetryDevice : AddIntercomEvent
}
