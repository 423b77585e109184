/*
 * Shows each device's temperature-notification settings as a RecyclerView row. setData swaps the
 * list and redraws every row. Each bind looks up the device by id through HomeManager to get its
 * display name and builds a min/max description from string resources. A tap hands the row's
 * Device to clickListener.
 */
package ru.sybetra.smarthome.smarties.smartHome.Thermo.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemThermoNotificationBinding
import ru.sybetra.smarthomemodule.HomeManager
import ru.sybetra.smarthomemodule.Models.Device

class ThermoNotifRVAdapter(
    val clickListener: onClickItem
) : RecyclerView.Adapter<ThermoNotifViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setData is called. The list is only ever replaced
     * as a whole, never changed in place.
     */
    private var dataList: List<Device> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThermoNotifViewHolder {
        val binding = ItemThermoNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThermoNotifViewHolder(binding)
    }

    /**
     * A null list keeps the current data, but the full refresh still runs.
     */
    fun setData(newList: List<Device>?) {
        newList?.let { dataList = it }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ThermoNotifViewHolder, position: Int) {
        val rec = dataList[position]
        // The title is taken from the device that HomeManager returns for rec.id, not from rec
        // itself.
        val device = HomeManager.get().withDevices().getDeviceById(rec.id)
        // Falls back to deviceReadableName when name is null.
        holder.binding.title.text = device.name ?: device.deviceReadableName
        // -999 означает, что граница температуры не задана
        if (rec.tempMin == -999f && rec.tempMax == -999f){
            holder.binding.description.text = ""
        } else if (rec.tempMin > -999 && rec.tempMax > -999){
            // With tempMin 18.0 and tempMax 25.0, %min and %max are replaced by the Float strings
            // "18.0" and "25.0".
            val text = holder.binding.root.context.getString(R.string.temp_notif_min_max)
                .replace("%min", rec.tempMin.toString())
                .replace("%max", rec.tempMax.toString())
            holder.binding.description.text = text
        } else if (rec.tempMin == -999f){
            val text = holder.binding.root.context.getString(R.string.temp_notif_max)
                .replace("%max", rec.tempMax.toString())
            holder.binding.description.text = text
        } else if (rec.tempMax == -999f){
            val text = holder.binding.root.context.getString(R.string.temp_notif_min)
                .replace("%min", rec.tempMin.toString())
            holder.binding.description.text = text
        }
        // The listener is set again on every bind, so a recycled view reports the record it now
        // shows.
        holder.binding.root.setOnClickListener {
            clickListener.OnClick(rec)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun interface onClickItem{
        fun OnClick(model: Device)
    }
}
