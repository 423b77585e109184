/*
 * Outcome of obtaining a stream URL; urlOrNull returns the URL for Success and null for Pending or
 * Error.
 */
package org.linphone.presentation.mvi

sealed interface StreamUrlState {
    data object Pending : StreamUrlState
    data class Success(val url: String) : StreamUrlState
    data object Error : StreamUrlState

    fun urlOrNull(): String? = (this as? Success)?.url
}
