/*
 * Failures of the address search: no active user token, or a failed request.
 */
package ru.sybetra.smarthome.commonFragments.searchAddress.domain.model

sealed class AddressSearchException(message: String? = null, cause: Throwable? = null) :
    Exception(message, cause)

class NullTokenException : AddressSearchException("No active user token")

class NetworkException(cause: Throwable) : AddressSearchException(cause.message, cause)
