/*
 * Renders one hour option in a list row: bind shows the number, picks the active or plain border
 * from the Boolean flag, and sends taps to hourClick.
 */
package ru.sybetra.smarthome.access.intercom.intercomSharing.viewHolder

import androidx.recyclerview.widget.RecyclerView

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemHourBinding

class HourListViewHolder(
    val binding: ItemHourBinding,
    private val hourClick: (Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(hour: Pair<Int, Boolean>, position: Int) {
        setText(hour.first)
        setStyle(hour.second)
        setRootClick(position)
    }

    private fun setStyle(state: Boolean) {
        if (state) {
            binding.mbHour.setBackgroundResource(R.drawable.background_border_active)
        } else {
            binding.mbHour.setBackgroundResource(R.drawable.background_border_8)
        }
    }

    private fun setText(hour: Int) {
        binding.mbHour.text = hour.toString()
    }

    private fun setRootClick(position: Int) {
        // Passes the position captured at bind, not the hour, so the row needs rebinding whenever
        // items shift.
        binding.root.setOnClickListener {
            hourClick(position)
        }
    }
}
