/*
 * Shows a list of telemetry meters in a RecyclerView, with one header row above the meter rows.
 * setData stores the list and redraws everything. getItemCount and getItemViewType reserve
 * position 0 for the header. onCreateViewHolder picks one meter layout for the whole adapter from
 * the constructor's view type, and onBindViewHolder fills each row with the device at position
 * minus one. Both meter holders set a title, a number, a formatted reading and an icon, and send
 * taps to onItemClicked.
 */
package ru.sybetra.smarthome.services.telemetryNew.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemTeleHeaderBinding
import ru.sybetra.smarthome.databinding.ItemTeleMeterMediumBinding
import ru.sybetra.smarthome.databinding.ItemTeleMeterSmallBinding
import ru.sybetra.smarthome.helpers.extension.context
import ru.sybetra.smarthome.services.telemetryNew.extensions.getOrCalculateSumTariffReadings
import ru.sybetra.smarthome.services.telemetryNew.extensions.isElehant
import ru.sybetra.smarthome.services.telemetryNew.extensions.toElehantReadingsParsed
import ru.sybetra.smarthome.services.telemetryNew.viewmodels.NewTelemetryViewModel.TelemetryViewType
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel

/**
 * Suppressed because setData redraws every row instead of reporting item-level changes.
 */
@SuppressLint("NotifyDataSetChanged")
class MetersAdapter(
    private val headerTitle: String,
    private val telemetryViewType: TelemetryViewType = TelemetryViewType.MEDIUM,
    private val onItemClicked: (TelemetryDeviceModel) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the list passed to setData by reference, not a copy. It stays empty until the first
     * call.
     */
    private var supportedMetersFullList: List<TelemetryDeviceModel> = emptyList()

    /**
     * Replaces the whole dataset and redraws all rows, including the header.
     */
    fun setData(data: List<TelemetryDeviceModel>) {
        supportedMetersFullList = data
        notifyDataSetChanged()
    }

    /**
     * Fallback title used when a device has no usable custom name.
     */
    private fun getTitleWithoutNote(deviceModel: TelemetryDeviceModel): String {
        return deviceModel.type.verboseName
    }

    // Position 0 is the header, so meters start at position 1
    fun getItem(position: Int): TelemetryDeviceModel {
        // Subtracts 1 from the position. Calling it with position 0 would index -1 and throw.
        return supportedMetersFullList[position - 1]
    }

    /**
     * An empty list hides the header too, so nothing is shown. Otherwise, for example, 3 meters
     * give 4 rows: the header plus positions 1 to 3, which map to list indices 0 to 2.
     */
    override fun getItemCount(): Int =
        if (supportedMetersFullList.isEmpty()) 0 else supportedMetersFullList.size + 1

    /**
     * Only position 0 is the header; every later position is a meter row.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0) HEADER_VIEW_TYPE else METER_VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == HEADER_VIEW_TYPE)
            HeaderViewHolder(
                ItemTeleHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        else
            when (telemetryViewType) {
                // The layout comes from the constructor, so all meter rows in one adapter share
                // the same size.
                TelemetryViewType.SMALL -> {
                    MeterViewHolderSmall(
                        ItemTeleMeterSmallBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }

                TelemetryViewType.MEDIUM -> {
                    MeterViewHolderMedium(
                        ItemTeleMeterMediumBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
            }


    /**
     * A holder of any other type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder)
            holder.bind(headerTitle)
        else if (holder is MeterViewHolderSmall)
            holder.bind(getItem(position), onItemClicked)
        else if (holder is MeterViewHolderMedium)
            holder.bind(getItem(position), onItemClicked)
    }

    /**
     * Sealed base class so both meter layouts share the same bind signature.
     */
    sealed class MeterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
            device: TelemetryDeviceModel,
            onItemClicked: (TelemetryDeviceModel) -> Unit
        )
    }

    /**
     * Inner class, so it can call the adapter's getTitleWithoutNote.
     */
    inner class MeterViewHolderSmall(val binding: ItemTeleMeterSmallBinding) :
        MeterViewHolder(binding.root) {
        override fun bind(
            device: TelemetryDeviceModel,
            onItemClicked: (TelemetryDeviceModel) -> Unit
        ) {
            with(binding) {
                // A null or blank custom name falls back to the type name. For example, a custom
                // name of "  " shows verboseName.
                tvMeterTitle.text = device.customName?.ifBlank { getTitleWithoutNote(device) }
                    ?: getTitleWithoutNote(device)

                tvMeterNumber.text = device.number
                // A null or empty readings list shows the no_data string. Otherwise the value gets
                // three decimals plus units, such as 12.5 becoming "12.500" followed by the unit.
                // String.format uses the default locale, so the decimal separator can vary.
                tvMeterValue.text = device.readOutModelList?.takeIf { it.isNotEmpty() }?.let {
                    // Devices for which isElehant is true get their readings parsed and summed by
                    // tariff. All other devices show only the first reading.
                    if (device.isElehant) it.toElehantReadingsParsed()
                        .getOrCalculateSumTariffReadings()
                        .let { readingsData ->
                            String.format(
                                "%.3f ${readingsData.units}",
                                readingsData.readingsValue
                            )
                        }
                    else
                        it.first().let { readOut ->
                            String.format("%.3f ${readOut.zabbixField.unitString}", readOut.value)
                        }
                } ?: context().getString(R.string.no_data)
                // Only type ids 3 and 6 get their own icons; every other id gets the bathtub icon.
                ivTelemetryType.setImageResource(
                    when (device.type.id) {
                        3 -> R.drawable.ic_telemetry_lamp_small
                        6 -> R.drawable.ic_telemetry_radiator_small
                        else -> R.drawable.ic_telemetry_bathtub_small
                    }
                )
                // Holders are recycled, so each bind replaces the listener with one for the device
                // bound now.
                root.setOnClickListener { onItemClicked(device) }
            }
        }
    }

    /**
     * Same logic as the small holder, but with medium layout and icons; changes to one usually
     * need to be made in the other as well.
     */
    inner class MeterViewHolderMedium(val binding: ItemTeleMeterMediumBinding) :
        MeterViewHolder(binding.root) {
        override fun bind(
            device: TelemetryDeviceModel,
            onItemClicked: (TelemetryDeviceModel) -> Unit
        ) {
            with(binding) {
                tvMeterTitle.text = device.customName?.ifBlank { getTitleWithoutNote(device) }
                    ?: getTitleWithoutNote(device)
                tvMeterNumber.text = device.number
                // Same rules as the small holder: readings from isElehant devices are summed by
                // tariff, other devices show the first reading, and a missing or empty list shows
                // no_data.
                tvMeterValue.text = device.readOutModelList?.takeIf { it.isNotEmpty() }?.let {
                    if (device.isElehant) it.toElehantReadingsParsed()
                        .getOrCalculateSumTariffReadings()
                        .let { readingsData ->
                            String.format(
                                "%.3f ${readingsData.units}",
                                readingsData.readingsValue
                            )
                        }
                    else
                        it.first().let { readOut ->
                            String.format("%.3f ${readOut.zabbixField.unitString}", readOut.value)
                        }
                } ?: context().getString(R.string.no_data)
                // Ids 3 and 6 have dedicated medium icons; any other id falls back to the bathtub
                // icon.
                ivTelemetryType.setImageResource(
                    when (device.type.id) {
                        3 -> R.drawable.ic_telemetry_lamp_medium
                        6 -> R.drawable.ic_telemetry_radiator_medium
                        else -> R.drawable.ic_telemetry_bathtub_medium
                    }
                )
                root.setOnClickListener { onItemClicked(device) }
            }
        }
    }

    /**
     * These view type values only need to differ from each other; getItemViewType and
     * onCreateViewHolder compare against them.
     */
    companion object {
        private const val HEADER_VIEW_TYPE = 0
        private const val METER_VIEW_TYPE = 1
    }
}
