/*
 * Immutable UI state for the keys list: the keys to display.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.keysList.presentation

import ru.sybetra.skudmodule.Models.SkudKey

data class KeysListScreenState(
    val keys: List<SkudKey>,
)
