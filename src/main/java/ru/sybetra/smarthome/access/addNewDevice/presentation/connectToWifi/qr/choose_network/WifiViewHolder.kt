/*
 * Binds one network-name row to its click callback. It also provides the DiffUtil callback that
 * treats two list items as the same row by BSSID and compares their contents by equality.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.choose_network

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.databinding.ItemWifiNetworkBinding

/**
 * A row of the Wi-Fi network list: the network name, clickable.
 */
class WifiViewHolder(private val binding: ItemWifiNetworkBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(network: String, onClick: () -> Unit) {
        binding.tvTitle.text = network
        // The listener is set again on every bind, so a recycled row calls the callback of the
        // item it now shows.
        binding.root.setOnClickListener { onClick() }
    }
}

internal val itemCallback = object : DiffUtil.ItemCallback<WifiItem>() {
    // Two items count as the same row when their BSSIDs match. This includes items whose BSSID was
    // empty.
    override fun areItemsTheSame(oldItem: WifiItem, newItem: WifiItem) = oldItem.bssid == newItem.bssid

    override fun areContentsTheSame(oldItem: WifiItem, newItem: WifiItem) = oldItem == newItem
}
