/*
 * Navigation helpers for the telemetry screens, all going through the controller from
 * findMasterNavController with generated Directions actions that carry typed arguments. From the
 * main screen they open meter readings or sensor details. From readings they open the correction,
 * address, resource and chart-period screens, and the address screen leads on to adding a new
 * address. Only the readings route listens for a result, which lets the main screen run its update
 * callback.
 */
package ru.sybetra.smarthome.navigation

import androidx.fragment.app.setFragmentResultListener
import ru.sybetra.smarthome.findMasterNavController
import ru.sybetra.smarthome.smarties.telemetry.main.presentation.TelemetryMainFragment
import ru.sybetra.smarthome.smarties.telemetry.main.presentation.TelemetryMainFragmentDirections
import ru.sybetra.smarthome.smarties.telemetry.meters.addresses.changeAddress.presentation.ChangeAddressFragment
import ru.sybetra.smarthome.smarties.telemetry.meters.addresses.changeAddress.presentation.ChangeAddressFragmentDirections
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.MeterReadingsFragment
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.MeterReadingsFragmentDirections
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.PeriodParameters

fun TelemetryMainFragment.navigateToMeterReadingsFragment(meterId: Int, onUpdateRequired: () -> Unit) {
    // Registered before navigating, so a result posted under "telemetry_devices_update_key" calls
    // onUpdateRequired. The bundle content is discarded, and a repeat call replaces the listener.
    setFragmentResultListener("telemetry_devices_update_key") { _, _ ->
        onUpdateRequired()
    }
    // apply only scopes the call to the controller, and its return value is unused.
    findMasterNavController().apply {
        navigate(
            TelemetryMainFragmentDirections.actionTelemetryMainFragmentToMeterReadingsFragment(
                meterId
            ),
        )
    }
}

fun MeterReadingsFragment.navigateToMeterCorrectionFragment(name: String, serialNumber: String) {
    findMasterNavController().apply {
        // serialNumber is passed first and name second, the reverse of this function's own
        // parameter order.
        navigate(
            MeterReadingsFragmentDirections.actionMeterReadingsFragmentToMeterCorrectionFragment(
                serialNumber, name
            ),
        )
    }
}

/**
 * Passes meterId unchanged, and the same id also feeds the resource route below.
 */
fun MeterReadingsFragment.navigateToChangeAddressFragment(meterId: Int) {
    findMasterNavController().apply {
        navigate(
            MeterReadingsFragmentDirections.actionMeterReadingsFragmentToChangeAddressFragment
            (meterId),
        )
    }
}

/**
 * The action takes no arguments, so the generated call is empty.
 */
fun ChangeAddressFragment.navigateToAddNewAddressFragment() {
    findMasterNavController().apply {
        navigate(
            ChangeAddressFragmentDirections.actionChangeAddressFragmentToAddNewAddressFragment(
            ),
        )
    }
}

fun MeterReadingsFragment.navigateToChangeResourceFragment(meterId: Int) {
    findMasterNavController().apply {
        navigate(
            MeterReadingsFragmentDirections.actionMeterReadingsFragmentToChangeResourceFragment(meterId),
        )
    }
}

/**
 * The whole PeriodParameters value is passed as a single typed argument.
 */
fun MeterReadingsFragment.navigateToSetPeriodForChartFragment(periodParameters: PeriodParameters) {
    findMasterNavController().apply {
        navigate(
            MeterReadingsFragmentDirections.actionMeterReadingsFragmentToSetPeriodForChartFragment(
                periodParameters
            ),
        )
    }
}

/**
 * Unlike the readings route, no result listener is set, so returning from sensor details triggers
 * no update callback.
 */
fun TelemetryMainFragment.navigateToSensorDetailsFragment(sensorId: Int) {
    findMasterNavController().apply {
        navigate(
            TelemetryMainFragmentDirections.actionTelemetryMainFragmentToSensorDetailsFragment(
                sensorId
            ),
        )
    }
}
