/*
 * Holds one row's binding. It writes only the title itself and leaves expansion to the adapter.
 * getContainer gives callers the chart area so they can fill it.
 */
package ru.sybetra.smarthome.services.smartHome.Thermo.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.databinding.ItemTermoBinding
import ru.sybetra.smarthome.services.smartHome.Thermo.CategoryItem

class ThermoViewHolder (
    val binding: ItemTermoBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(dataModel: CategoryItem) { binding.title.text = dataModel.title }

    fun getContainer(): ViewGroup {
        return binding.chartContainer
    }
}
