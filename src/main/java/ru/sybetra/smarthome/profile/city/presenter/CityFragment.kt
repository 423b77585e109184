/*
 * The offices' city picker: OfficeFragment opens it (navigateToCities) with the shown city's title as
 * "name_city" and reads the city chosen here from the "response_city" result's "id_city". The cities are
 * the contacts of the user's provider, one radio button each.
 */
package ru.sybetra.smarthome.profile.city.presenter

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentCitiesBinding
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.helpers.extension.setSystemBarPaddings
import ru.sybetra.smarthome.popUp

class CityFragment : BaseFragment(R.layout.fragment_cities) {

    private val binding by FragmentViewBindingDelegate(FragmentCitiesBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setOnBackButtonClickListener { popUp() }
        val manager = UserManager.get()
        val cities = manager?.activeUser?.let { manager.getProviderById(it.providerId) }?.contacts.orEmpty()
        val current = arguments?.getString("name_city")
        cities.forEach { city ->
            binding.rgCities.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                text = city.title
                isChecked = city.title == current
                setOnClickListener {
                    // the offices screen shows the chosen city's offices and keeps it as the last city
                    setFragmentResult("response_city", bundleOf("id_city" to city.id))
                    popUp()
                }
            })
        }
        binding.ibvEmpty.visibility = if (cities.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun setRuntimePadding() {
        setSystemBarPaddings(binding.toolbar)
    }
}
