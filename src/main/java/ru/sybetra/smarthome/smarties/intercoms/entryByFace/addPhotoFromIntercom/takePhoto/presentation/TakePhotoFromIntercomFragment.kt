/*
 * Takes a face photo with an intercom's camera: the camera's live stream plays on top, "take photo"
 * starts the view model's countdown (shown over the stream) and then asks the server to take the
 * photo. On success the user goes back to the entry by face screen, which reloads its photos.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromIntercom.takePhoto.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentTakePhotoFromIntercomBinding
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.popUp

/**
 * The view model drives the flow: the button asks it to take a photo, render mirrors its state,
 * and the events either go back to the entry by face screen or show a toast.
 */
class TakePhotoFromIntercomFragment : Fragment() {

    private var _binding: FragmentTakePhotoFromIntercomBinding? = null
    /**
     * Valid only while the view exists; it throws after onDestroyView.
     */
    private val binding get() = _binding!!

    private val args: TakePhotoFromIntercomFragmentArgs by navArgs()

    /**
     * The factory receives the camera number from the navigation arguments, so the view model
     * works with that intercom camera.
     */
    private val viewModel: TakePhotoFromIntercomViewModel by viewModels {
        TakePhotoFromIntercomViewModel.Factory(args.cameraNumber)
    }

    /**
     * Created on the first stream URL and released with the view.
     */
    private var player: ExoPlayer? = null
    /**
     * The URL now playing; render compares against it so that repeated states do not restart the
     * stream.
     */
    private var playingUrl = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTakePhotoFromIntercomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topAppBar.setNavigationOnClickListener { popUp() }
        binding.mbTakePhoto.setOnClickListener { viewModel.takePhoto() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED, and they are cancelled
            // on stop and relaunched on start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect(::render) }
                launch {
                    viewModel.events.collect { event ->
                        when (event) {
                            // Removes every screen above the entry by face screen but keeps that
                            // screen itself, since inclusive is false.
                            PhotoFromIntercomEvent.PhotoTakenSuccessfully ->
                                findNavController().popBackStack(R.id.entryByFaceMainFragment, false)

                            PhotoFromIntercomEvent.CouldNotTakePhoto ->
                                UtilsUI.coolToast(getString(R.string.ph_cant_upload))
                        }
                    }
                }
            }
        }
    }

    private fun render(state: PhotoFromIntercomUiState) {
        // Any value above zero counts as counting; for example, 3 shows "3", and 0 hides the
        // timer.
        val counting = state.countdownTimer > 0
        binding.tvTimer.visibility = if (counting) View.VISIBLE else View.GONE
        binding.tvTimer.text = state.countdownTimer.toString()
        binding.llProgress.visibility = if (state.isPhotoUploading) View.VISIBLE else View.GONE
        // Disabled while counting or uploading, so a second take can't begin.
        binding.mbTakePhoto.isEnabled = !counting && !state.isPhotoUploading
        // An empty URL is ignored, and a URL that is already playing is not restarted.
        if (state.streamURL.isNotEmpty() && state.streamURL != playingUrl) play(state.streamURL)
    }

    private fun play(url: String) {
        playingUrl = url
        // Hides the error left by a previous failed stream before the new attempt.
        binding.flPlayerError.visibility = View.GONE
        // Reuses the existing player; on the first call it builds one, attaches the error
        // listener, and adds a single controller-less PlayerView to the container.
        val exoPlayer = player ?: ExoPlayer.Builder(requireContext()).build().also { created ->
            player = created
            created.addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    // Goes through _binding so that an error arriving without a view does not
                    // throw.
                    _binding?.flPlayerError?.visibility = View.VISIBLE
                }
            })
            binding.flPlayerContainer.addView(PlayerView(requireContext()).apply {
                useController = false
                this.player = created
            })
        }
        // Replaces the media item, prepares it, and starts playback once it is ready.
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
        player = null
        // Cleared so that a recreated view starts the stream again.
        playingUrl = ""
        _binding = null
    }
}
