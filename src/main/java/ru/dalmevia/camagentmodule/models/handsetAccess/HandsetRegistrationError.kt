package ru.dalmevia.camagentmodule.models.handsetAccess

/**
 * Refusals of the handset registration calls, by HTTP code: 429 too many requests, 403 restricted
 * (or a wrong code), 423 not at this hour.
 */
sealed class HandsetRegistrationError(message: String? = null) : Exception(message) {
    class TooManyRequests(message: String? = null) : HandsetRegistrationError(message)
    class Restricted(message: String? = null) : HandsetRegistrationError(message)
    class UnavailableAtThisHour(message: String? = null) : HandsetRegistrationError(message)
}
