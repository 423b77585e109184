/*
 * Shows WifiItem rows in a RecyclerView, using itemCallback to diff list updates, inflating one
 * ItemWifiNetworkBinding per holder and reporting a tapped row through onWifiClick.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.choose_network

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.sybetra.smarthome.databinding.ItemWifiNetworkBinding

class ChooseNetworkAdapter(
    private val onWifiClick: (String) -> Unit,
) : ListAdapter<WifiItem, WifiViewHolder>(itemCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): WifiViewHolder {
        val binding = ItemWifiNetworkBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return WifiViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WifiViewHolder, position: Int) {
        // Only the row's name is passed to the holder and to onWifiClick, so the bssid never
        // leaves the adapter. Each click lambda captures the name bound at this position.
        getItem(position).name.let { network ->
            holder.bind(network) { onWifiClick(network) }
        }
    }
}
