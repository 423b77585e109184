/*
 * Shows the chosen network's name and keeps next disabled until the password field holds at least
 * one character. On next, it stores the network name and password on the host
 * AddCameraIntercomActivity, when that is the host. It then navigates to the QR step with the
 * catalog, camera, network name and password as arguments. The stored values and the navigation
 * arguments come from the same field at the same moment.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.enter_password

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.AddCameraIntercomActivity
import ru.sybetra.smarthome.access.addNewDevice.presentation.BaseAddDeviceFragment
import ru.sybetra.smarthome.databinding.FragmentEnterWifiPasswordBinding
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate

/**
 * Asks the password of the chosen Wi-Fi network; next shows the QR holding network and password.
 */
class EnterWifiPasswordFragment : BaseAddDeviceFragment(R.layout.fragment_enter_wifi_password) {

    private val binding by FragmentViewBindingDelegate(FragmentEnterWifiPasswordBinding::class.java, this)
    private val args: EnterWifiPasswordFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBackButton(true)
        binding.tvTitle.text = args.networkName
        // doAfterTextChanged reacts only to later edits, so the starting state is set here by
        // hand.
        binding.mbNext.isEnabled = false
        // Any non-empty text enables next, even a single character. Clearing the field disables it
        // again.
        binding.etPassword.doAfterTextChanged { binding.mbNext.isEnabled = !it.isNullOrEmpty() }
        binding.mbNext.setOnClickListener {
            (activity as? AddCameraIntercomActivity)?.apply {
                wifiSsid = args.networkName
                // Inside apply the receiver is the activity, whose own binding property would
                // shadow the fragment's. The qualified this@EnterWifiPasswordFragment makes sure
                // the password is read from this screen's field.
                wifiPassword = this@EnterWifiPasswordFragment.binding.etPassword.text?.toString().orEmpty()
            }
            // The password also travels as a navigation argument. The next screen can then read it
            // from its own arguments, as well as from the activity's wifiPassword.
            findNavController().navigate(
                EnterWifiPasswordFragmentDirections.actionToDisplayWifiQrFragment(
                    args.cameraCatalog,
                    args.camera,
                    args.networkName,
                    binding.etPassword.text?.toString().orEmpty(),
                )
            )
        }
    }
}
