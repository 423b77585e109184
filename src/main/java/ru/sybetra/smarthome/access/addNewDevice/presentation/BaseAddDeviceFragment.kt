package ru.sybetra.smarthome.access.addNewDevice.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.dalmevia.camagentmodule.models.Device
import ru.sybetra.smarthome.R

/**
 * A screen of the add-camera wizard hosted by [AddCameraIntercomActivity]: it drives the host's
 * back and close buttons, asks before leaving the wizard and keeps the device being added.
 */
abstract class BaseAddDeviceFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    private val hostActivity: AddCameraIntercomActivity?
        get() = activity as? AddCameraIntercomActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostActivity?.onScreenShown(this)
        setRuntimePadding()
    }

    /** Pads the screen by the navigation bar; screens drawn edge to edge turn this off. */
    open fun setRuntimePadding() {
        val root = view ?: return
        val start = root.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, start + bars.bottom)
            insets
        }
    }

    fun showBackButton(show: Boolean) {
        hostActivity?.binding?.mbNavigateBack?.isVisible = show
    }

    fun showCloseButton(show: Boolean) {
        hostActivity?.binding?.mbClose?.isVisible = show
    }

    /**
     * Replaces what system back and the host's back button do while [fragment]'s view lives.
     */
    fun overrideBackClick(fragment: Fragment = this, onBack: () -> Unit) {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        }
        requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, callback)
    }

    /** The device the wizard works on from now on (created, or found again). */
    fun setCurrentDevice(device: Device?) {
        hostActivity?.currentDevice = device
    }

    /** Asks whether to leave the wizard; yes closes it. */
    fun showCloseDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.close)
            .setPositiveButton(R.string.yes) { _, _ -> requireActivity().finish() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
