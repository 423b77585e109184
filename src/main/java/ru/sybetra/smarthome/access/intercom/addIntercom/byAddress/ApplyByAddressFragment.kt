/*
 * Searches addresses as the user types and submits an intercom application for the chosen house.
 * Text input is debounced into viewModel.getAddresses, and the addresses flow fills the list while
 * the screen is RESUMED. Tapping an entry either completes the search text or runs
 * searchProviderFlow, whose result opens a porch/flat bottom sheet that calls
 * createTicketForApplication. The ticketCreated flow then drives a result dialog, and on success
 * the fragment pops back to mainFragment with RESULT_KEY set. addressCheck and delayedSearchJob
 * hold the running provider lookup and the pending search.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byAddress

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dalmevia.camagentmodule.models.SearchProvRequestError
import ru.dalmevia.camagentmodule.models.SearchProvResponse
import ru.dalmevia.camagentmodule.models.TicketForApplication
import ru.sybetra.skudmodule.Network.SearchAddress.models.AddressResponseDto
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.DialogApplyByAddressInputBinding
import ru.sybetra.smarthome.databinding.DialogGenericResultBinding
import ru.sybetra.smarthome.databinding.FragmentAccessApplyByAddressBinding
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.helpers.extension.Inset
import ru.sybetra.smarthome.helpers.extension.hide
import ru.sybetra.smarthome.helpers.extension.setSystemBarPaddings
import ru.sybetra.smarthome.helpers.extension.show
import ru.sybetra.smarthome.navigateToSybetraContactsFragment
import ru.sybetra.smarthome.views.BottomSheetLayout

class ApplyByAddressFragment : BaseFragment(R.layout.fragment_access_apply_by_address) {

    private val binding by FragmentViewBindingDelegate(FragmentAccessApplyByAddressBinding::class.java, this)
    private val viewModel: ApplyByAddressViewModel by viewModels()
    /**
     * Each item click is routed to checkAddress, which decides between completing the text and
     * querying providers.
     */
    private val rvAdapter = AddressAdapter { checkAddress(it) }
    /**
     * While this job is active, checkAddress returns at once, so repeated taps cannot start a
     * second provider lookup.
     */
    var addressCheck: Job? = null
    /**
     * Holds the one pending debounced request; it is cancelled and replaced on every text change.
     */
    private var delayedSearchJob: Job? = null

    companion object {
        /**
         * Milliseconds of typing pause before a search request is sent.
         */
        const val TEXT_CHANGED_DELAY = 500L
        /**
         * Key and value written into mainFragment's saved state after a ticket is created, for
         * that screen to read.
         */
        const val RESULT_KEY = "RESULT"
        const val RESULT_SUCCESS = "APPLICATION_CREATED_SUCCESSFULLY"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvAddresses.adapter = rvAdapter
        initListeners()
        initObservers()
    }

    override fun setRuntimePadding() {
        setSystemBarPaddings(binding.toolbar)
        // clipToPadding is turned off so items scroll through the bottom inset padding instead of
        // being cut at it.
        binding.rvAddresses.apply {
            clipToPadding = false
            setSystemBarPaddings(this, Inset.Bottom())
        }
    }

    private fun initListeners() {
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = processSearchInput(s.toString())
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        // Clearing the text fires afterTextChanged with an empty string, which clears the list
        // through processSearchInput.
        binding.ivClear.setOnClickListener { binding.etSearch.text.clear() }
    }

    // Debounces the search: the address request is sent only after typing pauses
    private fun processSearchInput(input: String) {
        // For example, "Len" then "Leni" within 300 ms: the first job is cancelled inside its
        // delay, so only "Leni" is requested, 500 ms after the last keystroke.
        delayedSearchJob?.cancel()
        // The length test uses trimmed text: "  ab " trims to length 2, so the list is cleared and
        // nothing is sent; longer input is sent untrimmed.
        if (input.trim().length < 3) rvAdapter.clear()
        else {
            delayedSearchJob = lifecycleScope.launch {
                delay(TEXT_CHANGED_DELAY)
                viewModel.getAddresses(input)
            }
        }
    }

    private fun initObservers() {
        // Both collectors are started through launchAtState with the RESUMED state.
        UtilsKt.launchAtState(this, Lifecycle.State.RESUMED) {
            launch {
                // A null event has no status and falls into the empty else branch.
                viewModel.addresses.collect { event ->
                    when (event?.status) {
                        Status.LOADING -> binding.progressBar.show()
                        Status.ERROR -> {
                            rvAdapter.clear()
                            binding.tvNotFound.show()
                            binding.progressBar.hide()
                        }
                        Status.SUCCESS -> {
                            val result = event.data
                            // Null data leaves the current list as it is; an empty list shows the
                            // not-found text.
                            if (result != null) {
                                rvAdapter.submitList(result)
                                binding.tvNotFound.visibility =
                                    if (result.isEmpty()) View.VISIBLE else View.GONE
                            }
                            binding.progressBar.hide()
                        }
                        else -> {}
                    }
                }
            }
            launch {
                viewModel.ticketCreated.collect { event ->
                    when (event?.status) {
                        Status.LOADING -> mainActivity?.showWait(true)
                        Status.SUCCESS -> {
                            mainActivity?.showWait(false)
                            // Dialogs are closed only on success; on error the input sheet stays
                            // open under the result dialog so the user can retry.
                            closeAllDialogs()
                            openResultDialog(true)
                        }
                        Status.ERROR -> {
                            mainActivity?.showWait(false)
                            openResultDialog(false)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun openInputDataDialog(houseId: Int, providerList: List<SearchProvResponse>) {
        val dialogBinding = DialogApplyByAddressInputBinding.inflate(layoutInflater)
        val bottomSheet = BottomSheetLayout(dialogBinding.root)
        // Labels are "<porch_number> <porch>" and sorted as strings, so porches 2 and 10 are
        // listed as "... 10" before "... 2"; with duplicate porch values, associateBy keeps the
        // last provider.
        val providerMap = providerList.associateBy { "${getString(R.string.porch_number)} ${it.porch}" }
            .toSortedMap()
        dialogBinding.actvPorch.apply {
            setAdapter(
                ArrayAdapter(
                    requireContext(), R.layout.custom_dropdown_item, providerMap.keys.toList()
                )
            )
            onItemClickListener =
                AdapterView.OnItemClickListener { parent, _, position, _ ->
                    val title = parent.getItemAtPosition(position) as String
                    // A porch whose provider has createTicket false closes the sheet and opens
                    // contacts with that provider's phone instead of allowing an application.
                    providerMap[title]?.let { provider ->
                        if (!provider.createTicket) {
                            bottomSheet.dismiss()
                            navigateToSybetraContactsFragment(true, provider.phone)
                        }
                    }
                }
        }
        dialogBinding.btnContinue.setOnClickListener {
            // The porch is looked up by the exact text in the field; text that matches no label
            // gives null and leads to the toast.
            val porch = providerMap[dialogBinding.actvPorch.text.toString()]?.porch
            if (dialogBinding.etFlat.text.isNullOrBlank() || porch.isNullOrBlank()) {
                UtilsUI.CoolToast(getString(R.string.application_check_fields), 0)
            } else TicketForApplication(
                houseId,
                porch.toInt(),
                dialogBinding.etFlat.text.toString(),
                dialogBinding.cbHandset.isChecked
            ).let { viewModel.createTicketForApplication(it) }
        }
        dialogBinding.ivCloseButton.setOnClickListener { bottomSheet.dismiss() }
        bottomSheet.show(parentFragmentManager, null)
    }

    fun openResultDialog(successful: Boolean) {
        val dialogResultBinding = DialogGenericResultBinding.inflate(layoutInflater)
        // Both outcomes share one layout; only the icon, texts and button action differ.
        val dialog = BottomSheetLayout(dialogResultBinding.root)
        when (successful) {
            true -> dialogResultBinding.apply {
                ivResult.setImageResource(R.drawable.ic_dialog_success)
                tvTitle.text = getString(R.string.address_success)
                tvSubtitle.text = getString(R.string.application_sent)
                btnContinue.text = getString(R.string.application_sent_close)
                btnContinue.setOnClickListener {
                    binding.etSearch.text.clear()
                    closeAllDialogs()
                    findNavController().apply {
                        // The pop must come first: only then is currentBackStackEntry the
                        // mainFragment entry that receives the result.
                        popBackStack(R.id.mainFragment, false)
                        currentBackStackEntry?.savedStateHandle?.set(RESULT_KEY, RESULT_SUCCESS)
                    }
                }
            }
            false -> dialogResultBinding.apply {
                ivResult.setImageResource(R.drawable.ic_dialog_failed)
                tvTitle.text = getString(R.string.address_error)
                tvSubtitle.text = getString(R.string.application_not_sent)
                btnContinue.text = getString(R.string.try_again)
                btnContinue.setOnClickListener {
                    // On failure the search is reset and the dialogs are closed, but the user
                    // stays on this screen.
                    binding.etSearch.text.clear()
                    closeAllDialogs()
                }
            }
        }
        dialog.show(parentFragmentManager, null)
    }

    fun closeAllDialogs() {
        // Every DialogFragment in the parent manager has its dialog dismissed, not only those
        // opened here.
        parentFragmentManager.fragments.forEach { fragment ->
            if (fragment is DialogFragment) fragment.dialog?.dismiss()
        }
    }

    private fun checkAddress(address: AddressResponseDto) {
        // Taps arriving during a running lookup are ignored.
        if (addressCheck?.isActive == true) return
        when (address.addressDetails.houseNumber == null) {
            // Address without a house number: put it into the search field to be completed
            true -> binding.etSearch.apply {
                // The trailing space and cursor at the end let the user type a house number;
                // setText also triggers a new debounced search.
                setText("${address.displayValue} ")
                setSelection(length())
            }
            false -> addressCheck = lifecycleScope.launch {
                viewModel.searchProviderFlow(address.displayValue)
                    .collect { response ->
                        when (response.status) {
                            Status.ERROR -> {
                                mainActivity?.showWait(false)
                                // ProviderNotFound is matched by its string form and leads to
                                // contacts without a phone; any other error shows the failure
                                // dialog.
                                when (response.error == SearchProvRequestError.ProviderNotFound.stringView) {
                                    true -> navigateToSybetraContactsFragment(false, null)
                                    else -> openResultDialog(false)
                                }
                            }
                            Status.SUCCESS -> {
                                mainActivity?.showWait(false)
                                val provider = response.data
                                if (!provider.isNullOrEmpty()) {
                                    // The houseId of the first provider is used for the whole
                                    // application, with the full list feeding the porch dropdown.
                                    openInputDataDialog(provider.first().houseId, provider)
                                } else {
                                    navigateToSybetraContactsFragment(false, null)
                                    // Only this branch cancels the collection; otherwise
                                    // addressCheck stays active until the flow ends, and taps stay
                                    // blocked until then.
                                    addressCheck?.cancel()
                                }
                            }
                            Status.LOADING -> mainActivity?.showWait(true)
                        }
                    }
            }
        }
    }
}
