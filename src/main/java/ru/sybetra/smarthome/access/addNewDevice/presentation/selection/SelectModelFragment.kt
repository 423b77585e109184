package ru.sybetra.smarthome.access.addNewDevice.presentation.selection

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import ru.dalmevia.camagentmodule.models.DeviceCatalog
import ru.dalmevia.camagentmodule.models.DeviceType
import ru.dalmevia.camagentmodule.models.UserType
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.adapters.CameraModelsAdapter
import ru.sybetra.smarthome.access.addNewDevice.presentation.AddCameraIntercomActivity
import ru.sybetra.smarthome.access.addNewDevice.presentation.BaseAddDeviceFragment
import ru.sybetra.smarthome.access.addNewDevice.presentation.wizard.MenuWizardFragment
import ru.sybetra.smarthome.access.addNewDevice.viewModels.AddCameraViewModel
import ru.sybetra.smarthome.databinding.FragmentAddCamSelectModelBinding
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.navigateToMenuNextStep

/**
 * First step of adding a camera: the camera agent's catalog of models. A chosen model's wizard
 * starts at its first step for a private person; an entrepreneur or legal entity first goes
 * through the INN wizard.
 */
class SelectModelFragment : BaseAddDeviceFragment(R.layout.fragment_add_cam_select_model) {

    private val binding by FragmentViewBindingDelegate(FragmentAddCamSelectModelBinding::class.java, this)
    private val viewModel: AddCameraViewModel by activityViewModels()
    private val adapter = CameraModelsAdapter { onModelChosen(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBackButton(false)
        binding.rv.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadCatalog(DeviceType.CAMERA)
                .onSuccess { adapter.setData(it) }
                .onFailure { showError(it.message) }
        }
    }

    private fun onModelChosen(catalog: DeviceCatalog) {
        (activity as? AddCameraIntercomActivity)?.currentCatalog = catalog
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getUserType().collect { event ->
                when (event.status) {
                    Status.SUCCESS -> if (event.data == UserType.INDIVIDUAL) {
                        navigateToMenuNextStep(catalog, if (catalog.menu.isEmpty()) -1 else catalog.getMinOrder())
                    } else {
                        findNavController().navigate(
                            R.id.action_global_menuYurikWizardFragment,
                            Bundle().apply { putParcelable(MenuWizardFragment.ARG_CATALOG, catalog) },
                        )
                    }
                    Status.ERROR -> showError(event.error)
                    else -> Unit
                }
            }
        }
    }

    private fun showError(message: String?) {
        Toast.makeText(requireContext(), message ?: getString(R.string.network_error), Toast.LENGTH_SHORT).show()
    }
}
