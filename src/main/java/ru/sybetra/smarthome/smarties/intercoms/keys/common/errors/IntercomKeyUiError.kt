/*
 * Failures of renaming, loading and deleting intercom keys, as throwable exceptions.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.common.errors

sealed class IntercomKeyUiError : Exception() {
    class KeyRenamingError : IntercomKeyUiError()
    /**
     * Only loading carries text: a body without a title.
     */
    data class KeysLoadingError(val body: String) : IntercomKeyUiError()
    class KeyDeletionError : IntercomKeyUiError()
}
