/*
 * Lists thermostat categories as expandable rows. Each tap toggles the row's ExpandableLayout and
 * arrow and flips the item's isExpanded. Only on the first expansion does it call expandListener
 * with the row binding and devId so the content can be filled in. The expansion flags live in the
 * CategoryItem objects themselves; on rebinding the row's layout follows isExpanded and its content
 * is filled again.
 */
package ru.sybetra.smarthome.smarties.smartHome.Thermo.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.cachapa.expandablelayout.ExpandableLayout

import ru.sybetra.smarthome.databinding.ItemTermoBinding
import ru.sybetra.smarthome.smarties.smartHome.Thermo.CategoryItem

class ThermoRVAdapter(val expandListener: OnExpand) : RecyclerView.Adapter<ThermoViewHolder>() {

    private var dataList: List<CategoryItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThermoViewHolder {
        val binding = ItemTermoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThermoViewHolder(binding)
    }

    /**
     * The list is kept by reference, so the flag changes below write into the caller's items.
     */
    fun setData(newList: List<CategoryItem>) {
        dataList = newList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ThermoViewHolder, position: Int) {
        holder.bind(dataList[position])
        holder.binding.expandableLayout.setExpanded(dataList[position].isExpanded, false)
        if (dataList[position].isExpanded) {
            expandListener.onExpanded(holder.binding, dataList[position].devId)
        } else {
            dataList[position].wasExpanded = false
        }
        holder.binding.rootView.setOnClickListener {
            toggleLayout(dataList[position].isExpanded, holder.binding.expandBtn,holder.binding.expandableLayout)
            dataList[position].isExpanded = !dataList[position].isExpanded
            // Слушатель вызывается только при первом раскрытии элемента
            if (dataList[position].wasExpanded == false){
                expandListener.onExpanded(holder.binding,dataList[position].devId)
            }
            // Set after the check so that the first tap still reaches the listener; later taps
            // only toggle.
            dataList[position].wasExpanded = true
        }
    }

    private fun toggleLayout(b: Boolean, v: View, layoutExpand: ExpandableLayout): Boolean {
        // The arrow gets the state the layout is about to take, read before toggle() flips it.
        CategoryItem.toggleArrow(v, !layoutExpand.isExpanded,expandListener)
        layoutExpand.toggle()
        return b
    }

    fun interface OnExpand {
        fun onExpanded(container: ItemTermoBinding, devId: Int)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
