/*
 * The OSM map's choice of city: a bottom sheet listing the cities of the public camera groups.
 * Picking one sets the view model's selected city, which the map observes.
 */
package ru.sybetra.smarthome.services.cameras.map.openStreetMap.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.sybetra.smarthome.databinding.FragmentDialogCitySelectionBinding
import ru.sybetra.smarthome.services.cameras.map.googleMap.adapters.GoogleMapCitiesAdapter
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.viewModels.OsmViewModel
import ru.sybetra.ucamsmodule.Models.GroupModel

class CitySelectionDialogFragment : BottomSheetDialogFragment(), GoogleMapCitiesAdapter.CityClickListener {

    private lateinit var binding: FragmentDialogCitySelectionBinding
    private lateinit var mapViewModel: OsmViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogCitySelectionBinding.inflate(inflater, container, false)
        // Scoped to the activity, so the choice reaches the map screen.
        mapViewModel = ViewModelProvider(requireActivity())[OsmViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cities adapter lists groups: each city stands as one, titled with the city's name.
        val cities = mapViewModel.cities.map { city ->
            GroupModel(id = city.groups.first().id, title = city.name, name = city.name, layout = city.layout)
        }
        binding.rvCities.adapter = GoogleMapCitiesAdapter(cities, mapViewModel.selectedCity.value?.layout.orEmpty(), this)
    }

    override fun onCityClick(cityLayout: String, cityName: String) {
        mapViewModel.cities.firstOrNull { it.layout == cityLayout }?.let { mapViewModel.selectedCity.value = it }
        dismiss()
    }
}
