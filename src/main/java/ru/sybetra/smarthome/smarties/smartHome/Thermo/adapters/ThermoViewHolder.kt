/*
 * Holds one expandable thermostat row. bind sets only the title from a CategoryItem, and
 * getContainer exposes chartContainer so outside code can add chart views into the row.
 */
package ru.sybetra.smarthome.smarties.smartHome.Thermo.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.sybetra.smarthome.databinding.ItemTermoBinding
import ru.sybetra.smarthome.smarties.smartHome.Thermo.CategoryItem

class ThermoViewHolder(val binding: ItemTermoBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(dataModel: CategoryItem) {
            binding.title.text = dataModel.title
        }

        fun getContainer(): ViewGroup {
            return binding.chartContainer
        }
    }
