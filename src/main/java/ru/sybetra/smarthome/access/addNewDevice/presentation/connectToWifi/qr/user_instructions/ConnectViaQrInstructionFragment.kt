/*
 * Shows one of three camera setup instruction screens, chosen by the instructionType navigation
 * argument, and reuses the same title, description, image and Next views for all three. The
 * plug-in screen leads on to the place-camera screen. Its description also ends in a tappable link
 * that opens the reset screen. The place-camera screen checks Wi‑Fi, the location switch and the
 * fine-location permission. If any is missing it opens the permissions screen, otherwise it goes
 * straight to choosing a network. The reset screen treats a present camera argument as an existing
 * camera; in that case it shows Next and makes back finish the activity.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions

import android.Manifest
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.location.LocationManagerCompat
import androidx.navigation.fragment.navArgs
import com.permissionx.guolindev.PermissionX
import ru.dalmevia.camagentmodule.models.DeviceCatalog
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.BaseAddDeviceFragment
import ru.sybetra.smarthome.databinding.FragmentConnectViaQrInstructionBinding
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.helpers.extension.show
import ru.sybetra.smarthome.navigateToChooseNetwork
import ru.sybetra.smarthome.navigateToQrInstructions
import ru.sybetra.smarthome.navigateToQrPermissions
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils

class ConnectViaQrInstructionFragment :
    BaseAddDeviceFragment(R.layout.fragment_connect_via_qr_instruction) {

    /**
     * Steps of the instructions flow; onViewCreated maps each value to exactly one init method.
     */
    enum class InstructionType {
        PLUG_CAMERA_IN,
        PLACE_CAMERA,
        RESET_CAMERA
    }

    private val binding by FragmentViewBindingDelegate(
        FragmentConnectViaQrInstructionBinding::class.java,
        this
    )
    private val args: ConnectViaQrInstructionFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBackButton(true)

        // The when is exhaustive over the enum, so adding a step forces a matching init branch
        // here.
        when (args.instructionType) {
            InstructionType.PLUG_CAMERA_IN -> initAsPlugIn()
            InstructionType.PLACE_CAMERA -> initAsPlaceCamera()
            InstructionType.RESET_CAMERA -> initAsResetCamera()
        }
    }

    /**
     * The description is built from two lines of text followed directly by a third string that
     * acts as a link to the reset screen.
     */
    private fun initAsPlugIn() = with(binding) {
        tvTitle.text = getString(R.string.plug_the_camera_in)
        tvDescription.apply {
            text = SpannableStringBuilder().apply {
                append(getString(R.string.plug_in_instruction_1)).append('\n')
                append(getString(R.string.plug_in_instruction_2))

                val color = UtilsUI.getPrimaryColor(requireContext())
                val span = ForegroundColorSpan(color)
                // Start is taken before the link text is appended, so the color span later covers
                // exactly the link text, from start to the new length.
                val start = length
                // This append overload attaches the ClickableSpan to the text it appends.
                append(
                    getString(R.string.plug_in_instruction_3),
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val args = args
                            navigateToQrInstructions(
                                fragment = this@ConnectViaQrInstructionFragment,
                                deviceCatalog = args.cameraCatalog,
                                instructionType = InstructionType.RESET_CAMERA
                            )
                        }

                        // Removes the default link underline; the link's color comes from the
                        // ForegroundColorSpan instead.
                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.isUnderlineText = false
                        }
                    },
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }.run { SpannedString(this) }
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
            isClickable = true
            linksClickable = true
        }
        ivInstruction.setImageResource(R.drawable.img_plug_camera_in)
        // Next forwards the same catalog to the place-camera step.
        mbNext.setOnClickListener {
            val args = args
            navigateToQrInstructions(
                fragment = this@ConnectViaQrInstructionFragment,
                deviceCatalog = args.cameraCatalog,
                instructionType = InstructionType.PLACE_CAMERA
            )
        }
    }

    private fun initAsPlaceCamera() = with(binding) {
        tvTitle.text = getString(R.string.place_camera_10_meters_away)
        tvDescription.text = getString(R.string.camera_router_requirements)
        ivInstruction.setImageResource(R.drawable.img_place_camera_at_distance)
        mbNext.setOnClickListener {
            // If anything needed for scanning is missing, the user first goes to the permissions
            // screen; otherwise network choice is shown directly.
            if (shouldNavigateToPermissions()) {
                val args = args
                navigateToQrPermissions(
                    fragment = this@ConnectViaQrInstructionFragment,
                    deviceCatalog = args.cameraCatalog,
                    camera = args.camera
                )
            } else {
                val args = args
                navigateToChooseNetwork(
                    fragment = this@ConnectViaQrInstructionFragment,
                    deviceCatalog = args.cameraCatalog,
                    camera = args.camera
                )
            }
        }
    }

    /**
     * Returns true if any one condition fails, for example permission granted, location on, Wi‑Fi
     * off gives true.
     */
    private fun shouldNavigateToPermissions(): Boolean {
        val wifiManager = requireContext().applicationContext.getSystemService(
            WifiManager::class.java
        )
        val locationManager = requireContext().getSystemService(LocationManager::class.java)
        val wifiEnabled = wifiManager.isWifiEnabled
        // LocationManagerCompat reads the device location switch in a way that works across API
        // levels.
        val locationEnabled = LocationManagerCompat.isLocationEnabled(locationManager)
        val isPermissionGranted = PermissionX.isGranted(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        return isPermissionGranted.not() || locationEnabled.not() || wifiEnabled.not()
    }

    private fun initAsResetCamera() = with(binding) {
        // A non-null camera argument means the screen was opened for an existing camera rather
        // than from the add-device flow.
        val isNotAddNewDeviceFlow = args.camera != null
        if (isNotAddNewDeviceFlow) {
            // In that case back closes the whole activity instead of popping back through the
            // instruction steps.
            overrideBackClick(this@ConnectViaQrInstructionFragment) {
                requireActivity().finish()
            }
        }
        showCloseButton(isNotAddNewDeviceFlow)
        tvTitle.text = getString(R.string.reset_camera_title)
        // The reset step hides the description and the image and shows the ordered instruction
        // list instead.
        MapUtils.gone(tvDescription)
        clOrderedInstructions.show()
        MapUtils.gone(ivInstruction)
        // In the add-device flow Next is hidden, so the reset screen has no forward action there.
        mbNext.visibility = if (isNotAddNewDeviceFlow) View.VISIBLE else View.GONE
        mbNext.setOnClickListener {
            val args = args
            // Unlike the other steps, this one passes DeviceCatalog.empty and forwards the camera
            // argument instead of the catalog argument.
            navigateToQrInstructions(
                fragment = this@ConnectViaQrInstructionFragment,
                deviceCatalog = DeviceCatalog.empty,
                instructionType = InstructionType.PLACE_CAMERA,
                camera = args.camera
            )
        }
    }
}
