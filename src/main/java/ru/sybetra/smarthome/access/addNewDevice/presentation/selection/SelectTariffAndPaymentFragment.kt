package ru.sybetra.smarthome.access.addNewDevice.presentation.selection

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.dalmevia.camagentmodule.models.Billing
import ru.dalmevia.camagentmodule.models.Device
import ru.dalmevia.camagentmodule.models.DeviceCatalog
import ru.dalmevia.camagentmodule.models.DeviceType
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.adapters.TariffAdapter
import ru.sybetra.smarthome.access.addNewDevice.presentation.AddCameraIntercomActivity
import ru.sybetra.smarthome.access.addNewDevice.presentation.BaseAddDeviceFragment
import ru.sybetra.smarthome.access.addNewDevice.presentation.wizard.MenuWizardFragment
import ru.sybetra.smarthome.access.addNewDevice.viewModels.AddCameraTariffPaymentViewModel
import ru.sybetra.smarthome.access.addNewDevice.viewModels.AddCameraViewModel
import ru.sybetra.smarthome.databinding.FragmentAddCamTariffPaymentBinding
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.navigateToMenuNextStep

/**
 * The tariff choice and its payment, for a new camera (a wizard step) or an existing device (a
 * tariff change). Next is open only when the contract's balance covers the chosen tariff; paying
 * goes through the payment link in the browser or an invoice, and is never assumed.
 */
class SelectTariffAndPaymentFragment : BaseAddDeviceFragment(R.layout.fragment_add_cam_tariff_payment) {

    private val binding by FragmentViewBindingDelegate(FragmentAddCamTariffPaymentBinding::class.java, this)
    private val catalogViewModel: AddCameraViewModel by activityViewModels()
    private val viewModel: AddCameraTariffPaymentViewModel by viewModels()

    private var billing: Billing? = null

    private val adapter = TariffAdapter(
        onItemClick = { camera, intercom ->
            viewModel.tariffCamera = camera
            viewModel.tariffIntercom = intercom
            updateChoice()
        },
        onTariffChanged = { tariff, _ ->
            viewModel.tariffIntercom = tariff
            updateChoice()
        },
    )

    private val existingDevice: Device?
        get() = BundleCompat.getParcelable(requireArguments(), AddCameraIntercomActivity.ARG_DEVICE, Device::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val device = existingDevice ?: Device(type = DeviceType.CAMERA)
        viewModel.device = device
        viewModel.isNewDevice = existingDevice == null
        showBackButton(viewModel.isNewDevice)
        binding.rv.adapter = adapter
        binding.btnNext.isEnabled = false
        binding.icSent.isVisible = false
        binding.moneyEnoughPanel.isVisible = false

        viewModel.urlLiveData.observe(viewLifecycleOwner) { event ->
            if (event.status == Status.SUCCESS) {
                billing = event.data
                updateChoice()
            }
        }
        viewModel.getPaymentLink()

        binding.btnPayCard.setOnClickListener { openPaymentLink() }
        binding.btnPaySbp.setOnClickListener { openPaymentLink() }
        binding.btnSendInvoice.setOnClickListener { sendInvoice() }
        binding.btnNext.setOnClickListener { onNext() }

        viewLifecycleOwner.lifecycleScope.launch {
            catalogViewModel.getTariffs(device)
                .onSuccess { adapter.setData(it.copy(tariffCamera = device.tariffCamera, tariffIntercom = device.tariffIntercom)) }
                .onFailure { showMessage(it.message) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isTariffBannerAvailable.collect { available ->
                if (available) BottomTariffBannerFragment.newInstance().show(childFragmentManager, null)
            }
        }
    }

    private fun chosenPrice(): Int? =
        viewModel.tariffCamera?.price ?: viewModel.tariffIntercom?.let { tariff ->
            tariff.mainOptions.price + tariff.extraOptions
                .filter { it.state == ru.dalmevia.camagentmodule.models.TariffIntercom.State.ENABLED }
                .sumOf { it.price }
        }

    /** Shows the chosen tariff and opens next when the balance covers it. */
    private fun updateChoice() = with(binding) {
        val price = chosenPrice()
        tariffName.text = viewModel.tariffCamera?.name.orEmpty()
        tariffPrice.text = price?.let { getString(R.string.price_per_month_roubles, it.toString()) }.orEmpty()
        val balance = billing?.balance?.current
        val isCovered = price != null && (price <= 0 || (balance != null && balance >= price))
        moneyEnoughPanel.isVisible = isCovered
        btnNext.isEnabled = isCovered
    }

    private fun openPaymentLink() {
        val url = billing?.url
        if (url.isNullOrBlank()) {
            showMessage(getString(R.string.payment_error))
            return
        }
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun sendInvoice() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sendPaymentInvoice()
                .onSuccess {
                    binding.icSent.isVisible = true
                    if (it.isNotBlank()) showMessage(it)
                }
                .onFailure { showMessage(it.message) }
        }
    }

    private fun onNext() {
        if (viewModel.isNewDevice) {
            val catalog = BundleCompat.getParcelable(requireArguments(), MenuWizardFragment.ARG_CATALOG, DeviceCatalog::class.java)
                ?: DeviceCatalog.empty
            (activity as? AddCameraIntercomActivity)?.chosenTariff = viewModel.tariffCamera
            val order = requireArguments().getInt(MenuWizardFragment.ARG_ORDER, -1)
            navigateToMenuNextStep(catalog, catalog.nextItem(order))
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.updateTariff()
                .onSuccess {
                    requireActivity().run {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                .onFailure { showMessage(it.message) }
        }
    }

    private fun showMessage(message: String?) {
        Toast.makeText(requireContext(), message ?: getString(R.string.network_error), Toast.LENGTH_SHORT).show()
    }
}
