package ru.sybetra.smarthome.folders.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.sybetra.smarthome.compose.components.device.DeviceState
import ru.sybetra.smarthome.compose.components.device.telemetry.meter.ColdWaterMeter
import ru.sybetra.smarthome.compose.components.device.telemetry.meter.ElectricityMeter
import ru.sybetra.smarthome.compose.components.device.telemetry.meter.GasMeter
import ru.sybetra.smarthome.compose.components.device.telemetry.meter.HeatingMeter
import ru.sybetra.smarthome.compose.components.device.telemetry.meter.HotWaterMeter
import ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterValue
import ru.sybetra.smarthome.folders.domain.model.FolderDevice
import ru.sybetra.smarthome.folders.domain.model.TelemetryMeterType
import ru.sybetra.smarthome.folders.domain.model.TelemetrySensorType
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi.AllCityCameras
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi.Barrier
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi.Camera
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi.CityCamera
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi.Intercom
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi.TelemetryMeter
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi.TelemetrySensor

/**
 * UI form of a folder device: one Parcelable variant for each FolderDevice variant, with the same
 * fields. Barriers, intercoms and telemetry meters also carry the state their action shows.
 */
sealed interface FolderDeviceUi : Parcelable {
    val id: String

    @Parcelize
    data class Camera(
        override val id: String,
        val name: String,
        val address: String,
        val previewUrl: String,
        val isInactive: Boolean,
        val inactivityReason: String,
    ) : FolderDeviceUi

    @Parcelize
    data class Barrier(
        override val id: String,
        val name: String,
        val address: String,
        val previewUrl: String,
        val isInactive: Boolean,
        val inactivityReason: String,
        val cameraNumbers: List<String>,
        val moduleIds: List<Int>,
        val previews: List<PreviewUi>,
        val deviceState: DeviceState = DeviceState.DEFAULT,
    ) : FolderDeviceUi

    @Parcelize
    data class Intercom(
        override val id: String,
        val name: String,
        val address: String,
        val previewUrl: String,
        val isInactive: Boolean,
        val inactivityReason: String,
        val cameraNumber: String,
        val relays: List<RelayUi>,
        val deviceState: DeviceState = DeviceState.DEFAULT,
    ) : FolderDeviceUi

    @Parcelize
    data class CityCamera(
        override val id: String,
        val title: String,
        val address: String,
        val previewUrl: String,
        val longitude: Float,
        val latitude: Float,
    ) : FolderDeviceUi

    @Parcelize
    data class AllCityCameras(
        override val id: String,
    ) : FolderDeviceUi

    @Parcelize
    data class TelemetryMeter(
        override val id: String,
        val name: String,
        val address: String,
        val type: ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType,
        val value: String,
        val unit: String,
        val deviceState: DeviceState = DeviceState.DEFAULT,
    ) : FolderDeviceUi

    @Parcelize
    data class TelemetrySensor(
        override val id: String,
        val name: String,
        val address: String,
        val type: ru.sybetra.smarthome.compose.components.device.telemetry.sensor.TelemetrySensorType,
        val value: String,
        val unit: String,
    ) : FolderDeviceUi
}

/**
 * The value String.indexOf returns when the separator is absent.
 */
private const val INDEX_NOT_FOUND = -1

/**
 * The separator plus three digits after it, counted from the separator's index.
 */
private const val MAX_LENGTH_WITH_DECIMAL_SEPARATOR = 4

/**
 * Only a dot counts as the separator, so a value written with a comma is left whole.
 */
private const val DECIMAL_SEPARATOR = '.'

/**
 * Picks the UI variant with a when expression that has no else branch, so a new domain variant
 * fails to compile here until it gets its own branch.
 */
