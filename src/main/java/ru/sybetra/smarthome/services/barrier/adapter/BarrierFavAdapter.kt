/*
 * Shows Barrier items as small cards through ListAdapter, which diffs each submitted list using
 * DiffUtilCallback. Every holder gets the constructor's camera, preview and open callbacks, so all
 * clicks are handled by the caller. Rows are identified by barrier id both for diffing and for
 * stable ids.
 */
package ru.sybetra.smarthome.services.barrier.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.sybetra.smarthome.databinding.ItemBarrierSmallBinding
import ru.sybetra.smarthome.services.barrier.presenter.viewHolder.BarrierSmallViewHolder
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier

class BarrierFavAdapter (
    private val onCameraClick: (url: String, Barrier) -> Unit,
    private val getCameraPreview: (url: String) -> String,
    private val onOpenClick: (deviceId: Int, device: Barrier) -> Unit
) : ListAdapter<Barrier, BarrierSmallViewHolder>(DiffUtilCallback) {
    /**
     * Stable ids come from getItemId below, which derives the id from the barrier's own id.
     */
    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarrierSmallViewHolder {
        val binding = ItemBarrierSmallBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // A holder is built once per recycled view and reused, so only bind runs again for each
        // position.
        return BarrierSmallViewHolder(
            binding,
            onCameraClick = onCameraClick,
            getCameraPreview = getCameraPreview,
            onOpenClick = onOpenClick
        )

    }

    override fun onBindViewHolder(holder: BarrierSmallViewHolder, position: Int) =
        holder.bind(getItem(position))

    /**
     * Widening the Int id to Long keeps one id per barrier, the same key that areItemsTheSame
     * compares.
     */
    override fun getItemId(position: Int) = getItem(position).id.toLong()

    object DiffUtilCallback : DiffUtil.ItemCallback<Barrier>() {
        // A matching id marks the same barrier, so the row can be moved or updated instead of
        // being replaced.
        override fun areItemsTheSame(oldItem: Barrier, newItem: Barrier) = oldItem.id == newItem.id
        // The rebind decision depends on Barrier's equals, so a row redraws only when that
        // equality reports a change.
        override fun areContentsTheSame(oldItem: Barrier, newItem: Barrier) = oldItem == newItem
    }


}
