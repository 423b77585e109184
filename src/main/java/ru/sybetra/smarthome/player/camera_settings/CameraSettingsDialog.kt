/*
 * Shows two groups of settings. Player settings are filled from the arguments and reported through
 * the PlayerSettingsActions given by setPlayerInteractor. Camera settings are loaded with
 * getCameraSetup and changed through configure, which sends a one-key JSON payload, then reloads
 * the setup and redraws the rows; a failure only shows a toast. Camera rows stay hidden until a
 * setup loads, and stay hidden if it fails. After the first load, a non-empty prevTimezone that
 * differs from the camera's is sent automatically.
 */
package ru.sybetra.smarthome.player.camera_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.DialogCameraSettingsBinding
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.player.PlayerSettingsActions
import ru.sybetra.ucamsmodule.Models.CameraSettings
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * Settings of the camera on screen: the player's own (stream track, no delay, PTZ joystick) and
 * the camera's on the cams server (sound, video, night mode, bitrate, resolution, timezone).
 * A timezone picked in the timezone screen comes back as prevTimezone and is sent to the camera.
 */
class CameraSettingsDialog : BaseCameraDialogFragment() {

    private var binding: DialogCameraSettingsBinding? = null
    private var playerInteractor: PlayerSettingsActions? = null
    /**
     * The last setup loaded; redraws fall back to it when a reload after a change fails.
     */
    private var settings: CameraSettings? = null

    private val login: String? get() = arguments?.getString(ARG_LOGIN)
    private val cameraNumber: String get() = arguments?.getString(ARG_CAMERA_NUMBER).orEmpty()

    fun setPlayerInteractor(interactor: PlayerSettingsActions?) {
        playerInteractor = interactor
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return DialogCameraSettingsBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val args = requireArguments()

        // Player settings
        binding.noDelay.isChecked = args.getBoolean(ARG_IS_REALTIME)
        // The listener is attached after isChecked is set, so the initial value does not call
        // onEnableNoDelay.
        binding.noDelay.setOnCheckedChangeListener { _, checked -> playerInteractor?.onEnableNoDelay(checked) }

        val streams = listOf(binding.option1, binding.option2, binding.option3)
        // Clamped to the three chips: 0 shows one chip and 5 shows three. Chip index 0 is stream
        // 1, and the current stream defaults to 1.
        val streamsCount = args.getInt(ARG_STREAMS_COUNT).coerceIn(1, streams.size)
        streams.forEachIndexed { index, chip ->
            chip.isVisible = index < streamsCount
            chip.isChecked = index + 1 == args.getInt(ARG_CURRENT_STREAM, 1)
            chip.setOnClickListener { playerInteractor?.onChangeStream(index + 1) }
        }
        // With a single stream there is nothing to choose, so the selector and its title are
        // hidden.
        binding.cgVideofeedType.isVisible = streamsCount > 1
        binding.tvVideofeedType.isVisible = streamsCount > 1

        // Hidden until show learns that the camera can move; the checked state is set before the
        // listener, so setting it fires no callback.
        binding.enableMotionControl.isVisible = false
        binding.tvMotionControlHint.isVisible = false
        binding.enableMotionControl.isChecked = playerInteractor?.isMotionControlEnabled() == true
        binding.enableMotionControl.setOnCheckedChangeListener { _, checked -> playerInteractor?.onEnableMotionControl(checked) }

        // The dialog closes before navigating; the picked timezone comes back as prevTimezone in a
        // new dialog.
        binding.clTimezone.setOnClickListener {
            dismissAllowingStateLoss()
            playerInteractor?.onNavigateToTimezone()
        }
        binding.clNightMode.setOnClickListener { view ->
            choose(view, CameraSettings.NightModeStatus.entries.map { it.name.lowercase() }) { index ->
                configure("night_mode_enable", CameraSettings.NightModeStatus.entries[index].name.lowercase())
            }
        }
        binding.clBitrate.setOnClickListener { view ->
            choose(view, CameraSettings.VideoBitrate.entries.map { it.kbPerSecond.toString() }) { index ->
                configure("video_bitrate", CameraSettings.VideoBitrate.entries[index].kbPerSecond.toString())
            }
        }
        binding.clResolution.setOnClickListener { view ->
            choose(view, CameraSettings.VideoResolution.entries.map { it.stringRepr }) { index ->
                configure("video_resolution", CameraSettings.VideoResolution.entries[index].stringRepr)
            }
        }

        loadSettings()
    }

