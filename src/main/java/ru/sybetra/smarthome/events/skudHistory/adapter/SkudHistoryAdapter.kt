/*
 * Shows a list of SkudHistory records in a RecyclerView. Each row gets a SkudHistoryViewHolder
 * built from an inflated ItemSkudHistoryBinding, and every holder shares the one click callback.
 * update swaps in a new list and redraws all rows.
 */
package ru.sybetra.smarthome.events.skudHistory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.skudmodule.Models.SkudHistory
import ru.sybetra.smarthome.databinding.ItemSkudHistoryBinding

class SkudHistoryAdapter(
    private var scudHistoryItems: List<SkudHistory>,
    private val scudItemClickListener: (SkudHistory) -> Unit
) : RecyclerView.Adapter<SkudHistoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkudHistoryViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val binding = ItemSkudHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SkudHistoryViewHolder(binding, scudItemClickListener)
    }

    override fun onBindViewHolder(holder: SkudHistoryViewHolder, position: Int) {
        holder.bind(scudHistoryItems[position])
    }

    override fun getItemCount() = scudHistoryItems.size

    /**
     * The new list is kept by reference, and every visible row is rebound, not just the rows that
     * changed.
     */
    fun update(scudHistoryItems: List<SkudHistory>) {
        this.scudHistoryItems = scudHistoryItems
        notifyDataSetChanged()
    }
}
