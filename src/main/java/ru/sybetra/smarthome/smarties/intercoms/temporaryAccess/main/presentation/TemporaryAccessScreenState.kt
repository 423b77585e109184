package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.presentation

import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.TemporaryAccess

/**
 * The temporary links of the user and whether they are being (re)loaded.
 */
data class TemporaryAccessScreenState(
    val temporaryAccesses: List<TemporaryAccess> = emptyList(),
    val isLoading: Boolean = false,
)
