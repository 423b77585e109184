/*
 * Sealed set of authorization outcomes, so a `when` over it can be exhaustive; the phone and SMS
 * variants carry their request object with the phone number, and the rest are payload-free
 * singletons.
 */
package ru.sybetra.smarthome.authorization

import ru.sybetra.authmodule.Models.auth.CallRequest
import ru.sybetra.authmodule.Models.auth.SMSrequest

/**
 * События авторизации.
 */
sealed interface AuthorizationEvent {

    object PhoneValidationSucceeded : AuthorizationEvent

    object LoginValidationSucceeded : AuthorizationEvent

    object NetworkFailure : AuthorizationEvent

    object ServerFailure : AuthorizationEvent

    /**
     * Data class equality compares both the request and the phone string.
     */
    data class PhoneAuthorized(
        val callRequest: CallRequest,
        val phone: String
    ) : AuthorizationEvent

    data class SmsAuthorized(
        val smsRequest: SMSrequest,
        val phone: String
    ) : AuthorizationEvent

    object LoginAuthorized : AuthorizationEvent
}
