/*
 * Lays out the correction form as one column: a title, the meter name and serial, the readings
 * field, one row per photo with a remove button, an add-photo button and Send. The typed text is
 * kept in rememberSaveable state and parsed again on each recomposition. The photos, the sending
 * flag and all actions come from the caller.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.correction.presentation

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.R

/**
 * Asks for a correction of a meter's readings: the readings the user sees on the meter and up to two
 * photos of it. Send is enabled once the typed readings parse as a number.
 */
@Composable
fun MeterCorrectionScreen(
    meterName: String,
    serialNumber: String,
    photoUris: List<Uri>,
    isSending: Boolean,
    onAddPhoto: () -> Unit,
    onRemovePhoto: (index: Int) -> Unit,
    onSend: (readings: Double) -> Unit,
) {
    // Kept as text rather than a number, so partial input such as "12," stays in the field;
    // rememberSaveable keeps it across configuration changes.
    var readings by rememberSaveable { mutableStateOf("") }
    // A comma is read as the decimal point. "123,5" becomes 123.5, while "" or "12,3,4" give null
    // and keep Send disabled.
    val value = readings.replace(',', '.').toDoubleOrNull()
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(text = stringResource(R.string.meter_correction))
        Text(text = "$meterName · $serialNumber")
        OutlinedTextField(
            value = readings,
            onValueChange = { readings = it },
            label = { Text(stringResource(R.string.meter_readings_title)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // Each row passes its position to onRemovePhoto, so the caller removes by index in the
        // list it supplied.
        photoUris.forEachIndexed { index, uri ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Shows the URI's last path segment, or the whole URI when it has none.
                Text(text = uri.lastPathSegment ?: uri.toString(), modifier = Modifier.weight(1f))
                TextButton(onClick = { onRemovePhoto(index) }) { Text("✕") }
            }
        }
        OutlinedButton(onClick = onAddPhoto, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.add_photo))
        }
        Button(
            onClick = { value?.let(onSend) },
            enabled = value != null && !isSending,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // While sending, the progress indicator takes the label's place.
            if (isSending) CircularProgressIndicator() else Text(stringResource(R.string.save))
        }
    }
}
