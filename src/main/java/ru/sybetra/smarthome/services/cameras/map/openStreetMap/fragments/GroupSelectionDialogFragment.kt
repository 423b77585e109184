/*
 * Bottom sheet that lets the user pick camera groups for the selected city and applies them
 * through the map's view model. The view model comes from the activity scope, so it is shared with
 * other fragments of the same activity. The adapter built in onViewCreated seeds its ticks from
 * that view model. Pressing apply hands the adapter's selection to loadCamerasWithGroups and
 * closes the sheet.
 */
package ru.sybetra.smarthome.services.cameras.map.openStreetMap.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.sybetra.smarthome.databinding.FragmentGroupsPickDialogBinding
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.adapters.OsmGroupsAdapter
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.models.CamerasGroup
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.viewModels.OsmViewModel

class GroupSelectionDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentGroupsPickDialogBinding
    private lateinit var mapViewModel: OsmViewModel
    private lateinit var groupsAdapter: OsmGroupsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGroupsPickDialogBinding.inflate(inflater, container, false)
        // Must be set before configureGroupsAdapter runs, because the adapter reads selectedCity
        // from it as soon as it is constructed.
        mapViewModel = ViewModelProvider(requireActivity())[OsmViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listener is installed before groupsAdapter exists. This works because the
        // click reads groupsAdapter only later, after configureViews has assigned it.
        initApplyListener()
        configureViews()
    }

    private fun configureViews() {
        configureGroupsAdapter()
    }

    private fun configureGroupsAdapter() {
        groupsAdapter = OsmGroupsAdapter(mapViewModel)

        binding.rvGroups.apply {
            setHasFixedSize(true)
            adapter = groupsAdapter
        }
    }

    private fun applyGroups(groups: List<CamerasGroup>) {
        mapViewModel.loadCamerasWithGroups(groups)
    }

    private fun initApplyListener() {
        binding.btnApplyGroups.setOnClickListener {
            applyGroups(groupsAdapter.getSelectedGroups())
            dismiss()
        }
    }

}
