/*
 * Collects a camera's MAC, title, tariff and time zone, then asks the camera agent to create it.
 * onViewCreated fills the form from the "camera" argument when there is one, wires the listeners
 * and starts loadTariffs. When that load succeeds, it fills the tariff dropdown and shows any
 * tariff already chosen. The listeners, the tariff load and addCamera share the fields
 * chosenTariff and timezone, and addCamera reads them when the next button is pressed. Both
 * network calls run in the view lifecycle scope, so they are cancelled when the view is destroyed.
 */
package ru.sybetra.smarthome.access.cameras.addCamera.fragments

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.dalmevia.camagentmodule.CamAgentManager
import ru.dalmevia.camagentmodule.models.Device
import ru.dalmevia.camagentmodule.models.DeviceType
import ru.dalmevia.camagentmodule.models.TariffCamera
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.AddCameraIntercomActivity
import ru.sybetra.smarthome.databinding.FragmentUcamsAddCameraBinding
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.navigateToChooseTimeZoneFragment
import ru.sybetra.smarthome.navigateToMainAccessFromAddCamera

/**
 * Adds a camera by its MAC address: name, tariff and time zone, then the camera agent creates it
 * and the access tab opens on the cameras. A camera passed in ("camera") fills the form; Wi-Fi
 * cameras connect through the add-camera wizard's Wi-Fi QR.
 */
class UcamsAddCameraFragment : Fragment(R.layout.fragment_ucams_add_camera) {

    private val binding by FragmentViewBindingDelegate(FragmentUcamsAddCameraBinding::class.java, this)
    /**
     * Tariffs from the last successful load, in the same order as the dropdown adapter built from
     * them, because the item click listener indexes into this list by position.
     */
    private var tariffs: List<TariffCamera> = emptyList()
    /**
     * Stays null until a tariff is picked or taken from the passed camera; addCamera sends nothing
     * while it is null.
     */
    private var chosenTariff: TariffCamera? = null
    private var timezone: String? = null

    /**
     * Read from the arguments again on each access; null when no camera was passed.
     */
    private val camera: Device?
        get() = arguments?.let { BundleCompat.getParcelable(it, ARG_CAMERA, Device::class.java) }

    /**
     * Falls back to an empty string when there is no active user or token, and that string is what
     * the agent receives.
     */
    private val token: String
        get() = UserManager.get()?.activeUser?.tokenAccess.orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val camera = camera
        if (camera != null) {
            binding.teMac.setText(camera.mac)
            binding.teTitle.setText(camera.name)
            chosenTariff = camera.tariffCamera
            // Keeps a zone already chosen in this fragment instance, for example before the view
            // was recreated on return from the picker, instead of resetting it to the camera's
            // zone.
            timezone = timezone ?: camera.timeZone
        }
        binding.wifiConnectedView.isVisible = camera?.isWifiConnected == true
        binding.wifiTitle.text = camera?.ssid
        // Offered only for a passed camera that supports Wi-Fi but is not connected yet.
        binding.btnAddWifi.isVisible = camera != null && camera.isWifiSupport && !camera.isWifiConnected
        binding.btnAddWifi.setOnClickListener { AddCameraIntercomActivity.start(requireContext()) }
        binding.etTimezone.setText(timezone)
        // Not focusable, so a tap runs the click listener that opens the picker instead of the
        // keyboard.
        binding.etTimezone.isFocusable = false
        binding.etTimezone.setOnClickListener {
            // The picker gets the current zone, and its answer is stored in the field as well as
            // shown, because addCamera reads the field and not the text.
            navigateToChooseTimeZoneFragment(prevTimezone = timezone) { chosen ->
                timezone = chosen
                binding.etTimezone.setText(chosen)
            }
        }
        // getOrNull leaves chosenTariff null rather than throwing if the position falls outside
        // tariffs.
        binding.teTariff.setOnItemClickListener { _, _, position, _ -> chosenTariff = tariffs.getOrNull(position) }
        binding.btnNext.setOnClickListener { addCamera() }
        loadTariffs()
    }

    private fun loadTariffs() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The passed camera's number scopes the tariff query; without a camera an empty number
            // is sent.
            CamAgentManager.instance.getTariffs(token, DeviceType.CAMERA, camera?.number.orEmpty())
                .onSuccess { device ->
                    tariffs = device.availableTariffCameras
                    binding.teTariff.setAdapter(
                        ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, tariffs.map { it.name })
                    )
                    // Passing false to setText shows the current tariff's name without filtering
                    // the dropdown's list by it.
                    chosenTariff?.let { current -> binding.teTariff.setText(current.name, false) }
                }
                .onFailure { showMessage(it.message) }
        }
    }

    private fun addCamera() {
        val mac = binding.teMac.unMaskedText
        val tariff = chosenTariff
        // A blank MAC or no tariff stops here with the dev_not_found message, and no request is
        // made.
        if (mac.isBlank() || tariff == null) {
            showMessage(getString(R.string.dev_not_found))
            return
        }
        // Edits a copy of the passed camera, keeping its other fields, or starts from a new Device
        // of camera type.
        val device = (camera ?: Device(type = DeviceType.CAMERA)).copy(
            mac = mac,
            name = binding.teTitle.text?.toString(),
            tariffCamera = tariff,
            timeZone = timezone,
        )
        // Disabled while the request runs so repeated taps send no duplicates; it is re-enabled
        // only on failure, since success leaves the screen.
        binding.btnNext.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            CamAgentManager.instance.createDevice(token, device)
                .onSuccess { navigateToMainAccessFromAddCamera() }
                .onFailure {
                    binding.btnNext.isEnabled = true
                    showMessage(it.message)
                }
        }
    }

    private fun showMessage(message: String?) {
        // A null message, as from an exception that carries none, falls back to network_error.
        Toast.makeText(requireContext(), message ?: getString(R.string.network_error), Toast.LENGTH_SHORT).show()
    }

    private companion object {
        const val ARG_CAMERA = "camera"
    }
}
