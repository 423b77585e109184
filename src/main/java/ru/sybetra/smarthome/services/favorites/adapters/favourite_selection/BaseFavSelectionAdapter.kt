/*
 * Base for the favourite-selection lists: a ListAdapter whose row 0 is always a title and whose
 * later rows are items of one kind, plus an in-memory list of selected items. submitList prepends
 * the title, and getItemViewType and onCreateViewHolder choose the title holder for position 0.
 * Subclasses supply the item holder and its binding. Selecting an item refreshes its row so the
 * view shows the new state.
 */
package ru.sybetra.smarthome.services.favorites.adapters.favourite_selection

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.sybetra.smarthome.databinding.ItemFavSelectionTitleBinding
import ru.sybetra.smarthome.services.favorites.adapters.favourite_selection.viewholder.TitleViewHolder
import ru.sybetra.smarthome.services.favorites.helpers.SelectableStorage
import ru.sybetra.smarthome.services.favorites.helpers.SelectionItemViewType

/*
    0 position - title
    from 1 - type
 */

abstract class BaseFavSelectionAdapter<VH : RecyclerView.ViewHolder, T> :
    ListAdapter<SelectionItemDataUI, VH>(FavSelectionItemCallback),
    SelectableStorage<T> {

    /**
     * Matches rows by kind: any two titles count as the same row, other items match on id (cameras
     * on number), and items of different kinds never match.
     */
    object FavSelectionItemCallback : DiffUtil.ItemCallback<SelectionItemDataUI>() {
        override fun areItemsTheSame(
            oldItem: SelectionItemDataUI,
            newItem: SelectionItemDataUI
        ): Boolean {
            return (oldItem is SelectionItemDataUI.Title && newItem is SelectionItemDataUI.Title)
                    || (oldItem is SelectionItemDataUI.SkudItem && newItem is SelectionItemDataUI.SkudItem && oldItem.data.id == newItem.data.id)
                    || (oldItem is SelectionItemDataUI.CameraItem && newItem is SelectionItemDataUI.CameraItem && oldItem.data.number == newItem.data.number)
                    || (oldItem is SelectionItemDataUI.BarrierItem && newItem is SelectionItemDataUI.BarrierItem && oldItem.data.id == newItem.data.id)
                    || (oldItem is SelectionItemDataUI.DeviceItem && newItem is SelectionItemDataUI.DeviceItem && oldItem.data.id == newItem.data.id)
        }

        override fun areContentsTheSame(
            oldItem: SelectionItemDataUI,
            newItem: SelectionItemDataUI
        ): Boolean {
            return if (oldItem is SelectionItemDataUI.Title && newItem is SelectionItemDataUI.Title) {
                oldItem.title == newItem.title
            } else if (oldItem is SelectionItemDataUI.SkudItem && newItem is SelectionItemDataUI.SkudItem) {
                oldItem.data == newItem.data
            } else if (oldItem is SelectionItemDataUI.CameraItem && newItem is SelectionItemDataUI.CameraItem) {
                // A camera counts as unchanged when number and tokenLive agree, so changes to its
                // other fields do not rebind the row.
                oldItem.data.number == newItem.data.number
                        && oldItem.data.tokenLive == newItem.data.tokenLive
            } else if (oldItem is SelectionItemDataUI.BarrierItem && newItem is SelectionItemDataUI.BarrierItem) {
                oldItem.data == newItem.data
            } else if (oldItem is SelectionItemDataUI.DeviceItem && newItem is SelectionItemDataUI.DeviceItem) {
                oldItem.data == newItem.data
            } else {
                false
            }
        }
    }

    // storage of selected items
    override val selectedItems: MutableList<T> = ArrayList()

    // items selection functionality
    override fun selectItem(item: T, position: Int) {
        super.selectItem(item, position)

        // Rebinds only this row so bindCustomViewHolder reads selectedItems again. Without it the
        // selection view stays stale until the row is rebound for some other reason.
        notifyItemChanged(position) // update binding of view with selectionView
    }

    // methods for implementation
    abstract fun bindCustomViewHolder(holder: VH, position: Int)
    abstract fun createViewHolder(parent: ViewGroup): VH
    abstract val listTitle: String

    // title view holder shared by each list
    private fun createTitleViewHolder(parent: ViewGroup): VH {
        // The cast is unchecked, so the title holder is never checked against VH here;
        // onBindViewHolder uses a safe cast before calling bind.
        @Suppress("UNCHECKED_CAST")
        return TitleViewHolder(
            ItemFavSelectionTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ) as VH
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        if (viewType == SelectionItemViewType.Title.ordinal) createTitleViewHolder(parent) else createViewHolder(
            parent
        )

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The safe cast skips binding if the holder at position 0 is not a TitleViewHolder.
        if (position == 0) (holder as? TitleViewHolder)?.bind(listTitle)
        else bindCustomViewHolder(holder, position)
    }

    /**
     * The type depends only on position, not on the item, so every submitted list must carry the
     * title at index 0 for rows to line up with their items.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0) SelectionItemViewType.Title.ordinal else SelectionItemViewType.Other.ordinal

    // override submitList to add title at a start of list
    override fun submitList(list: MutableList<SelectionItemDataUI>?) {
        val title = SelectionItemDataUI.Title(listTitle)

        // Changes the caller's list in place, and a null list goes to the base call with no title.
        // Example: two items become [Title, item1, item2], so the items sit at positions 1 and 2.
        list?.add(0, title)

        super.submitList(list)
    }
}
