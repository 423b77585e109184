/*
 * Bottom-sheet dialog that lets the user pick a city from the GoogleMapViewModel's clearCities
 * list. The view model is taken from the activity's ViewModelProvider, so the city it stores is
 * shared with other fragments of the same activity that get it the same way. When a different city
 * is tapped, the dialog sets it on the view model and posts its layout as a fragment result under
 * CITY_KEY. Tapping the current city only closes the sheet.
 */
package ru.sybetra.smarthome.services.cameras.map.googleMap.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentCityPickDialogBinding
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.services.cameras.map.googleMap.adapters.GoogleMapCitiesAdapter
import ru.sybetra.smarthome.services.cameras.map.googleMap.viewModels.GoogleMapViewModel
import ru.sybetra.ucamsmodule.Models.GroupModel

class CityPickDialog : BottomSheetDialogFragment(), GoogleMapCitiesAdapter.CityClickListener {
    private var _binding: FragmentCityPickDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var googleMapCitiesAdapter: GoogleMapCitiesAdapter
    private lateinit var googleMapViewModel: GoogleMapViewModel

    companion object {
        /**
         * Used as both the fragment result request key and the bundle key holding the chosen
         * layout.
         */
        const val CITY_KEY = "city"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCityPickDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        googleMapViewModel =
            ViewModelProvider(requireActivity())[GoogleMapViewModel::class.java]
        setCities()
    }

    private fun setCities() {
        val cities = getClearCities()
        // A null list is reported as a connection error, and the list is then left without an
        // adapter.
        if (cities == null) {
            showMessage(getString(R.string.connection_error))
        } else {
            googleMapCitiesAdapter = GoogleMapCitiesAdapter(
                cities,
                googleMapViewModel.selectedCityLayout,
                this
            )
            binding.rvCities.adapter = googleMapCitiesAdapter
        }
    }

    private fun showMessage(message: String) {
        UtilsUI.CoolToast(message, 1)
    }

    private fun getClearCities(): List<GroupModel>? = googleMapViewModel.clearCities

    private fun selectCity(cityLayout: String) {
        setFragmentResult(CITY_KEY, bundleOf(CITY_KEY to cityLayout))
    }

    override fun onCityClick(cityLayout: String, cityName: String) {
        // Re-tapping the already selected city sends no result, so result listeners react only to
        // an actual change.
        if (googleMapViewModel.selectedCityLayout != cityLayout) {
            googleMapViewModel.setCity(cityLayout)
            selectCity(cityLayout)
        }
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
