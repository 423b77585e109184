/*
 * Shows a selectable list of barriers under a title row. setData wraps each barrier for the base
 * adapter, which puts the title first. Tapping a row selects that barrier and then calls
 * onItemClick, and binding marks rows found in selectedItems.
 */
package ru.sybetra.smarthome.services.favorites.adapters.favourite_selection

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.sybetra.smarthome.databinding.ItemBarrierSmallBinding
import ru.sybetra.smarthome.services.barrier.presenter.viewHolder.BarrierSmallViewHolder
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier

class BarrierFavSelectionAdapter(
    override val listTitle: String,
    private val getCameraPreview: (String) -> String,
    private val onItemClick: () -> Unit
) : BaseFavSelectionAdapter<BarrierSmallViewHolder, Barrier>() {

    fun setData(barriers: List<Barrier>) {
        // The copy has to be mutable because the base submitList inserts the title at index 0 of
        // the list it receives.
        submitList(barriers.map { SelectionItemDataUI.BarrierItem(it) }.toMutableList())
    }

    override fun createViewHolder(parent: ViewGroup): BarrierSmallViewHolder {
        val itemBinding =
            ItemBarrierSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BarrierSmallViewHolder(
            itemBinding,
            { _, _ -> },
            getCameraPreview,
            { position, barrier ->
                selectItem(barrier, position)
                onItemClick()
            },
            true
        )
    }

    override fun bindCustomViewHolder(holder: BarrierSmallViewHolder, position: Int) {
        (getItem(position) as? SelectionItemDataUI.BarrierItem)?.data?.let {
            // The position indexes the adapter list with the title included, so position 1 is the
            // first barrier.
            holder.bind(it, selectedItems.contains(it))
        }
    }
}
