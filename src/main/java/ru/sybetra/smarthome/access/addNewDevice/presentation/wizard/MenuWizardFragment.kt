/*
 * Renders one wizard step, picked from the catalog menu by the order argument, and routes the next
 * button by the step's type_2. INFO moves to the catalog's next item, and TARIFF opens the tariff
 * screen with the current order so that screen can continue past it. WIFI opens the QR
 * instructions. MAC builds a camera from the entered fields and the values kept on the host
 * activity, then hands it to the QR camera creation screen. An order with no matching step shows
 * the created camera instead.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.wizard

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import ru.dalmevia.camagentmodule.models.Device
import ru.dalmevia.camagentmodule.models.DeviceCatalog
import ru.dalmevia.camagentmodule.models.DeviceType
import ru.dalmevia.camagentmodule.models.Menu
import ru.sybetra.smarthome.NavGraphDirections
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.AddCameraIntercomActivity
import ru.sybetra.smarthome.access.addNewDevice.presentation.BaseAddDeviceFragment
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions.ConnectViaQrInstructionFragment
import ru.sybetra.smarthome.databinding.FragmentAddCamMenuBinding
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.navigateToMenuNextStep
import ru.sybetra.smarthome.navigateToQrInstructions

/**
 * One step of the chosen model's wizard (its catalog menu, by order): an information page, the
 * tariff choice, the Wi-Fi QR connection or the MAC address and name that create the camera.
 * Order -1 is the last page: the created camera, whose next button ends the wizard.
 */
class MenuWizardFragment : BaseAddDeviceFragment(R.layout.fragment_add_cam_menu) {

    private val binding by FragmentViewBindingDelegate(FragmentAddCamMenuBinding::class.java, this)

    private val hostActivity: AddCameraIntercomActivity?
        get() = activity as? AddCameraIntercomActivity

    /**
     * Re-read from the arguments on each access. A missing catalog gives DeviceCatalog.empty,
     * whose menu yields no step.
     */
    private val catalog: DeviceCatalog
        get() = BundleCompat.getParcelable(requireArguments(), ARG_CATALOG, DeviceCatalog::class.java)
            ?: DeviceCatalog.empty

    /**
     * Defaults to -1 when absent.
     */
    private val order: Int
        get() = requireArguments().getInt(ARG_ORDER, -1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBackButton(true)
        val device = BundleCompat.getParcelable(requireArguments(), ARG_DEVICE, Device::class.java)
        // Any order with no matching step, including -1, shows the last page.
        val step = catalog.menu.firstOrNull { it.order == order }
        when {
            step == null -> showLastPage(device)
            else -> showStep(step, device, requireArguments().getString(ARG_ERROR))
        }
    }

    private fun showStep(step: Menu, device: Device?, error: String?) = with(binding) {
        title.text = step.title ?: catalog.name
        description.text = step.description
        // The step's own picture is used first, otherwise the catalog's.
        showPicture(step.image ?: catalog.image)
        val isMac = step.type_2 == Menu.Type.MAC
        fieldMac.isVisible = isMac
        fieldCamName.isVisible = isMac
        // An error passed in under ARG_ERROR is shown in the finding panel, with the progress
        // indicator hidden.
        panelFinding.isVisible = error != null
        progress.isVisible = false
        progressText.text = error
        btnOpen.isVisible = false
        // When a device argument is present on a MAC step, its MAC address and name prefill the
        // fields.
        if (isMac && device != null) {
            teMac.setText(device.mac)
            teCamName.setText(device.name)
        }
        btnNext.setOnClickListener {
            when (step.type_2) {
                Menu.Type.INFO -> navigateToMenuNextStep(catalog, catalog.nextItem(step.order))
                Menu.Type.TARIFF -> findNavController().navigate(
                    R.id.action_global_selectTariffAndPaymentFragment,
                    Bundle().apply {
                        putParcelable(ARG_CATALOG, catalog)
                        // The tariff screen reads this order to work out the step after TARIFF.
                        putInt(ARG_ORDER, step.order)
                    },
                )
                Menu.Type.WIFI -> navigateToQrInstructions(
                    fragment = this@MenuWizardFragment,
                    deviceCatalog = catalog,
                    instructionType = ConnectViaQrInstructionFragment.InstructionType.PLUG_CAMERA_IN,
                )
                Menu.Type.MAC -> createDevice()
            }
        }
    }

    /** Sends the MAC address, name, tariff and Wi-Fi of the new camera to its creation. */
    private fun createDevice() {
        // This is the masked field's raw text. If it is blank, the field shows an error and no
        // device is built.
        val mac = binding.teMac.unMaskedText
        if (mac.isBlank()) {
            binding.fieldMac.error = getString(R.string.dev_not_found)
            return
        }
        // Earlier steps stored the tariff and Wi-Fi values on the host. Outside
        // AddCameraIntercomActivity they are all null.
        val host = hostActivity
        val device = Device(
            mac = mac,
            name = binding.teCamName.text?.toString(),
            type = DeviceType.CAMERA,
            tariffCamera = host?.chosenTariff,
            ssid = host?.wifiSsid,
            password = host?.wifiPassword,
            isWifiSupport = catalog.hasWifi,
            isQrCodeSupport = catalog.hasQr,
        )
        findNavController().navigate(NavGraphDirections.actionGlobalQrCameraCreationFragment(device, false))
    }

    private fun showLastPage(device: Device?) = with(binding) {
        // The last page hides the back button, so the user cannot return into the finished wizard.
        showBackButton(false)
        // A blank or missing device name falls back to the catalog name.
        title.text = device?.name?.takeIf { it.isNotBlank() } ?: catalog.name
        description.text = device?.number
        showPicture(catalog.image)
        fieldMac.isVisible = false
        fieldCamName.isVisible = false
        panelFinding.isVisible = false
        btnOpen.isVisible = false
        // Ends the wizard, and whatever launched the activity receives RESULT_OK.
        btnNext.setOnClickListener {
            requireActivity().run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun showPicture(url: String?) {
        // A null or blank URL hides the picture container and loads nothing.
        binding.picContainer.isVisible = !url.isNullOrBlank()
        if (!url.isNullOrBlank()) Glide.with(this).load(url).into(binding.pic)
    }

    /**
     * These argument keys are shared with the other wizard screens, which pass the catalog and
     * order under these names.
     */
    companion object {
        const val ARG_CATALOG = "catalog"
        const val ARG_ORDER = "order"
        const val ARG_DEVICE = "device"
        const val ARG_ERROR = "error"
    }
}
