package ru.sybetra.smarthome.smarties.smartHome.Thermo.adapters

import androidx.recyclerview.widget.RecyclerView

import ru.sybetra.smarthome.databinding.ItemThermoNotificationBinding

/** One row of ThermoNotifRVAdapter: a zone's temperature-notification limits. */
class ThermoNotifViewHolder(val binding: ItemThermoNotificationBinding) : RecyclerView.ViewHolder(binding.root)
