/*
 * Shows a list of Office entries in a RecyclerView, one inflated ItemOfficeBinding row per entry,
 * copying the title, address, working hours and phone into the row's text views. The list can be
 * swapped through update, which redraws every row.
 */
package ru.sybetra.smarthome.profile.office.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.authmodule.Models.Office
import ru.sybetra.smarthome.databinding.ItemOfficeBinding

class OfficeAdapter(
    var items: List<Office>,
) : RecyclerView.Adapter<OfficeAdapter.ViewHolder>() {
    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound with
     * no per-item change animations.
     */
    fun update(items: List<Office>) {
        this.items = items
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemOfficeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOfficeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvTitleContent.text = item.title
        holder.binding.tvAddressDescription.text = item.address
        holder.binding.tvOperatingDescription.text = item.workingHours
        holder.binding.tvNumberDescription.text = item.tel
    }

    override fun getItemCount(): Int = items.size
}