fun FolderDevice.toUi(): FolderDeviceUi {
    return when (this) {
        is FolderDevice.AllCityCameras -> {
            AllCityCameras(
                id = id,
            )
        }

        is FolderDevice.Camera -> {
            Camera(
                id = id,
                name = name,
                address = address,
                previewUrl = previewUrl,
                isInactive = isInactive,
                inactivityReason = inactivityReason,
            )
        }

        is FolderDevice.CityCamera -> {
            // City cameras carry a title and coordinates rather than a name and inactivity fields.
            CityCamera(
                id = id,
                title = title,
                address = address,
                previewUrl = previewUrl,
                longitude = longitude,
                latitude = latitude,
            )
        }

        is FolderDevice.Intercom -> {
            // Relays are converted element by element, and an empty list stays empty.
            Intercom(
                id = id,
                name = name,
                address = address,
                previewUrl = previewUrl,
                isInactive = isInactive,
                inactivityReason = inactivityReason,
                cameraNumber = cameraNumber,
                relays = relays.map { it.toUi() },
            )
        }

        is FolderDevice.TelemetryMeter -> {
            // Value and unit stay raw strings here; trimming happens only later in toMeterValue.
            TelemetryMeter(
                id = id,
                name = name,
                address = address,
                type = when (type) {
                    // Names match except ELECTRIC, which becomes ELECTRICITY; the when covers the
                    // whole enum, so a new domain constant must be mapped here.
                    TelemetryMeterType.HOT_WATER -> ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.HOT_WATER
                    TelemetryMeterType.COLD_WATER -> ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.COLD_WATER
                    TelemetryMeterType.ELECTRIC -> ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.ELECTRICITY
                    TelemetryMeterType.HEATING -> ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.HEATING
                    TelemetryMeterType.GAS -> ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.GAS
                    TelemetryMeterType.UNKNOWN -> ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.UNKNOWN
                },
                value = value,
                unit = unit,
            )
        }

        is FolderDevice.TelemetrySensor -> {
            TelemetrySensor(
                id = id,
                name = name,
                address = address,
                type = when (type) {
                    // Same pattern as the meter types: ELECTRIC becomes ELECTRICITY and the rest
                    // keep their names.
                    TelemetrySensorType.WATER -> ru.sybetra.smarthome.compose.components.device.telemetry.sensor.TelemetrySensorType.WATER
                    TelemetrySensorType.ELECTRIC -> ru.sybetra.smarthome.compose.components.device.telemetry.sensor.TelemetrySensorType.ELECTRICITY
                    TelemetrySensorType.WATER_LEAK -> ru.sybetra.smarthome.compose.components.device.telemetry.sensor.TelemetrySensorType.WATER_LEAK
                    TelemetrySensorType.UNKNOWN -> ru.sybetra.smarthome.compose.components.device.telemetry.sensor.TelemetrySensorType.UNKNOWN
                },
                value = value,
                unit = unit,
            )
        }

        is FolderDevice.Barrier -> {
            // Previews are converted one by one, while cameraNumbers and moduleIds are passed
            // through as they are.
            Barrier(
                id = id,
                name = name,
                address = address,
                previewUrl = previewUrl,
                isInactive = isInactive,
                inactivityReason = inactivityReason,
                cameraNumbers = cameraNumbers,
                moduleIds = moduleIds,
                previews = previews.map { it.toUi() }
            )
        }
    }
}

/**
 * Inverse of toUi: each UI variant goes back to the domain variant with the same fields, so a
 * field added on one side has to be added to both functions.
 */
