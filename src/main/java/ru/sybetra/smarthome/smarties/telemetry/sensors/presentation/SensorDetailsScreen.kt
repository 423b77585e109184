/*
 * Draws a sensor's state, or a progress indicator while the state is null. The screen shows an
 * editable name, the location, the title with a relay switch, and the events. The edited name is
 * local state, and only a non-blank name that differs from the title shows a save button that
 * sends it to onRename. The switch reports the new value to onSwitch but stays bound to
 * sensor.state, so it flips only when a new state arrives.
 */
package ru.sybetra.smarthome.smarties.telemetry.sensors.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.R
import ru.sybetra.telemetrymodule.newtelemetry.models.sensors.SensorState

/**
 * A sensor's live state from the sensors socket: its title and place, a switch for its relay (state 1 is
 * on) and its latest events; the title can be renamed. Until the first state arrives a progress shows.
 */
@Composable
fun SensorDetailsScreen(
    sensor: SensorState?,
    onSwitch: (Boolean) -> Unit,
    onRename: (String) -> Unit,
) {
    // The early return keeps every later line from reading a null sensor.
    if (sensor == null) {
        CircularProgressIndicator(modifier = Modifier.padding(32.dp))
        return
    }
    // Keyed by the title, so the field resets when a new state brings another title and survives
    // recreation while the title stays the same.
    var name by rememberSaveable(sensor.title) { mutableStateOf(sensor.title) }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true, modifier = Modifier.fillMaxWidth())
        // Example: with title "Kitchen", a field holding "Kitchen" or "  " shows no button, and
        // "Hall" shows it.
        if (name.isNotBlank() && name != sensor.title) {
            TextButton(onClick = { onRename(name) }) { Text(stringResource(R.string.save)) }
        }
        Text(text = sensor.location)
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(text = sensor.title, modifier = Modifier.weight(1f))
            Switch(checked = sensor.state == 1, onCheckedChange = onSwitch)
        }
        // Each event is shown as its toString text, in list order.
        sensor.events.forEach { event -> Text(text = event.toString()) }
    }
}
