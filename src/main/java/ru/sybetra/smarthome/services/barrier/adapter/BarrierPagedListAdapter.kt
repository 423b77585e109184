/*
 * Shows paged Barrier items as big or small cards, chosen through onGetBarrierViewType, plus an
 * optional trailing row that reflects the network Status. Layout resource ids double as view
 * types, so getItemViewType, onCreateViewHolder and onBindViewHolder all switch on the same three
 * values. updateNetworkState changes networkState and sends the matching insert, remove or change
 * notification for the trailing row. Every getItemCount call also reports the data count and the
 * current state through onListUpdate.
 */
package ru.sybetra.smarthome.services.barrier.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemBarrierBigBinding
import ru.sybetra.smarthome.databinding.ItemBarrierSmallBinding
import ru.sybetra.smarthome.databinding.ItemPagingNetworkBinding
import ru.sybetra.smarthome.helpers.NetworkPagedActions
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.services.barrier.helpers.BarrierDiffUtilCallback
import ru.sybetra.smarthome.services.barrier.helpers.BarrierViewType
import ru.sybetra.smarthome.services.barrier.presenter.viewHolder.BarrierBigViewHolder
import ru.sybetra.smarthome.services.barrier.presenter.viewHolder.BarrierNetworkStateViewHolder
import ru.sybetra.smarthome.services.barrier.presenter.viewHolder.BarrierSmallViewHolder
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier

class BarrierPagedListAdapter (
    private val onListUpdate: (state: Pair<Int, Status?>) -> Unit,
    private val onRefreshClick: () -> Unit,
    private val onCameraClick: (url: String, Barrier) -> Unit,
    private val getCameraPreview: (url: String) -> String,
    private val onOpenClick: (deviceId: Int, device: Barrier) -> Unit,
    private val onGetBarrierViewType: () -> BarrierViewType
) : PagedListAdapter<Barrier, RecyclerView.ViewHolder>(BarrierDiffUtilCallback),
    NetworkPagedActions {
    /**
     * Null until the first update; null and SUCCESS both mean there is no trailing row.
     */
    private var networkState: Status? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The view type decides which holder cast is used. When getItem returns null for a
         * position, that data row is left unbound.
         */
        when (getItemViewType(position)) {
            R.layout.item_barrier_big -> getItem(position)?.let { (holder as BarrierBigViewHolder).bind(it) }
            R.layout.item_barrier_small -> getItem(position)?.let { (holder as BarrierSmallViewHolder).bind(it) }
            R.layout.item_paging_network -> (holder as BarrierNetworkStateViewHolder).bind(networkState)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        R.layout.item_barrier_big -> {
            BarrierBigViewHolder(
                ItemBarrierBigBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onCameraClick = onCameraClick,
                getCameraPreview = getCameraPreview,
                onOpenClick = onOpenClick
            )
        }

        R.layout.item_barrier_small -> {
            BarrierSmallViewHolder(
                ItemBarrierSmallBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onCameraClick = onCameraClick,
                getCameraPreview = getCameraPreview,
                onOpenClick = onOpenClick
            )
        }

        R.layout.item_paging_network -> {
            BarrierNetworkStateViewHolder(
                ItemPagingNetworkBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onRefreshClick = onRefreshClick
            )
        }

        else -> throw IllegalArgumentException("::BarrierPagedListAdapter unknown view type $viewType")
    }


    /**
     * The network row is always last. With 10 loaded items and a non-SUCCESS state, itemCount is
     * 11 and position 10 is the network row.
     */
    override fun getItemViewType(position: Int) = if (hasExtraRow() && position == itemCount - 1) {
        R.layout.item_paging_network
    } else {
        // The callback is read on each call, so every data row gets whichever layout it returns at
        // that moment.
        val type = onGetBarrierViewType.invoke()
        if (type == BarrierViewType.BIG) {
            R.layout.item_barrier_big
        } else {
            R.layout.item_barrier_small
        }
    }

    override fun getItemCount(): Int {
        // Reports only the loaded item count, without the extra row. This runs on every count
        // query the RecyclerView makes.
        onListUpdate(Pair(super.getItemCount(), networkState))
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    // A trailing network-state row is shown while loading or after an error
    private fun hasExtraRow() = networkState != null && networkState != Status.SUCCESS
    override fun updateNetworkState(newNetworkState: Status?) {
        val previousState = this.networkState
        // Whether the row is present before and after the state change decides between insert,
        // remove and change.
        val hadExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // The extra row sat right after the data rows, so its position equals
                // super.getItemCount().
                notifyItemRemoved(super.getItemCount())
            } else {
                // The new row is placed after the last data item, at index super.getItemCount().
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            // The row stays while the state moves from one non-success value to another, so only
            // the last row is rebound.
            notifyItemChanged(itemCount - 1)
        }
    }
}
