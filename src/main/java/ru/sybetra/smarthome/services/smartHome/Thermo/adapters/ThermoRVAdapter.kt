/*
 * Lists expandable rows of CategoryItem and keeps each row's expansion state in the item itself,
 * so the state survives view recycling. Binding restores that state without animation. Rows that
 * are already expanded call onExpanded so the listener can fill the row's container. A click
 * toggles the arrow and the layout, flips isExpanded, and calls onExpanded only on the first
 * expansion since the row was last bound collapsed.
 */
package ru.sybetra.smarthome.services.smartHome.Thermo.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.cachapa.expandablelayout.ExpandableLayout
import ru.sybetra.smarthome.databinding.ItemTermoBinding
import ru.sybetra.smarthome.services.smartHome.Thermo.CategoryItem

class ThermoRVAdapter (
    val expandListener: OnExpand
) : RecyclerView.Adapter<ThermoViewHolder>() {

    /**
     * The items are mutated by bind and click handlers (isExpanded, wasExpanded).
     */
    private var dataList: List<CategoryItem> = mutableListOf()

    interface OnExpand {
        fun onExpanded(container: ItemTermoBinding, devId: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThermoViewHolder {
        val binding = ItemTermoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ThermoViewHolder(binding)
    }

    override fun getItemCount(): Int = dataList.size

    fun setData(newList: List<CategoryItem>) {
        dataList = newList
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ThermoViewHolder, position: Int) {
        holder.bind(dataList[position])
        // false skips the animation, so a recycled view jumps straight to the item's stored state.
        holder.binding.expandableLayout.setExpanded(dataList[position].isExpanded, false)
        if (dataList[position].isExpanded) {
            expandListener.onExpanded(holder.binding, dataList[position].devId)
        } else {
            // Resetting the flag here means the next click that expands this row calls onExpanded
            // again.
            dataList[position].wasExpanded = false
        }

        holder.binding.rootView.setOnClickListener {
            // The listener captures the position at bind time and uses it to reach the item.
            dataList[position].apply {
                apply {
                    toggleLayout(isExpanded, holder.binding.expandBtn, holder.binding.expandableLayout)
                    isExpanded = !isExpanded

                    // notify on the first expansion since this row was last bound collapsed
                    if(!wasExpanded)
                        expandListener.onExpanded(holder.binding, devId)

                    // Set after the check, so collapsing and reopening without a rebind does not
                    // fire onExpanded again.
                    wasExpanded = true
                }
            }
        }
    }

    private fun toggleLayout(
        isExpanded: Boolean,
        v: View,
        layoutExpand: ExpandableLayout
    ): Boolean {
        // toggleArrow gets the state the layout will have after toggle(), which is the inverse of
        // its current state. The returned isExpanded is only the argument passed back.
        CategoryItem.toggleArrow(v, !layoutExpand.isExpanded, expandListener)
        layoutExpand.toggle()
        return isExpanded
    }
}
