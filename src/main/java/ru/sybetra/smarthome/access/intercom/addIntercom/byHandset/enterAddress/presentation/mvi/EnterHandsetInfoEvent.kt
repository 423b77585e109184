/*
 * Sealed event type with two variants: moving on to the handset call with the chosen house and
 * flat, or reporting empty input fields.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation.mvi

sealed interface EnterHandsetInfoEvent {

    data class ProceedToHandsetCall(
        val houseId: Int,
        val address: String,
        val flat: String,
        val isAccessRestricted: Boolean,
        val secondsUntilNextAttempt: Int?
    ): EnterHandsetInfoEvent

    /**
     * Both flags may be true together.
     */
    data class EmptyFieldsDetected(
        val isAddressEmpty: Boolean,
        val isFlatEmpty: Boolean
    ): EnterHandsetInfoEvent
}
