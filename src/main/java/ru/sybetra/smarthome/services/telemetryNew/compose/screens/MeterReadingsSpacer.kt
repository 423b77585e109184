/*
 * Adds a fixed 52 dp vertical gap that can only be placed as an item inside a lazy list, because
 * it extends LazyItemScope.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.MeterReadingsSpacer() {
    Spacer(Modifier.height(52.dp))
}
