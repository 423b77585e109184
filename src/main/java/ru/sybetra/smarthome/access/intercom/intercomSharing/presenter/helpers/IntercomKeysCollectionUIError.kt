/*
 * Sealed Exception hierarchy for intercom key UI failures, so they can be thrown and matched
 * exhaustively; only KeyAddingError carries display text.
 */
package ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.helpers

sealed class IntercomKeysCollectionUIError : Exception() {

    data class KeyAddingError(val title: String, val body: String): IntercomKeysCollectionUIError()
    class TimeRanOut: IntercomKeysCollectionUIError()
    class UserBlocked: IntercomKeysCollectionUIError()
    class UnexpectedError: IntercomKeysCollectionUIError()

}