    private fun loadSettings() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Loading is turned off whatever the outcome, because getOrNull turns a failure into
            // null instead of throwing.
            playerInteractor?.onLoading(true)
            val loaded = UcamsManager.get().withCameras().getCameraSetup(login, cameraNumber).getOrNull()
            playerInteractor?.onLoading(false)
            settings = loaded
            show(loaded)
            val newTimezone = arguments?.getString(ARG_PREV_TIMEZONE)
            // The picked timezone is sent only when it differs from the loaded one; if the setup
            // failed to load, the loaded timezone is null, so it is sent.
            if (!newTimezone.isNullOrEmpty() && newTimezone != loaded?.timezone) {
                configure("timezone", newTimezone)
            }
        }
    }

    private fun show(settings: CameraSettings?) {
        val binding = binding ?: return
        prepareDialogTransition()
        val hasSetup = settings != null
        // The timezone row hides with the other camera rows, since it changes a camera setting.
        listOf(binding.clNightMode, binding.clBitrate, binding.clResolution, binding.clTimezone,
            binding.enableSound, binding.enableVideofeed, binding.dialogDivider).forEach { it.isVisible = hasSetup }
        if (settings == null) return

        binding.tvNightMode.text = settings.nightModeStatus?.name?.lowercase().orEmpty()
        binding.tvBitrate.text = settings.videoBitrate?.kbPerSecond?.toString().orEmpty()
        binding.tvResolution.text = settings.videoResolution?.stringRepr.orEmpty()
        // A just-picked timezone is shown instead of the camera's own while the change is being
        // sent.
        binding.tvTimezone.text = arguments?.getString(ARG_PREV_TIMEZONE)?.takeIf { it.isNotEmpty() } ?: settings.timezone.orEmpty()

        // The listener is removed while setting the value, so a redraw after configure does not
        // send the same change back to the camera.
        binding.enableSound.setOnCheckedChangeListener(null)
        binding.enableSound.isChecked = settings.audioEnabled == true
        binding.enableSound.setOnCheckedChangeListener { _, checked -> configure("audio_enable", checked) }
        binding.enableVideofeed.setOnCheckedChangeListener(null)
        // Video counts as on unless the setup says false, while sound counts as off unless it says
        // true.
        binding.enableVideofeed.isChecked = settings.videoEnabled != false
        binding.enableVideofeed.setOnCheckedChangeListener { _, checked -> configure("video_enable", checked) }

        binding.enableMotionControl.isVisible = settings.isMovable
        binding.tvMotionControlHint.isVisible = settings.isMovable
    }

    private fun choose(anchor: View, values: List<String>, onChosen: (Int) -> Unit) {
        val menu = PopupMenu(requireContext(), anchor)
        // Using the index as both item id and order keeps the menu in list order and lets onChosen
        // index the same entries.
        values.forEachIndexed { index, value -> menu.menu.add(0, index, index, value) }
        menu.setOnMenuItemClickListener { item ->
            onChosen(item.itemId)
            true
        }
        menu.show()
    }

    /**
     * Booleans stay JSON booleans and everything else is sent as text; configure("audio_enable",
     * true) sends {"audio_enable":true}, while a bitrate of 512 becomes "512".
     */
    private fun configure(key: String, value: Any) {
        val payload = JsonObject().apply {
            when (value) {
                is Boolean -> addProperty(key, value)
                else -> addProperty(key, value.toString())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val result = UcamsManager.get().withCameras().configureCamera(login, cameraNumber, payload)
            if (result.isSuccess) {
                UtilsUI.coolToast(getString(R.string.camera_settings_updated))
                // After a change the setup is reloaded; if that reload fails, the previous
                // settings are redrawn, without the change.
                show(UcamsManager.get().withCameras().getCameraSetup(login, cameraNumber).getOrNull() ?: settings)
            } else {
                UtilsUI.coolToast(getString(R.string.error))
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_LOGIN = "login"
        private const val ARG_CAMERA_NUMBER = "camera_number"
        private const val ARG_PREV_TIMEZONE = "prev_timezone"
        private const val ARG_IS_REALTIME = "is_realtime"
        private const val ARG_STREAMS_COUNT = "streams_count"
        private const val ARG_CURRENT_STREAM = "current_stream"

        /** prevTimezone: a timezone just picked for the camera, to be sent to it (or null). */
        @JvmStatic
        fun newInstance(
            login: String?,
            cameraNumber: String?,
            prevTimezone: String?,
            isRealtime: Boolean,
            streamsCount: Int,
            currentStream: Int,
        ) = CameraSettingsDialog().apply {
            arguments = bundleOf(
                ARG_LOGIN to login,
                ARG_CAMERA_NUMBER to cameraNumber,
                ARG_PREV_TIMEZONE to prevTimezone,
                ARG_IS_REALTIME to isRealtime,
                ARG_STREAMS_COUNT to streamsCount,
                ARG_CURRENT_STREAM to currentStream,
            )
        }
    }
}
