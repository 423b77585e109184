/*
 * Shows a list of time zone map entries, one row per entry, with the entry's value as the row
 * text. Tapping a row passes that entry's key to the onClick callback given at construction.
 */
package ru.sybetra.smarthome.access.cameras.addCamera.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.databinding.ItemTimezoneBinding

class TimeZoneSelectionAdapter(
    val onClick: (String) -> Unit
) : ListAdapter<Map.Entry<String, String>, TimeZoneSelectionAdapter.TimeZoneViewHolder>(DiffUtilCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeZoneViewHolder {
        return TimeZoneViewHolder(ItemTimezoneBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: TimeZoneViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class TimeZoneViewHolder(val binding: ItemTimezoneBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(timeZoneEntry: Map.Entry<String, String>) {
            // The row shows the entry's value, but the click below reports its key, so callers
            // receive the key rather than the displayed text.
            binding.timezoneTv.text = timeZoneEntry.value
            binding.root.setOnClickListener {
                submitList(currentList)
                onClick(timeZoneEntry.key)
            }
        }
    }
}
