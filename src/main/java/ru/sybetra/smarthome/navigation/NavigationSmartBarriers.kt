/*
 * Routes between the smart-barrier screens and the temporary-access flow. The calls mix the
 * fragment's own nav controller with the one from findMasterNavController, so each destination
 * must exist in the graph of the controller used. The create and delete routes register fragment
 * result listeners that turn a posted result into a callback.
 */
package ru.sybetra.smarthome.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.findMasterNavController
import ru.sybetra.smarthome.smarties.barriers.main.presentation.SmartBarrierFragment
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.BarrierTemporaryAccessFragment
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.BarrierTemporaryAccessFragmentDirections
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.select.SelectTemporaryAccessBarrierFragment

fun SmartBarrierFragment.navigateToSelectSmartBarrierFragment() {
    // A null bundle means the destination receives no arguments.
    findNavController().navigate(
        R.id.selectTemporaryBarrierFragment,
        null
    )
}

/**
 * Navigates by action id on the master controller and passes the barrier under "smart_barrier".
 */
fun SelectTemporaryAccessBarrierFragment.navigateToTemporaryAccessFragment(barrier: SmartBarrierUi) {
    findMasterNavController().navigate(
        R.id.action_selectBarrier_to_SmartBarrierTempAccessMainFragment,
        bundleOf(
            "smart_barrier" to barrier
        )
    )
}


internal fun BarrierTemporaryAccessFragment.navigateToCreateTemporaryAccessFragment(
    barrier: SmartBarrierUi,
    onSuccess: () -> Unit
) {
    val direction = BarrierTemporaryAccessFragmentDirections
        .actionTemporaryBarrierAccessMainFragmentToCreateTemporaryBarrierFragment(barrier)
    // Registered before navigating, so a result under "create_key" triggers onSuccess. The
    // contents of the result are discarded.
    setFragmentResultListener("create_key") { _, _ ->
        onSuccess()
    }
    findNavController().navigate(direction)
}

internal fun BarrierTemporaryAccessFragment.navigateToTemporaryAccessInfoFragment(onSuccess: () -> Unit){
    // Listens under "delete_temporary_key". The info screen gets no arguments from this call.
    setFragmentResultListener("delete_temporary_key") { _, _ ->
        onSuccess()
    }
    findNavController().navigate(R.id.infoTemporaryBarrierFragment)
}
