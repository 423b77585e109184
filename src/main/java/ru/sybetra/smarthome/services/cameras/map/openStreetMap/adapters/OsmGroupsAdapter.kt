/*
 * Shows the selected city's camera groups as a checkbox list and tracks which ones the user has
 * ticked. The starting ticks are copied from the view model's selectedGroups. Each change adds or
 * removes the group in a local list, and the caller reads that list through getSelectedGroups. The
 * view model is not updated here. selectedCity must hold a value when the adapter is built and
 * whenever the list asks for its size.
 */
package ru.sybetra.smarthome.services.cameras.map.openStreetMap.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.databinding.ItemGroupBinding
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.models.CamerasGroup
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.models.City
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.viewModels.OsmViewModel

class OsmGroupsAdapter(
    private val mapViewModel: OsmViewModel
) :
    RecyclerView.Adapter<OsmGroupsAdapter.GroupViewHolder>() {

    /**
     * Taken once at construction, while getItemCount reads selectedCity again on each call.
     */
    private val groups: List<CamerasGroup> = mapViewModel.selectedCity.value!!.groups

    /**
     * A separate list seeded from the view model, so ticking boxes leaves selectedGroups as it was
     * until the caller applies the result.
     */
    private val selectedList = mutableListOf<CamerasGroup>().apply {
        this.addAll(mapViewModel.selectedGroups)
    }

    class GroupViewHolder(val binding: ItemGroupBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groups[position]

        holder.binding.apply {
            tvGroupName.text = group.title

            // Cleared before setting isChecked because a recycled holder still carries the
            // listener for its previous group, which would fire and toggle that group instead.
            cbGroup.setOnCheckedChangeListener(null)
            // Membership is decided by CamerasGroup equality.
            cbGroup.isChecked = selectedList.contains(group)

            // Tapping anywhere on the row flips the box, which then fires the listener set below.
            root.setOnClickListener {
                cbGroup.isChecked = !cbGroup.isChecked
            }

            cbGroup.setOnCheckedChangeListener { _, _ ->
                toggleGroup(group, cbGroup)
            }
        }
    }

    private fun toggleGroup(group: CamerasGroup, cbGroup: CheckBox) {
        // Reads the box's new state directly. Because bind clears the listener first, a group is
        // added only on a real tick, not once per rebind.
        if (cbGroup.isChecked.not()) {
            selectedList.remove(group)
        } else {
            selectedList.add(group)
        }
    }

    /**
     * Returns the live mutable list itself, not a copy.
     */
    fun getSelectedGroups(): List<CamerasGroup> {
        return selectedList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val binding =
            ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mapViewModel.selectedCity.value!!.groups.size
    }


}
