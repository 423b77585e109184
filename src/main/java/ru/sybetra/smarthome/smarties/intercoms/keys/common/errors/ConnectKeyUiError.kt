/*
 * Failures of connecting a key, extending Exception so they can be thrown.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.common.errors

sealed class ConnectKeyUiError : Exception() {
    /**
     * Only this case carries its own title and body text.
     */
    data class KeyAddingError(val title: String, val body: String) : ConnectKeyUiError()
    class TimeRanOut : ConnectKeyUiError()
    class UserBlocked : ConnectKeyUiError()
    class UnexpectedError : ConnectKeyUiError()
}
