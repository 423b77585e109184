package ru.sybetra.smarthome.events.passages.errors

/** Archive errors of the passage history screen, shown in its snackbar. */
sealed interface PassageHistoryUiError {
    /** The camera has no archive at the passage's time. */
    data object ArchiveAtThisTimeUnavailableError : PassageHistoryUiError

    /** The archive check itself failed. */
    data object ArchiveLoadingError : PassageHistoryUiError
}
