package ru.sybetra.smarthome.access.addNewDevice.presentation.wizard

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import ru.dalmevia.camagentmodule.models.DeviceCatalog
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.adapters.CustomersInnAdapter
import ru.sybetra.smarthome.access.addNewDevice.presentation.BaseAddDeviceFragment
import ru.sybetra.smarthome.access.addNewDevice.viewModels.YurikWizardViewModel
import ru.sybetra.smarthome.databinding.FragmentAddCamYurikBinding
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.navigateToMenuNextStep

/**
 * The wizard for an entrepreneur or a legal entity: find the customer by INN, then confirm it by a
 * code sent to an e-mail address; the model's own wizard follows.
 */
class MenuYurikWizardFragment : BaseAddDeviceFragment(R.layout.fragment_add_cam_yurik) {

    private enum class Stage { INN, EMAIL, CODE }

    private val binding by FragmentViewBindingDelegate(FragmentAddCamYurikBinding::class.java, this)
    private val viewModel: YurikWizardViewModel by viewModels()
    private var stage = Stage.INN

    private val adapter = CustomersInnAdapter { customer ->
        viewModel.customer = customer
        setStage(Stage.EMAIL)
    }

    private val catalog: DeviceCatalog
        get() = BundleCompat.getParcelable(requireArguments(), MenuWizardFragment.ARG_CATALOG, DeviceCatalog::class.java)
            ?: DeviceCatalog.empty

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBackButton(true)
        binding.rvCustomers.adapter = adapter
        binding.swipeRefresh.isEnabled = false
        binding.ivInnContinue.setOnClickListener { searchInn() }
        binding.btnCancel.setOnClickListener { findNavController().popBackStack() }
        binding.btnNext.setOnClickListener { onNext() }
        setStage(Stage.INN)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.customersEvent.collect { event ->
                binding.swipeRefresh.isRefreshing = event?.status == Status.LOADING
                when (event?.status) {
                    Status.SUCCESS -> {
                        val customers = event.data.orEmpty()
                        adapter.submitList(customers)
                        binding.clPlaceholder.isVisible = customers.isEmpty()
                    }
                    Status.ERROR -> {
                        adapter.submitList(emptyList())
                        binding.clPlaceholder.isVisible = true
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun searchInn() {
        val inn = binding.teOne.text?.toString().orEmpty().trim()
        if (inn.length == INN_LEGAL_ENTITY || inn.length == INN_ENTREPRENEUR) {
            binding.fieldOne.error = null
            viewModel.fetchCustomersByInn(inn)
        } else {
            binding.fieldOne.error = getString(R.string.network_na)
        }
    }

    private fun setStage(newStage: Stage) = with(binding) {
        stage = newStage
        fieldTwo.isVisible = newStage != Stage.INN
        teTwo.setText("")
        rvCustomers.isVisible = newStage == Stage.INN
        btnNext.isEnabled = newStage != Stage.INN
    }

    private fun onNext() {
        val value = binding.teTwo.text?.toString().orEmpty().trim()
        viewLifecycleOwner.lifecycleScope.launch {
            when (stage) {
                Stage.INN -> searchInn()
                Stage.EMAIL -> viewModel.requestEmailCode(value)
                    .onSuccess {
                        setStage(Stage.CODE)
                        viewModel.startResendCodeTimer()
                    }
                    .onFailure { showMessage(it.message) }
                Stage.CODE -> viewModel.confirmEmailCode(value)
                    .onSuccess {
                        navigateToMenuNextStep(catalog, if (catalog.menu.isEmpty()) -1 else catalog.getMinOrder())
                    }
                    .onFailure { showMessage(it.message) }
            }
        }
    }

    private fun showMessage(message: String?) {
        Toast.makeText(requireContext(), message ?: getString(R.string.network_error), Toast.LENGTH_SHORT).show()
    }

    private companion object {
        const val INN_LEGAL_ENTITY = 10
        const val INN_ENTREPRENEUR = 12
    }
}
