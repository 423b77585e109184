/*
 * Immutable snapshot of a loading flag and store groups, defaulting to not loading with no groups.
 */
package ru.sybetra.smarthome.main.presentation.mvi

import ru.sybetra.smarthome.smartieStore.presentation.model.SmartieStoreGroupUi

data class SmartieStoreState(
    val isLoading: Boolean = false,
    val smartieStoreGroups: List<SmartieStoreGroupUi> = emptyList()
)
