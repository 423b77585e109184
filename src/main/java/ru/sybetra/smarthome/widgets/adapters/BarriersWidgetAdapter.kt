package ru.sybetra.smarthome.widgets.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.databinding.ItemWidgetConfigBinding
import ru.sybetra.smarthome.widgets.presenter.viewHolder.BarrierWidgetViewHolder
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier

/**
 * Keeps one barrier selected at a time across the rows, as GuardWidgetAdapter does for hubs. A click
 * on the selected row clears the selection.
 */
internal class BarriersWidgetAdapter(private var barriers: List<Barrier>) : RecyclerView.Adapter<BarrierWidgetViewHolder>() {

    private var lastCheckedButton: RadioButton? = null
    private var lastCheckedPosition = NO_SELECTION

    /** The chosen barrier, or null while none is. */
    val selectedBarrier: Barrier?
        get() = barriers.getOrNull(lastCheckedPosition)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarrierWidgetViewHolder {
        val binding = ItemWidgetConfigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BarrierWidgetViewHolder(binding, ::onBarrierClicked)
    }

    override fun onBindViewHolder(holder: BarrierWidgetViewHolder, position: Int) {
        holder.bind(barriers[position], position)
        holder.binding.rbWidgetObject.isChecked = position == lastCheckedPosition
        if (position == lastCheckedPosition) {
            lastCheckedButton = holder.binding.rbWidgetObject
        } else if (lastCheckedButton === holder.binding.rbWidgetObject) {
            lastCheckedButton = null
        }
    }

    private fun onBarrierClicked(binding: ItemWidgetConfigBinding) {
        val clickedPos = binding.rbWidgetObject.tag as Int
        lastCheckedButton?.isChecked = false
        if (clickedPos == lastCheckedPosition) {
            lastCheckedButton = null
            lastCheckedPosition = NO_SELECTION
        } else {
            binding.rbWidgetObject.isChecked = true
            lastCheckedButton = binding.rbWidgetObject
            lastCheckedPosition = clickedPos
        }
    }

    override fun getItemCount() = barriers.size

    fun setData(newList: List<Barrier>) {
        val selected = selectedBarrier
        barriers = newList
        // The selection follows the selected barrier into the new list, or is cleared if it is gone.
        lastCheckedPosition = if (selected != null) newList.indexOfFirst { it.id == selected.id } else NO_SELECTION
        lastCheckedButton = null
        notifyDataSetChanged()
    }

    companion object {
        const val NO_SELECTION = -1
    }
}
