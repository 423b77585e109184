/*
 * Lists the failure kinds a PWA web view can report as a sealed hierarchy. A when over PWAError
 * can therefore cover every case without an else branch.
 */
package com.dorvalio.android.config

/**
 * Ошибки PWA вебвью.
 */
sealed class PWAError {
    data class NetworkError(val message: String) : PWAError()
    data class SslError(val message: String = "") : PWAError()
    data class HttpError(val statusCode: Int, val message: String = "") : PWAError()
    data object NotInitialized : PWAError()
    data object WindowOpenFailure : PWAError()
    data class InvalidConfiguration(val message: String) : PWAError()
    data class UnknownError(val message: String = "") : PWAError()
}
