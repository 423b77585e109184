/*
 * Shows each device that has temperature notification bounds, with a title and a text summary of
 * those bounds. setData swaps in a new list and redraws every row. Each bind looks up the current
 * device by id for its title and forwards row clicks to clickListener.
 */
package ru.sybetra.smarthome.services.smartHome.Thermo.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemThermoNotificationBinding
import ru.sybetra.smarthomemodule.HomeManager
import ru.sybetra.smarthomemodule.Models.Device

class ThermoNotifRVAdapter(
    val clickListener: onClickItem,
) : RecyclerView.Adapter<ThermoNotifViewHolder>() {

    /**
     * Replaced as a whole by setData; bind positions index straight into it, so it must not change
     * without a notify.
     */
    private var dataList: List<Device> = emptyList()

    interface onClickItem{
        fun OnClick(model: Device)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThermoNotifViewHolder {
        val binding = ItemThermoNotificationBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ThermoNotifViewHolder(binding)
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * A null list keeps the previous data, but every row is still redrawn.
     */
    fun setData(newList: List<Device>?) {
        if (newList != null) {
            dataList = newList
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ThermoNotifViewHolder, position: Int) {
        val item = dataList[position]
        // The title comes from the device registry, not from the list item. When name is null,
        // deviceReadableName is used.
        val device = HomeManager.get().withDevices().getDeviceById(item.id)

        holder.binding.title.text = device.name ?: device.deviceReadableName

        // -999 marks an unset temperature bound
        if(item.tempMin == -999.0f && item.tempMax == -999.0f){
            holder.binding.description.text = ""
        } else if(item.tempMin > -999 && item.tempMax > -999){
            holder.binding.description.text = holder.binding.root.context
                .getString(R.string.temp_notif_min_max)
                .replace("%min", item.tempMin.toString())
                .replace("%max", item.tempMax.toString())

        } else if(item.tempMin == -999.0f){
            holder.binding.description.text = holder.binding.root.context
                .getString(R.string.temp_notif_max)
                .replace("%max", item.tempMax.toString())
        }
        else if(item.tempMax == -999.0f){
            holder.binding.description.text = holder.binding.root.context
                .getString(R.string.temp_notif_min)
                .replace("%min", item.tempMin.toString())
        }

        holder.apply {
            binding.root.setOnClickListener {
                // The listener gets the list item, not the device looked up from the registry.
                clickListener.OnClick(item)
            }
        }
    }
}
