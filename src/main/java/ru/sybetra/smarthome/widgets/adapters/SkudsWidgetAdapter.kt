/*
 * Lists access-control doors (skuds) as rows with a radio button, keeping at most one selected and
 * clearing it when the selected row is clicked again. Selection state is a position, a selected
 * flag and the button currently drawn checked, which onBindViewHolder and the click handler keep
 * consistent while views are recycled. getSelectedSkud reads the choice and setData swaps the
 * list, looking the chosen door up again in the new one.
 */
package ru.sybetra.smarthome.widgets.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.databinding.ItemWidgetConfigBinding
import ru.sybetra.smarthome.services.skud.secretSolo.model.SkudUnifiedModel

internal class SkudsWidgetAdapter : RecyclerView.Adapter<SkudsWidgetAdapter.SkudViewHolder>() {

    var skuds: List<SkudUnifiedModel> = emptyList()

    /**
     * The button currently drawn checked, or null when nothing is selected or that row's view now
     * shows another door.
     */
    private var lastCheckedButton: RadioButton? = null
    private var hasSelectedObject = false

    /**
     * Index into skuds of the chosen row, or NO_SELECTION; meaningful only while hasSelectedObject
     * is true.
     */
    private var lastCheckedPosition = NO_SELECTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkudViewHolder {
        val binding = ItemWidgetConfigBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return SkudViewHolder(binding)
    }
    override fun onBindViewHolder(holder: SkudViewHolder, position: Int) {
        val skud = skuds[position]
        with(holder.binding) {
            // Lets onSkudObjectClicked recover the row index from the binding without capturing
            // the bind-time position.
            rbWidgetObject.tag = position
            tvObjectName.text = skud.address
            rbWidgetObject.isChecked = position == lastCheckedPosition
            if (position == lastCheckedPosition) {
                lastCheckedButton = rbWidgetObject
            } else if (lastCheckedButton === rbWidgetObject) {
                lastCheckedButton = null
            }

            root.setOnClickListener { onSkudObjectClicked(holder.binding) }
            rbWidgetObject.setOnClickListener { onSkudObjectClicked(holder.binding) }
        }
    }

    private fun onSkudObjectClicked(binding: ItemWidgetConfigBinding) {
        binding.rbWidgetObject.isChecked = true
        val clickedPos = binding.rbWidgetObject.tag as Int

        // Clicking the already selected item clears the selection
        if (isSameObjectClicked(clickedPos)) {
            hasSelectedObject = false
            if (lastCheckedButton != null) {
                lastCheckedButton!!.isChecked = false
                lastCheckedButton = null
            }
            lastCheckedPosition = NO_SELECTION
        } else {
            hasSelectedObject = true
            if (binding.rbWidgetObject.isChecked) {
                // Unchecks the previous row if its button is still attached; e.g. choosing row 2
                // after row 0 unchecks row 0 and stores 2.
                if (lastCheckedButton != null) {
                    lastCheckedButton!!.isChecked = false
                }
                lastCheckedButton = binding.rbWidgetObject
                lastCheckedPosition = clickedPos
            } else {
                lastCheckedButton = null
            }
        }
    }

    private fun isSameObjectClicked(clickedPos: Int) = clickedPos == lastCheckedPosition

    override fun getItemCount() = skuds.size

    inner class SkudViewHolder(val binding: ItemWidgetConfigBinding)
        : RecyclerView.ViewHolder(binding.root)

    fun getSelectedSkud(): SkudUnifiedModel? {
        /**
         * Reads by position, so it depends on setData having remapped lastCheckedPosition for the
         * current list.
         */
        return if (hasSelectedObject) skuds[lastCheckedPosition] else null
    }

    fun setData(newList: List<SkudUnifiedModel>) {
        val selectedSkud = getSelectedSkud()
        skuds = newList
        // The selection follows the selected door into the new list, or is cleared if it is gone.
        lastCheckedPosition = if (selectedSkud != null) newList.indexOf(selectedSkud) else NO_SELECTION
        hasSelectedObject = lastCheckedPosition != NO_SELECTION
        // The full rebind below assigns it again for the selected row.
        lastCheckedButton = null
        notifyDataSetChanged()
    }

    companion object {
        const val NO_SELECTION = -1
    }
}
