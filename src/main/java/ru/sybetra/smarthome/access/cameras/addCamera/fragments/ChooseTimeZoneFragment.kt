package ru.sybetra.smarthome.access.cameras.addCamera.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.JsonObject
import java.util.TimeZone
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.cameras.addCamera.adapters.TimeZoneSelectionAdapter
import ru.sybetra.smarthome.databinding.FragmentChooseTimezoneBinding
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * The list of time zones with a search. The chosen zone goes back as the fragment result
 * "chosen_timezone_request_key" / "chosen_timezone_bundle_key"; with shouldSendServerRequest the
 * camera cameraNumber is set to it on the cameras server first.
 */
class ChooseTimeZoneFragment : Fragment(R.layout.fragment_choose_timezone) {

    private val binding by FragmentViewBindingDelegate(FragmentChooseTimezoneBinding::class.java, this)
    private val adapter = TimeZoneSelectionAdapter { onTimezoneChosen(it) }

    /** Zone id to its label, "(UTC+03:00) Europe/Moscow", sorted by offset. */
    private val zones: List<Map.Entry<String, String>> by lazy {
        TimeZone.getAvailableIDs()
            .filter { it.contains('/') && !it.startsWith("Etc/") && !it.startsWith("SystemV/") }
            .map { TimeZone.getTimeZone(it) }
            .sortedWith(compareBy({ it.rawOffset }, { it.id }))
            .associate { it.id to label(it) }
            .entries.toList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (binding.timezoneRecycler.layoutManager == null) binding.timezoneRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.timezoneRecycler.adapter = adapter
        show("")
        val current = arguments?.getString(ARG_DEFAULT_TIMEZONE)
        if (!current.isNullOrBlank()) binding.timezoneSearchView.queryHint = current
        binding.timezoneSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                show(newText.orEmpty())
                return true
            }
        })
    }

    private fun show(query: String) {
        val found = zones.filter { it.value.contains(query.trim(), ignoreCase = true) }
        adapter.submitList(found)
        binding.emptyListInfo.isVisible = found.isEmpty()
    }

    private fun onTimezoneChosen(timezone: String) {
        val number = arguments?.getString(ARG_CAMERA_NUMBER)
        if (arguments?.getBoolean(ARG_SEND_REQUEST) != true || number.isNullOrBlank()) {
            finishWith(timezone)
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val settings = JsonObject().apply { addProperty("timezone", timezone) }
            UcamsManager.get().withCameras()
                .configureCamera(UserManager.get()?.activeUser?.login, number, settings)
                .onSuccess { finishWith(timezone) }
                .onFailure {
                    Toast.makeText(requireContext(), it.message ?: getString(R.string.network_error), Toast.LENGTH_SHORT).show()
                }
        }
    }

    private fun finishWith(timezone: String) {
        setFragmentResult(REQUEST_KEY, bundleOf(BUNDLE_KEY to timezone))
        // Opened as a destination (navigateToChooseTimeZoneFragment) it pops through navigation;
        // added over the player (replaceWithTimezoneFragment) it pops its own transaction.
        val navController = runCatching { findNavController() }.getOrNull()
        if (navController?.currentDestination?.id == R.id.chooseTimeZoneFragment) navController.popBackStack()
        else parentFragmentManager.popBackStack()
    }

    private fun label(zone: TimeZone): String {
        val minutes = zone.rawOffset / 60_000
        val sign = if (minutes < 0) "-" else "+"
        return "(UTC%s%02d:%02d) %s".format(sign, Math.abs(minutes) / 60, Math.abs(minutes) % 60, zone.id)
    }

    companion object {
        const val REQUEST_KEY = "chosen_timezone_request_key"
        const val BUNDLE_KEY = "chosen_timezone_bundle_key"
        private const val ARG_CAMERA_NUMBER = "cameraNumber"
        private const val ARG_DEFAULT_TIMEZONE = "defaultTimezone"
        private const val ARG_SEND_REQUEST = "shouldSendServerRequest"

        @JvmStatic
        fun newInstance(): ChooseTimeZoneFragment = ChooseTimeZoneFragment()
    }
}
