/*
 * Lists the screen events for key creation results, key deletion failure, a saved distance and
 * scanner readiness.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi

enum class BleIntercomKeyScreenEvent {
    KeyCreatedSuccessfully,
    KeyCreationError,
    KeyDeletionError,
    NewDistanceSaved,
    ScannerRequirementsSatisfied,
}
