package ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.model

import ru.sybetra.ucamsmodule.Models.ShareModel

/**
 * Accounts with access to the user's cameras: the list, the account picked for deletion and
 * whether the list is shown whole.
 */
data class UiState(
    val isLoading: Boolean = true,
    val data: List<ShareModel> = emptyList(),
    val selectedItem: ShareModel? = null,
    val expanded: Boolean = false,
)
