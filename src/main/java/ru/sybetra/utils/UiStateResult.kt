package ru.sybetra.utils

/** State of data loaded for a screen. */
sealed interface UiStateResult<out T> {
    data object Loading : UiStateResult<Nothing>
    data class Success<out T>(val data: T) : UiStateResult<T>
    data class Error(val throwable: Throwable) : UiStateResult<Nothing>
}
