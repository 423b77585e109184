/*
 * Lists the account's authorized devices (sessions): this device first, then the others, and the
 * change-password button when the provider allows it. Tapping another device asks whether to end
 * its session; "terminate other sessions" ends all of them. Each change reloads the list.
 */
package ru.sybetra.smarthome.profile.active_devices.presenter

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Helpers.Utils
import ru.sybetra.authmodule.Models.active_devices.AuthorizedDevice
import ru.sybetra.authmodule.Models.active_devices.AuthorizedDevicesResponse
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentActiveDevicesControlBinding
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.navigateToChangePassword
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.profile.active_devices.presenter.adapters.ChangePasswordButton
import ru.sybetra.smarthome.profile.active_devices.presenter.adapters.CurrentDevice
import ru.sybetra.smarthome.profile.active_devices.presenter.adapters.DeskImage
import ru.sybetra.smarthome.profile.active_devices.presenter.adapters.DeviceControlAdapter
import ru.sybetra.smarthome.profile.active_devices.presenter.adapters.DeviceControlItemDataUI
import ru.sybetra.smarthome.profile.active_devices.presenter.adapters.OtherActiveDevice

class ActiveDevicesControlFragment : BaseFragment(R.layout.fragment_active_devices_control) {

    private val binding by FragmentViewBindingDelegate(FragmentActiveDevicesControlBinding::class.java, this)

    /**
     * The sessions other than this device, as of the last successful load. Terminating other
     * sessions sends this list, so it matches what was last shown.
     */
    private var otherDevices: List<AuthorizedDevice> = emptyList()

    /**
     * Row clicks are routed back to this fragment's dialog, terminate and navigation methods.
     */
    private val adapter = DeviceControlAdapter(
        onClickTerminateOtherSessions = { terminateOtherSessions() },
        onDeviceClick = { askToEndSession(it) },
        onPasswordChangeClick = { navigateToChangePassword() },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener { popUp() }
            rvDevices.layoutManager = LinearLayoutManager(requireContext())
            rvDevices.adapter = adapter
            swipeRefresher.setOnRefreshListener { loadDevices() }
        }
        // Initial load. Pulling to refresh repeats it.
        loadDevices()
    }

    private fun loadDevices() {
        // Without an active user, no request is made and the refresh spinner is left as it is.
        val token = UserManager.get()?.activeUser?.tokenAccess ?: return
        UserManager.get().getAuthorizedDevices(token, object : Callback.AuthorizedDevicesResult {
            // Both outcomes go through onUi. A failure only stops the spinner and keeps the
            // previous list.
            override fun onSuccess(response: AuthorizedDevicesResponse) = onUi { showDevices(response.devices) }

            override fun onFail(code: Int, cause: String) = onUi { binding.swipeRefresher.isRefreshing = false }
        })
    }

    private fun showDevices(devices: List<AuthorizedDevice>) {
        binding.swipeRefresher.isRefreshing = false
        // This device is recognised by the UUID the auth module gives it. Its server entry is kept
        // out of the others.
        val thisDeviceId = Utils.getDeviceUUID(requireContext())
        otherDevices = devices.filter { it.id != thisDeviceId }
        // When the server list lacks this device, the phone's model name is used as its title.
        val thisDeviceTitle = devices.firstOrNull { it.id == thisDeviceId }?.definitiveTitle ?: Build.MODEL

        // Row order is: picture, this device's card with a flag for whether any other session
        // exists, the other sessions, then the optional password row.
        val items = mutableListOf<DeviceControlItemDataUI>(DeskImage, CurrentDevice(thisDeviceTitle, otherDevices.isNotEmpty()))
        // The first and last other devices are flagged so their rows can round the group's top and
        // bottom. A single device gets both flags.
        otherDevices.forEachIndexed { index, device ->
            items += OtherActiveDevice(device, index == 0, index == otherDevices.lastIndex)
        }
        val user = UserManager.get().activeUser
        // Added only when the provider is found and allows password changes. A missing provider
        // leaves the row out.
        if (user != null && UserManager.get().getProviderById(user.providerId)?.isUserCanChangePassword == true) {
            items += ChangePasswordButton
        }
        adapter.submitList(items)
    }

    private fun askToEndSession(device: AuthorizedDevice) {
        // The request is sent only after confirmation. Cancel just closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(device.definitiveTitle)
            .setMessage(R.string.active_devices_end_session_question)
            .setPositiveButton(R.string.active_devices_end_session) { _, _ -> endSession(device) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun endSession(device: AuthorizedDevice) {
        val token = UserManager.get()?.activeUser?.tokenAccess ?: return
        // Ends one session by its device id. The list reloads afterwards, whatever the result.
        UserManager.get().unauthorizeDevice(token, device.id, reloadAfter())
    }

    private fun terminateOtherSessions() {
        val token = UserManager.get()?.activeUser?.tokenAccess ?: return
        // Sends the other devices from the last load, not a fresh list.
        UserManager.get().terminateAllOtherSessions(token, otherDevices, reloadAfter())
    }

    /**
     * Success and failure both reload, so after any attempt the screen shows the server's current
     * sessions.
     */
    private fun reloadAfter() = object : Callback.CallbackU {
        override fun OnSuccess() = onUi { loadDevices() }

        override fun OnFail(code: Int, cause: String) = onUi { loadDevices() }
    }

    // The callbacks come on the network queue's thread; the views are touched only while shown.
    private fun onUi(action: () -> Unit) {
        // activity is null after detach, which makes a late callback do nothing. The view check
        // drops results that arrive after the views are destroyed.
        activity?.runOnUiThread { if (view != null) action() }
    }
}
