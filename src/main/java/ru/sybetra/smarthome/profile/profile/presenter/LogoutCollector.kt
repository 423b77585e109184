/*
 * Handles logout results emitted by a flow: true sends the fragment to the splash destination, and
 * false shows a toast with the generic error string.
 */
package ru.sybetra.smarthome.profile.profile.presenter

import kotlinx.coroutines.flow.FlowCollector
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.navigateToSplash

internal class LogoutCollector(
    private val fragment: ProfileFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.navigateToSplash()
        } else {
            UtilsUI.coolToast(fragment.getString(R.string.error))
        }
    }
}
