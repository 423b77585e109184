/*
 * Throwable singleton errors for provider searches. ProviderNotFound and AddressNotFound override
 * stringView, while TooManyRequests keeps the constructor default.
 */
package ru.dalmevia.camagentmodule.models

sealed class SearchProvRequestError(openStringView: String = "") : Exception() {
    open val stringView: String = openStringView

    object ProviderNotFound : SearchProvRequestError() {
        override val stringView = "Provider not found"
    }

    object AddressNotFound : SearchProvRequestError() {
        override val stringView = "Address not found"
    }

    object TooManyRequests: SearchProvRequestError()
}
