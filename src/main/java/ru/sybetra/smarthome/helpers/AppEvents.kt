/*
 * Holds one process-wide shared flow that both emits and delivers AppEvent values.
 */
package ru.sybetra.smarthome.helpers

import kotlinx.coroutines.flow.MutableSharedFlow

object AppEvents {
    val events = MutableSharedFlow<AppEvent>()
}
