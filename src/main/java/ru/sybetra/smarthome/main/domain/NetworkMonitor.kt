/*
 * Exposes network availability as a flow whose values may be null.
 */
package ru.sybetra.smarthome.main.domain

import kotlinx.coroutines.flow.Flow

interface NetworkMonitor {
    val isNetworkAvailable: Flow<Boolean?>
}
