/*
 * Routes of the camera player's settings screens (time zone picker, detection zones), moved here
 * from NavigationAccess.kt unchanged, so that NavigationAccess.kt does not wait for the player and
 * the player does not wait for the access screens that NavigationAccess.kt routes.
 */
package ru.sybetra.smarthome

import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResultListener
import ru.sybetra.smarthome.access.cameras.addCamera.fragments.ChooseTimeZoneFragment
import ru.sybetra.smarthome.player.PlayerLiveFragment
import ru.sybetra.smarthome.player.camera_analytics.CameraDetectionZonesFragment

fun PlayerLiveFragment.replaceWithTimezoneFragment(onTimezoneSelected: (String) -> Unit) {
    // The keys must match the ones in navigateToChooseTimeZoneFragment, because both paths read
    // the result from the same ChooseTimeZoneFragment.
    setFragmentResultListener("chosen_timezone_request_key") { _, bundle ->
        val chosenTimezone: String = bundle.getString("chosen_timezone_bundle_key").orEmpty()
        onTimezoneSelected.invoke(chosenTimezone)
    }
    // The timezone picker is shown on top of the player, which stays in the back stack hidden
    parentFragmentManager.beginTransaction()
        .hide(this)
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        .add(
            R.id.rootView,
            ChooseTimeZoneFragment.newInstance(),
        )
        .addToBackStack(null)
        .commit()
}

fun PlayerLiveFragment.replaceWithDetectionZonesFragment(
    previewURL: String,
) {
    // This uses the same hide-and-add pattern as the timezone picker. Back pops this transaction,
    // removes the zones fragment and shows the player again with its state kept.
    parentFragmentManager.beginTransaction()
        .hide(this)
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        .add(
            R.id.rootView,
            CameraDetectionZonesFragment.newInstance(previewURL)
        )
        .addToBackStack(null)
        .commit()
}
