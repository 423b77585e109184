package ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.model

/**
 * The share-link dialog: a link (null while it is made or when it failed) and the error text.
 */
data class UrlState(
    val isLoading: Boolean = false,
    val link: String? = null,
    val error: String? = null,
)