fun FolderDeviceUi.toDomain(): FolderDevice {
    return when (this) {
        is AllCityCameras -> {
            FolderDevice.AllCityCameras(
                id = id,
            )
        }

        is Camera -> {
            FolderDevice.Camera(
                id = id,
                name = name,
                address = address,
                previewUrl = previewUrl,
                isInactive = isInactive,
                inactivityReason = inactivityReason,
            )
        }

        is CityCamera -> {
            FolderDevice.CityCamera(
                id = id,
                title = title,
                address = address,
                previewUrl = previewUrl,
                longitude = longitude,
                latitude = latitude,
            )
        }

        is Intercom -> {
            FolderDevice.Intercom(
                id = id,
                name = name,
                address = address,
                previewUrl = previewUrl,
                isInactive = isInactive,
                inactivityReason = inactivityReason,
                cameraNumber = cameraNumber,
                relays = relays.map { it.toDomain() },
            )
        }

        is TelemetryMeter -> {
            FolderDevice.TelemetryMeter(
                id = id,
                name = name,
                address = address,
                type = when (type) {
                    // Reverses the meter mapping, turning ELECTRICITY back into ELECTRIC.
                    ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.HOT_WATER -> TelemetryMeterType.HOT_WATER
                    ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.COLD_WATER -> TelemetryMeterType.COLD_WATER
                    ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.ELECTRICITY -> TelemetryMeterType.ELECTRIC
                    ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.HEATING -> TelemetryMeterType.HEATING
                    ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.GAS -> TelemetryMeterType.GAS
                    ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.UNKNOWN -> TelemetryMeterType.UNKNOWN
                },
                value = value,
                unit = unit
            )
        }

        is TelemetrySensor -> {
            FolderDevice.TelemetrySensor(
                id = id,
                name = name,
                address = address,
                type = when (type) {
                    // Reverses the sensor mapping, turning ELECTRICITY back into ELECTRIC.
                    ru.sybetra.smarthome.compose.components.device.telemetry.sensor.TelemetrySensorType.WATER -> TelemetrySensorType.WATER
                    ru.sybetra.smarthome.compose.components.device.telemetry.sensor.TelemetrySensorType.ELECTRICITY -> TelemetrySensorType.ELECTRIC
                    ru.sybetra.smarthome.compose.components.device.telemetry.sensor.TelemetrySensorType.WATER_LEAK -> TelemetrySensorType.WATER_LEAK
                    ru.sybetra.smarthome.compose.components.device.telemetry.sensor.TelemetrySensorType.UNKNOWN -> TelemetrySensorType.UNKNOWN
                },
                value = value,
                unit = unit,
            )
        }

        is Barrier -> {
            // Barrier previews are mapped back one by one, mirroring the toUi branch.
            FolderDevice.Barrier(
                id = id,
                name = name,
                address = address,
                previewUrl = previewUrl,
                isInactive = isInactive,
                inactivityReason = inactivityReason,
                cameraNumbers = cameraNumbers,
                moduleIds = moduleIds,
                previews = previews.map { it.toDomain() }
            )
        }
    }
}

/**
 * Builds the display component for a meter: it first shortens the reading, then chooses the meter
 * class from the type and passes the unit unchanged.
 */
fun FolderDeviceUi.TelemetryMeter.toMeterValue(): TelemetryMeterValue {
    // Position of the first dot, or INDEX_NOT_FOUND when the value has no fractional part.
    val dotInd = value.indexOf(DECIMAL_SEPARATOR)
    // Keeps at most three digits after the decimal separator
    val valueWithDecimalPlaces = if (dotInd == INDEX_NOT_FOUND) {
        value
    } else {
        // Cuts rather than rounds. For "12.34567" the dot is at 2, and take(6) gives "12.345". For
        // "12.5", take(6) exceeds the length and returns "12.5" whole.
        value.take(dotInd + MAX_LENGTH_WITH_DECIMAL_SEPARATOR)
    }
    // The when covers every meter type, so every result carries the shortened value and the
    // original unit.
    return when (type) {
        ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.HOT_WATER -> {
            HotWaterMeter(
                value = valueWithDecimalPlaces,
                unit = unit,
            )
        }

        ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.COLD_WATER -> {
            ColdWaterMeter(
                value = valueWithDecimalPlaces,
                unit = unit,
            )
        }

        ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.ELECTRICITY -> {
            ElectricityMeter(
                value = valueWithDecimalPlaces,
                unit = unit,
            )
        }

        ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.HEATING -> {
            HeatingMeter(
                value = valueWithDecimalPlaces,
                unit = unit,
            )
        }

        ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.GAS -> {
            GasMeter(
                value = valueWithDecimalPlaces,
                unit = unit,
            )
        }

        ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterType.UNKNOWN -> {
            HeatingMeter(
                value = valueWithDecimalPlaces,
                unit = unit,
            )
        }
    }
}

/**
 * Returns a copy holding the given state for barriers, intercoms and telemetry meters. Every other
 * variant, such as cameras and sensors, comes back as the same instance, untouched.
 */
fun FolderDeviceUi.copyWithState(
    deviceState: DeviceState
): FolderDeviceUi {
    return when (this) {
        is Barrier -> this.copy(deviceState = deviceState)
        is Intercom -> this.copy(deviceState = deviceState)
        is TelemetryMeter -> this.copy(deviceState = deviceState)
        else -> this
    }
}
