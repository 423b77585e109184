/*
 * Sealed hierarchy of authorization errors; none carries a message or cause, so callers tell them
 * apart only by subclass, and a `when` over them can be exhaustive.
 */
package ru.sybetra.smarthome.authorization

/**
 * Ошибки авторизации.
 */
sealed class AuthorizationException : Exception() {

    /** Ошибка выбора страны */
    class CountrySelectionException : AuthorizationException()

    /** Авторизация по звонку ещё не завершена */
    class CallAuthorizationPendingException : AuthorizationException()

    class AuthorizationFailedException : AuthorizationException()

    class InvalidSignatureException : AuthorizationException()

    class UnauthorizedException : AuthorizationException()

    class NetworkErrorException : AuthorizationException()

    class ServerErrorException : AuthorizationException()
}
