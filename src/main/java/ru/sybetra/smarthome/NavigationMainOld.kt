/*
 * Routes of older screens (the old SMS log-in, services/telemetryNew, services/skud), moved here from
 * NavigationMain.kt unchanged. Those screens are older copies kept out of the build; their current
 * routes are in navigation/NavigationTelemetry.kt and NavigationRoot.kt.
 */
package ru.sybetra.smarthome

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.model.MarketPlaceItem
import ru.sybetra.smarthome.services.skud.SkudFragment
import ru.sybetra.smarthome.services.telemetryNew.addresses.ChangeAddressFragment
import ru.sybetra.smarthome.services.telemetryNew.compose.states.PeriodParameters
import ru.sybetra.smarthome.services.telemetryNew.fragments.MeterReadingsFragment
import ru.sybetra.smarthome.services.telemetryNew.fragments.NewTelemetryFragment
import ru.sybetra.smarthome.splash.presenter.SplashSmsAuthFragment

/**
 * Args are null, so the main screen gets no arguments from this route.
 */
fun SplashSmsAuthFragment.navigateToMainFragment() {
    findMasterNavController()
        .navigate(R.id.action_splashSmsAuthFragment_to_mainFragment, null)
}

/**
 * Global action, so it resolves from whatever destination the master controller is on.
 */
fun NewTelemetryFragment.navigateToDeviceDetailsFragment(
    sensorId: Int
) {
    findMasterNavController()
        .navigate(
            resId = R.id.action_global_deviceDetailsFragment,
            args = bundleOf(
                "sensor_id" to sensorId
            )
        )
}

/**
 * The action is declared from mainFragment, so the master controller's current destination must be
 * one where this action id resolves.
 */
fun NewTelemetryFragment.navigateToMeterReadingsFragment(meterId: Int) {
    findMasterNavController()
        .navigate(
            R.id.action_mainFragment_to_meterReadingsFragment,
            bundleOf(
                "meter_id" to meterId
            )
        )
}

/**
 * Only the name and serial number are passed; the correction screen gets no meter id.
 */
fun MeterReadingsFragment.navigateToMeterCorrectionFragment(
    name: String,
    serialNumber: String
) {
    findMasterNavController()
        .navigate(
            resId = R.id.action_global_meterCorrectionFragment,
            args = bundleOf(
                "meter_name" to name,
                "meter_serial_number" to serialNumber
            )
        )
}

/**
 * Uses the same "meter_id" key as the other meter routes.
 */
fun MeterReadingsFragment.navigateToChangeAddressFragment(
    meterId: Int
) {
    findMasterNavController()
        .navigate(
            R.id.action_meterReadingsFragment_to_changeAddressFragment,
            bundleOf(
                "meter_id" to meterId
            )
        )
}

/**
 * The new-address screen gets no arguments, not even the meter id this screen received.
 */
fun ChangeAddressFragment.navigateToAddNewAddressFragment() {
    findMasterNavController()
        .navigate(
            R.id.action_changeAddressFragment_to_addNewAddressFragment
        )
}

/**
 * Same "meter_id" key as the other meter routes.
 */
fun MeterReadingsFragment.navigateToChangeResourceFragment(meterId: Int) {
    findMasterNavController()
        .navigate(
            R.id.action_meterReadingsFragment_to_changeResourceFragment,
            bundleOf(
                "meter_id" to meterId
            )
        )
}

/**
 * bundleOf accepts only types a Bundle can hold, so PeriodParameters must be Parcelable or
 * Serializable, or this call throws.
 */
fun MeterReadingsFragment.navigateToSetPeriodForChartFragment(periodParameters: PeriodParameters) {
    findMasterNavController()
        .navigate(
            R.id.action_meterReadingsFragment_to_setPeriodForChartFragment,
            bundleOf(
                "period_parameters" to periodParameters
            )
        )
}

/**
 * Uses the local NavController, so the dialog action must be in the graph that hosts SkudFragment.
 * bundleOf stores an ArrayList as Serializable, so the items must be serializable.
 */
fun SkudFragment.navigateToMarkerPlaceDialog(data: ArrayList<MarketPlaceItem>) {
    findNavController()
        .navigate(
            resId = R.id.action_global_intercomShareKeyPurchaseOptionsDialog,
            args = bundleOf(
                "dialog_key_purchase_marketplaces" to data
            )
        )
}
