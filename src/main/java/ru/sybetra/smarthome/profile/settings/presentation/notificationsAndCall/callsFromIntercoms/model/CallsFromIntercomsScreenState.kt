/*
 * Immutable state for the intercom call settings screen, holding loading and enabled flags, flat
 * lists, selection by flat id, and a pending delete confirmation.
 */
package ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall.callsFromIntercoms.model

import ru.sybetra.skudmodule.Models.FlatModel

/**
 * Defaults describe a fresh screen: not loading, calls enabled, nothing listed or selected, and no
 * delete dialog.
 */
data class CallsFromIntercomsScreenState(
    val isLoading: Boolean = false,
    val isCallsEnabled: Boolean = true,
    val flats: List<FlatModel> = emptyList(),
    val excludedFlats: List<FlatModel> = emptyList(),
    val selectedFlatIds: Set<String> = emptySet(),
    val flatSelection: Map<String, Boolean> = emptyMap(),
    val isDeleteDialogVisible: Boolean = false,
    val deletingFlatId: String? = null
)
