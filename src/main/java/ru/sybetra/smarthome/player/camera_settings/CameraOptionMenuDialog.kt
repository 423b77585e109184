/*
 * Builds the options list from the flags newInstance stores: the owner, archive, intercom and SIP
 * flags decide which rows show. The settings, reboot and upgrade rows start hidden. For an owner
 * outside the archive, the camera setup loads behind a shimmer and then decides those rows;
 * otherwise the list shows at once. Navigation rows dismiss the dialog and hand off to the
 * PlayerSettingsActions given through setPlayerActions, while reboot and upgrade call the cams
 * server here and toast the result.
 */
package ru.sybetra.smarthome.player.camera_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.DialogCameraOptionsMenuBinding
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.player.PlayerSettingsActions
import ru.sybetra.ucamsmodule.Models.CameraSettings
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * Options of the camera on screen: rename the camera or the intercom, camera settings, detection
 * zones, SIP monitors, reboot and firmware upgrade. Setup-based options appear once the camera's
 * setup has loaded (only a ready camera has them).
 */
class CameraOptionMenuDialog : BaseCameraDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so any code running after the view is gone
     * sees null.
     */
    private var binding: DialogCameraOptionsMenuBinding? = null
    /**
     * Not stored in the arguments; while it is null, navigation rows only dismiss the dialog.
     */
    private var playerActions: PlayerSettingsActions? = null

    /**
     * Both values are read from the arguments on each access; a missing camera number becomes an
     * empty string.
     */
    private val login: String? get() = arguments?.getString(ARG_LOGIN)
    private val cameraNumber: String get() = arguments?.getString(ARG_CAMERA_NUMBER).orEmpty()

    fun setPlayerActions(actions: PlayerSettingsActions?) {
        playerActions = actions
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base's returned view is not used; this binding's root becomes the dialog's view.
        super.onCreateView(inflater, container, savedInstanceState)
        return DialogCameraOptionsMenuBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val binding = binding ?: return
        val isArchive = args.getBoolean(ARG_IS_ARCHIVE)
        val isOwner = args.getBoolean(ARG_IS_OWNER)

        binding.mbRenameCamera.isVisible = isOwner
        binding.mbRenameIntercom.isVisible = args.getBoolean(ARG_IS_SKUD)
        binding.mbConnectSipMonitor.isVisible = args.getBoolean(ARG_SIP_MONITORS)
        // Detection areas use the same owner-outside-archive condition that decides whether the
        // setup is loaded.
        binding.mbCameraDetectionAreas.isVisible = isOwner && !isArchive
        binding.mbCameraSettings.isVisible = false
        binding.mbRebootCamera.isVisible = false
        binding.mbUpgradeCamera.isVisible = false

        binding.mbRenameCamera.setOnClickListener { dismissAnd { playerActions?.onRenameCamera() } }
        binding.mbRenameIntercom.setOnClickListener { dismissAnd { playerActions?.onRenameIntercom() } }
        binding.mbConnectSipMonitor.setOnClickListener { dismissAnd { playerActions?.onNavigateToConnectSipMonitors() } }
        binding.mbCameraDetectionAreas.setOnClickListener { dismissAnd { playerActions?.onNavigateToAnalytics() } }
        binding.mbCameraSettings.setOnClickListener { dismissAnd { playerActions?.onOpenCameraSettings(null) } }
        // Reboot and upgrade go through runSetupAction, which toasts the outcome and then closes
        // the dialog.
        binding.mbRebootCamera.setOnClickListener { runSetupAction { UcamsManager.get().withCameras().rebootCamera(login, cameraNumber) } }
        binding.mbUpgradeCamera.setOnClickListener { runSetupAction { UcamsManager.get().withCameras().upgradeCamera(login, cameraNumber) } }
        binding.mbCameraInfo.setOnClickListener { showCameraInfo() }

        if (isOwner && !isArchive) loadSetup() else showOptions()
    }

    /**
     * Null until loadSetup finishes, and it stays null when loading fails; showCameraInfo uses it
     * for the timezone and firmware lines.
     */
    private var setup: CameraSettings? = null

    private fun loadSetup() {
        binding?.cameraOptionsShimmer?.isVisible = true
        binding?.llLoadedOptions?.isVisible = false
        viewLifecycleOwner.lifecycleScope.launch {
            setup = UcamsManager.get().withCameras().getCameraSetup(login, cameraNumber).getOrNull()
            // A null status counts as ready. If loading fails, setup is null: settings and reboot
            // are hidden by the setup != null check, and upgrade is hidden because the null
            // firmware value is empty.
            val ready = setup?.cameraStatus == null || setup?.cameraStatus == CameraSettings.READY
            binding?.mbCameraSettings?.isVisible = setup != null && ready
            binding?.mbRebootCamera?.isVisible = setup != null && ready
            binding?.mbUpgradeCamera?.isVisible = ready && !setup?.isNewFirmwareAvailable.isNullOrEmpty()
            showOptions()
        }
    }

    private fun showOptions() {
        // The transition is prepared before the shimmer is swapped for the options, so the change
        // in size takes effect through it.
        prepareDialogTransition()
        binding?.cameraOptionsShimmer?.isVisible = false
        binding?.llLoadedOptions?.isVisible = true
    }

    private fun runSetupAction(action: suspend () -> Result<Unit>) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycle scope; the toast reflects the result, and the dialog
            // closes either way.
            val result = action()
            UtilsUI.coolToast(getString(if (result.isSuccess) R.string.camera_settings_updated else R.string.error))
            dismissAllowingStateLoss()
        }
    }

    private fun showCameraInfo() {
        val camera = UcamsManager.get().withCameras().getCameraByNumber(cameraNumber)
        // listOfNotNull drops the missing fields; the camera number is always listed, even when
        // empty. The cached camera's timezone is preferred to the setup's.
        val text = listOfNotNull(
            camera?.title,
            camera?.address,
            cameraNumber,
            camera?.timezone ?: setup?.timezone,
            setup?.firmwareVersion,
        ).joinToString("\n")
        AlertDialog.Builder(requireContext())
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun dismissAnd(action: () -> Unit) {
        // The dialog is dismissed before the action runs; allowing state loss lets this work even
        // after state has been saved.
        dismissAllowingStateLoss()
        action()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_LOGIN = "login"
        private const val ARG_CAMERA_NUMBER = "camera_number"
        private const val ARG_IS_ARCHIVE = "is_archive"
        private const val ARG_IS_OWNER = "is_owner"
        private const val ARG_IS_SKUD = "is_skud"
        private const val ARG_SIP_MONITORS = "sip_monitors"

        /**
         * login: the active user's login; isArchive: opened from the archive player; isOwner: the
         * user owns the camera; isSkud: the camera belongs to an intercom; sipMonitors: the
         * intercom supports SIP monitors.
         */
        @JvmStatic
        fun newInstance(
            login: String?,
            cameraNumber: String?,
            isArchive: Boolean,
            isOwner: Boolean,
            isSkud: Boolean,
            sipMonitors: Boolean,
        ) = CameraOptionMenuDialog().apply {
            // Null login and camera number are stored as they are; the getters turn a missing
            // camera number into an empty string.
            arguments = bundleOf(
                ARG_LOGIN to login,
                ARG_CAMERA_NUMBER to cameraNumber,
                ARG_IS_ARCHIVE to isArchive,
                ARG_IS_OWNER to isOwner,
                ARG_IS_SKUD to isSkud,
                ARG_SIP_MONITORS to sipMonitors,
            )
        }
    }
}
