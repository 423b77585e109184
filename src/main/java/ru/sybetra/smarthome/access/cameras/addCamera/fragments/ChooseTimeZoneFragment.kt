/*
 * Builds every available time zone once as id-to-label entries, then filters them into the adapter
 * as the search text changes. A tap either returns the id at once or, when the arguments ask for
 * it and give a camera number, first sends it to the camera and returns only on success. Returning
 * sets the fragment result, then pops back through navigation or, if that fails, through the
 * fragment manager.
 */
package ru.sybetra.smarthome.access.cameras.addCamera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.JsonObject
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.cameras.addCamera.adapters.TimeZoneSelectionAdapter
import ru.sybetra.smarthome.databinding.FragmentChooseTimezoneBinding
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * Time zone picker: the device's time zones by offset, filtered by the search text. The chosen
 * id goes back as the fragment result "chosen_timezone_request_key"; with shouldSendServerRequest
 * it is first set on the camera on the cams server.
 */
class ChooseTimeZoneFragment : Fragment() {

    /**
     * Cleared in onDestroyView, so code running after the view is gone finds null.
     */
    private var binding: FragmentChooseTimezoneBinding? = null
    private var allZones: List<Map.Entry<String, String>> = emptyList()
    private val adapter = TimeZoneSelectionAdapter(::onTimezoneChosen)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentChooseTimezoneBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zones are sorted by raw offset, then by id, and associate keeps that order. Raw offset
        // ignores daylight saving, so each label shows the standard offset.
        allZones = TimeZone.getAvailableIDs()
            .map { TimeZone.getTimeZone(it) }
            .sortedWith(compareBy({ it.rawOffset }, { it.id }))
            .associate { it.id to describe(it) }
            .entries.toList()
        val binding = binding ?: return
        binding.timezoneRecycler.adapter = adapter
        binding.timezoneSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false
            override fun onQueryTextChange(newText: String?): Boolean {
                show(newText.orEmpty())
                return true
            }
        })
        val defaultZone = arguments?.getString(ARG_DEFAULT_TIMEZONE)
        show("")
        // The index comes from the full list, which is valid because show("") has just displayed
        // the full list.
        allZones.indexOfFirst { it.key == defaultZone }.takeIf { it >= 0 }?.let { binding.timezoneRecycler.scrollToPosition(it) }
    }

    private fun show(query: String) {
        // The search matches the label text, so both ids and offset text such as "GMT+03" can be
        // found.
        val zones = if (query.isBlank()) allZones else allZones.filter { it.value.contains(query.trim(), ignoreCase = true) }
        adapter.submitList(zones)
        binding?.emptyListInfo?.isVisible = zones.isEmpty()
    }

    private fun onTimezoneChosen(timezone: String) {
        val cameraNumber = arguments?.getString(ARG_CAMERA_NUMBER)
        // The server is called only when the flag is set and a camera number is given; newInstance
        // sets neither.
        if (arguments?.getBoolean(ARG_SEND_REQUEST) == true && cameraNumber != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                val login = UserManager.get()?.activeUser?.login
                val payload = JsonObject().apply { addProperty("timezone", timezone) }
                val result = UcamsManager.get().withCameras().configureCamera(login, cameraNumber, payload)
                // On failure a toast is shown and the picker stays open.
                if (result.isSuccess) finishWith(timezone) else UtilsUI.coolToast(getString(R.string.error))
            }
        } else {
            finishWith(timezone)
        }
    }

    private fun finishWith(timezone: String) {
        // The result is set before popping, so it is already in place when the previous screen
        // returns.
        setFragmentResult(REQUEST_KEY, bundleOf(BUNDLE_KEY to timezone))
        // findNavController throws outside a NavHost, and runCatching turns that into false, as
        // does an empty back stack. In either case the fragment manager pops instead.
        val popped = runCatching { findNavController().popBackStack() }.getOrDefault(false)
        if (!popped) parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val REQUEST_KEY = "chosen_timezone_request_key"
        private const val BUNDLE_KEY = "chosen_timezone_bundle_key"
        private const val ARG_CAMERA_NUMBER = "cameraNumber"
        private const val ARG_DEFAULT_TIMEZONE = "defaultTimezone"
        private const val ARG_SEND_REQUEST = "shouldSendServerRequest"

        /** "(GMT+03:00) Europe/Moscow" */
        private fun describe(zone: TimeZone): String {
            // The sign is kept apart and the absolute minutes are split into hours and minutes,
            // because integer division truncates toward zero. Example: 19800000 ms is 330 minutes,
            // giving "(GMT+05:30) Asia/Kolkata"; -12600000 ms is -210 minutes, giving "(GMT-03:30)
            // America/St_Johns".
            val minutes = zone.rawOffset / 60_000
            val sign = if (minutes < 0) "-" else "+"
            val abs = kotlin.math.abs(minutes)
            return String.format(Locale.US, "(GMT%s%02d:%02d) %s", sign, abs / 60, abs % 60, zone.id)
        }

        @JvmStatic
        fun newInstance(): ChooseTimeZoneFragment = ChooseTimeZoneFragment()
    }
}
