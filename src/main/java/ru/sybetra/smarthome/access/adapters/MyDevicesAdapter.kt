/*
 * Shows Device objects as large buttons, each with the device name, a fixed caption and a fixed
 * icon. A tap on a row passes that Device to the constructor callback. setData replaces the whole
 * list and redraws every row.
 */
package ru.sybetra.smarthome.access.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dalmevia.camagentmodule.models.Device
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ViewLinearButtonBigBinding

class MyDevicesAdapter(private val onDeviceClick: (Device) -> Unit) : RecyclerView.Adapter<MyDevicesAdapter.IntercomViewHolder>() {
    /**
     * Read by position in onBindViewHolder. It is public and mutable, so a change made without
     * setData or a notify call is not reflected in the shown rows.
     */
    var intercoms: MutableList<Device> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntercomViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewLinearButtonBigBinding.inflate(inflater, parent, false)
        return IntercomViewHolder(binding)
    }

    inner class IntercomViewHolder(val binding: ViewLinearButtonBigBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: IntercomViewHolder, position: Int) {
        val intercomObject = intercoms[position]
        with(holder.binding) {
            tvText.text = intercomObject.name
            tvDescription.text = root.context.getString(R.string.added_by_mac)
            ivIcon.setImageResource(R.drawable.ic_service_device)
            // The listener captures the Device bound here, so a recycled view reports the item it
            // was last bound to.
            root.setOnClickListener { onDeviceClick.invoke(intercomObject) }
        }
    }

    override fun getItemCount(): Int {
        return intercoms.size
    }

    fun setData(intercoms: MutableList<Device>) {
        this.intercoms = intercoms
        notifyDataSetChanged()
    }
}
