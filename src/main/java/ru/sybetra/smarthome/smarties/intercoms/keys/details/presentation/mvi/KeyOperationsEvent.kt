/*
 * One-off outcomes of renaming or deleting a key: success or error.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.details.presentation.mvi

enum class KeyOperationsEvent {
    KeyRenamedSuccessfully, KeyRenamingError, KeyDeletedSuccessfully, KeyDeletionError
}
