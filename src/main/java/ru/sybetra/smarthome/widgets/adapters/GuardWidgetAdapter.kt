/*
 * Lists hubs as rows with a radio button and keeps at most one row selected; clicking the selected
 * row again clears the choice. The selection lives in three fields: the checked position, a flag
 * saying whether anything is selected, and the button currently drawn checked. Binding and click
 * handling keep these in step as views are recycled. Callers read the choice through
 * getSelectedHub and replace the list through setData, which carries the selection over by hub id.
 */
package ru.sybetra.smarthome.widgets.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.databinding.ItemWidgetConfigBinding
import ru.sybetra.smarthomemodule.Models.Hub

internal class GuardWidgetAdapter : RecyclerView.Adapter<GuardWidgetAdapter.GuardViewHolder>() {

    var hubs: List<Hub> = emptyList()

    /**
     * The button currently showing the selection, or null when nothing is selected or that row's
     * view has been reused for another hub.
     */
    private var lastCheckedButton: RadioButton? = null
    private var hasSelectedObject = false

    /**
     * Index into hubs of the selected row, or NO_SELECTION; read only together with
     * hasSelectedObject.
     */
    private var lastCheckedPosition = NO_SELECTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuardViewHolder {
        val binding = ItemWidgetConfigBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return GuardViewHolder(binding)
    }
    override fun onBindViewHolder(holder: GuardViewHolder, position: Int) {
        val hub = hubs[position]
        with(holder.binding) {
            // The position is stored on the button so the shared click handler can tell which row
            // was clicked from the binding alone.
            rbWidgetObject.tag = position
            tvObjectName.text = hub.address
            rbWidgetObject.isChecked = position == lastCheckedPosition
            if (position == lastCheckedPosition) {
                lastCheckedButton = rbWidgetObject
            } else if (lastCheckedButton === rbWidgetObject) {
                lastCheckedButton = null
            }

            root.setOnClickListener { onHubClicked(holder.binding) }
            rbWidgetObject.setOnClickListener { onHubClicked(holder.binding) }
        }
    }

    private fun onHubClicked(binding: ItemWidgetConfigBinding) {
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
                // Unchecks the previous row's button if it is still on screen. For example,
                // clicking row 4 after row 1 unchecks row 1's button and stores 4.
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

    override fun getItemCount() = hubs.size

    inner class GuardViewHolder(val binding: ItemWidgetConfigBinding)
        : RecyclerView.ViewHolder(binding.root)

    fun getSelectedHub(): Hub? {
        /**
         * Indexes by the stored position, so it stays correct only while setData keeps that
         * position in step with the list.
         */
        return if (hasSelectedObject) hubs[lastCheckedPosition] else null
    }

    fun setData(newList: List<Hub>) {
        val selectedHub = getSelectedHub()
        hubs = newList
        // The selection follows the selected hub into the new list, or is cleared if it is gone.
        lastCheckedPosition = if (selectedHub != null) newList.indexOfFirst { it.id == selectedHub.id } else NO_SELECTION
        // indexOfFirst returns -1 when no hub has that id, which equals NO_SELECTION, so the flag
        // turns off.
        hasSelectedObject = lastCheckedPosition != NO_SELECTION
        // The rebind triggered below sets this again for the selected row.
        lastCheckedButton = null
        notifyDataSetChanged()
    }

    companion object {
        const val NO_SELECTION = -1
    }
}
