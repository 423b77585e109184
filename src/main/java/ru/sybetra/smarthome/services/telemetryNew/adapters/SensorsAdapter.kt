/*
 * Shows a list of sensors under one title row, using a plain RecyclerView.Adapter. setData
 * replaces the whole list and triggers a full refresh. Position 0 is always the header, so every
 * sensor row sits one position below its index in data. A single size, small or medium, is chosen
 * at construction and used to inflate every sensor row. Tapping a row passes that sensor's id to
 * onItemClicked.
 */
package ru.sybetra.smarthome.services.telemetryNew.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemTeleHeaderBinding
import ru.sybetra.smarthome.databinding.ItemTeleMeterMediumBinding
import ru.sybetra.smarthome.databinding.ItemTeleMeterSmallBinding
import ru.sybetra.smarthome.helpers.extension.hide
import ru.sybetra.smarthome.services.telemetryNew.viewmodels.NewTelemetryViewModel
import ru.sybetra.telemetrymodule.newtelemetry.models.sensors.SensorModel

/**
 * headerTitle and telemetryViewType are fixed for the adapter's lifetime, so showing the other row
 * size requires a new adapter.
 */
class SensorsAdapter(
    private val headerTitle: String,
    private val telemetryViewType: NewTelemetryViewModel.TelemetryViewType = NewTelemetryViewModel.TelemetryViewType.MEDIUM,
    private val onItemClicked: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list as given and is replaced whole by setData, never edited item by
     * item.
     */
    private var data = listOf<SensorModel>()

    companion object {
        private const val HEADER_VIEW_TYPE = 0
        private const val SENSOR_VIEW_TYPE = 1
    }

    /**
     * All non-header rows use one layout, chosen by the adapter's telemetryViewType rather than by
     * anything in the item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == HEADER_VIEW_TYPE) {
            val view = ItemTeleHeaderBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            HeaderViewHolder(view)
        } else {
            when (telemetryViewType) {
                NewTelemetryViewModel.TelemetryViewType.SMALL -> {
                    val view = ItemTeleMeterSmallBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                    ViewHolderSmall(view)
                }
                NewTelemetryViewModel.TelemetryViewType.MEDIUM -> {
                    val view = ItemTeleMeterMediumBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                    ViewHolderMedium(view)
                }
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bind(headerTitle)
        } else if (holder is ViewHolderSmall) {
            holder.bind(getItem(position), onItemClicked)
        } else if (holder is ViewHolderMedium) {
            holder.bind(getItem(position), onItemClicked)
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row without item animations, even when only one
     * sensor changed.
     */
    fun setData(data: List<SensorModel>) {
        this.data = data
        notifyDataSetChanged()
    }

    // position 0 is the header
    fun getItem(position: Int) = data[position - 1]

    /**
     * An empty list shows nothing, not even the header. For example, 3 sensors give 4 rows, and
     * positions 1..3 map through getItem to data[0..2].
     */
    override fun getItemCount(): Int = if (data.isEmpty()) 0 else data.size + 1

    override fun getItemViewType(position: Int) =
        if (position == 0) HEADER_VIEW_TYPE else SENSOR_VIEW_TYPE

    inner class HeaderViewHolder(val binding: ItemTeleHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(headerTitle: String) {
            binding.tvTitle.text = headerTitle
        }
    }

    /**
     * Gives both size holders the same bind signature. onBindViewHolder still checks each subclass
     * separately.
     */
    sealed class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(device: SensorModel, onItemClicked: (Int) -> Unit)
    }

    inner class ViewHolderSmall(val binding: ItemTeleMeterSmallBinding) : ViewHolder(binding.root) {

        /**
         * The value text is hidden. Type codes 2, 3 and 4 pick their own icons, and any other code
         * falls back to the small radiator icon.
         */
        override fun bind(device: SensorModel, onItemClicked: (Int) -> Unit) {
            binding.tvMeterTitle.text = device.title
            binding.tvMeterValue.hide()
            binding.ivTelemetryType.setImageResource(
                when (device.type) {
                    2 -> {
                        R.drawable.ic_telemetry_water_tap_big
                    }
                    3 -> {
                        R.drawable.ic_telemetry_electricity_big
                    }
                    4 -> {
                        R.drawable.ic_telemetry_water_big
                    }
                    else -> {
                        R.drawable.ic_telemetry_radiator_small
                    }
                }
            )

            // The listener is set again on every bind, so a recycled view reports the id of the
            // sensor it currently shows.
            binding.root.setOnClickListener { onItemClicked.invoke(device.id) }
        }
    }

    inner class ViewHolderMedium(val binding: ItemTeleMeterMediumBinding) : ViewHolder(binding.root) {

        /**
         * Same type-to-icon mapping as the small row, except that unknown codes fall back to the
         * medium radiator icon.
         */
        override fun bind(device: SensorModel, onItemClicked: (Int) -> Unit) {
            binding.tvMeterTitle.text = device.title
            binding.tvMeterValue.hide()
            binding.ivTelemetryType.setImageResource(
                when (device.type) {
                    2 -> {
                        R.drawable.ic_telemetry_water_tap_big
                    }
                    3 -> {
                        R.drawable.ic_telemetry_electricity_big
                    }
                    4 -> {
                        R.drawable.ic_telemetry_water_big
                    }
                    else -> {
                        R.drawable.ic_telemetry_radiator_medium
                    }
                }
            )

            binding.root.setOnClickListener { onItemClicked.invoke(device.id) }
        }
    }
}
