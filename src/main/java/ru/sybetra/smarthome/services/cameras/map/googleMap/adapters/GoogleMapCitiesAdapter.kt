/*
 * Shows cities as a RecyclerView list, one row per GroupModel. The marker is visible only on the
 * row whose layout equals the selectedCity passed in. Tapping a row hands that city's layout and
 * name to the CityClickListener. The adapter keeps no selection state of its own, so the marker
 * always reflects selectedCity as it was at construction.
 */
package ru.sybetra.smarthome.services.cameras.map.googleMap.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.databinding.ItemCityBinding
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils
import ru.sybetra.ucamsmodule.Models.GroupModel

class GoogleMapCitiesAdapter(
    private val cities: List<GroupModel>,
    private val selectedCity: String,
    var clickListener: CityClickListener
) : RecyclerView.Adapter<GoogleMapCitiesAdapter.CityViewHolder>() {
    class CityViewHolder(val binding: ItemCityBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val binding: ItemCityBinding =
            ItemCityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        val binding = holder.binding
        val city: GroupModel = cities[position]
        // Both branches set the marker, so a recycled row never keeps the marker state of the city
        // bound to it before.
        if (selectedCity == city.layout) {
            MapUtils.visible(binding.tvSelectedMarker)
        } else {
            MapUtils.invisible(binding.tvSelectedMarker)
        }
        binding.tvName.text = city.title
        // The listener gets the layout, which is what the selection is matched on, and the name;
        // the title is only displayed.
        binding.root.setOnClickListener {
            clickListener.onCityClick(
                city.layout,
                city.name
            )
        }
    }

    override fun getItemCount(): Int = cities.size

    interface CityClickListener {
        fun onCityClick(cityLayout: String, cityName: String)
    }
}
