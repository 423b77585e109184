package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.choose_network

import android.annotation.SuppressLint
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.BaseAddDeviceFragment
import ru.sybetra.smarthome.databinding.FragmentConnectViaQrChooseNetworkBinding
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate

/**
 * Lists the Wi-Fi networks the phone sees (named ones, once each); a tap asks for that network's
 * password.
 */
class ChooseNetworkFragment : BaseAddDeviceFragment(R.layout.fragment_connect_via_qr_choose_network) {

    private val binding by FragmentViewBindingDelegate(FragmentConnectViaQrChooseNetworkBinding::class.java, this)
    private val args: ChooseNetworkFragmentArgs by navArgs()

    private val adapter = ChooseNetworkAdapter { network ->
        findNavController().navigate(
            ChooseNetworkFragmentDirections.actionToEnterWifiPasswordFragment(args.cameraCatalog, args.camera, network)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBackButton(true)
        binding.rvNetworks.adapter = adapter
        binding.mbGoBack.setOnClickListener { findNavController().popBackStack() }
        showNetworks()
    }

    @SuppressLint("MissingPermission")
    private fun showNetworks() {
        val wifiManager = requireContext().applicationContext.getSystemService(WifiManager::class.java)
        val networks = runCatching { wifiManager?.scanResults.orEmpty() }.getOrDefault(emptyList())
            .filter { !it.SSID.isNullOrBlank() }
            .distinctBy { it.SSID }
            .map { WifiItem(it.BSSID.orEmpty(), it.SSID) }
        adapter.submitList(networks)
        binding.tvPlaceholderText.isVisible = networks.isEmpty()
    }
}
