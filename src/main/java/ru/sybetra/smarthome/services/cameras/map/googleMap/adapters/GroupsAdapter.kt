/*
 * Lists the groups of the view model's selected city as checkable rows and keeps the view model's
 * selectedGroupIds in step with each checkbox. The group list is fetched once at construction, so
 * a later city change needs a new adapter to show that city's groups. On bind, each checkbox state
 * comes from the view model. Every toggle updates both the local selectedGroups copy and the view
 * model's list.
 */
package ru.sybetra.smarthome.services.cameras.map.googleMap.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.databinding.ItemGroupBinding
import ru.sybetra.smarthome.services.cameras.map.googleMap.viewModels.GoogleMapViewModel
import ru.sybetra.ucamsmodule.Models.GroupModel

class GroupsAdapter(
    var googleMapViewModel: GoogleMapViewModel,
) : RecyclerView.Adapter<GroupsAdapter.GroupViewHolder>() {

    private val groups = googleMapViewModel.getLayersForCity(googleMapViewModel.selectedCityLayout)

    /**
     * A copy of the view model's ids taken at construction; after that it changes only in
     * toggleGroup, in parallel with the view model's list.
     */
    val selectedGroups: ArrayList<Int> = arrayListOf<Int>().apply {
        this.addAll(googleMapViewModel.selectedGroupIds)
    }

    class GroupViewHolder(val binding: ItemGroupBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val binding: ItemGroupBinding = ItemGroupBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return GroupViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val binding = holder.binding
        val group = groups[position]
        // Detach the listener of a recycled holder so restoring the state doesn't toggle its old group
        binding.cbGroup.setOnCheckedChangeListener(null)
        binding.cbGroup.isChecked = googleMapViewModel.selectedGroupIds.contains(group.id)
        binding.tvGroupName.text = group.title

        // Tapping the row flips the checkbox, which fires the listener set below, so row taps and
        // checkbox taps go through the same path.
        binding.root.setOnClickListener {
            binding.cbGroup.isChecked = !binding.cbGroup.isChecked
        }
        binding.cbGroup.setOnCheckedChangeListener { _, _ ->
            toggleGroup(group, binding.cbGroup)
        }
    }

    /**
     * Reads the checkbox's new state rather than a passed flag. For example, checking group 5 adds
     * 5 to both lists, and unchecking removes it from both.
     */
    private fun toggleGroup(group: GroupModel, cbGroup: CheckBox) {
        if (cbGroup.isChecked) {
            selectedGroups.add(group.id)
            googleMapViewModel.selectedGroupIds.add(group.id)
        } else {
            selectedGroups.remove(group.id)
            googleMapViewModel.selectedGroupIds.remove(group.id)
        }
    }

    override fun getItemCount(): Int = groups.size
}
