/*
 * Takes a photo of the user's face with the phone camera (CameraX): a preview with a vignette, a
 * shutter, a front/back switch and a torch toggle. The photo is saved in the temporary FRSI folder
 * and handed to TakenPhotoResultFragment, which checks the face and returns the path to the entry
 * by face screen ("take_photo_request_key"). The hint about a good photo is shown once per screen.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.takePhoto

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import java.io.File
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentTakeRecognizablePhotoBinding
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.navigation.navigateToTakenPhotoResultFragment
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.analyzePhoto.domain.getOrCreateTempImageFolder

/**
 * Order of work: onViewCreated wires the buttons, may show the hint, then starts the camera or
 * asks for permission. startCamera binds the preview and capture to the view's lifecycle.
 * takePhoto saves into the temporary folder and navigates on success.
 */
class TakeRecognizablePhotoFragment : Fragment() {

    private var _binding: FragmentTakeRecognizablePhotoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; it throws outside that window.
     */
    private val binding get() = _binding!!

    /**
     * The view model outlives view recreation, so the hint flag survives rotation.
     */
    private val viewModel by viewModels<TakeRecognizablePhotoViewModel>()

    /**
     * The front lens is used first; the invert button swaps it and rebinds.
     */
    private var cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
    /**
     * Null until a bind succeeds; takePhoto ignores taps while it is null.
     */
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    /**
     * Tracks the torch the user asked for, and is reset on every bind.
     */
    private var isTorchOn = false

    /**
     * Registered as a field because launchers must be registered before the fragment starts. A
     * denied permission closes the screen.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startCamera() else popUp()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTakeRecognizablePhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ivBack.setOnClickListener { popUp() }
            ivTakePhoto.setOnClickListener { takePhoto() }
            ivInvertCamera.setOnClickListener {
                cameraSelector = if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA)
                    CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA
                startCamera()
            }
            ivFlashlight.setOnClickListener {
                isTorchOn = !isTorchOn
                // With no bound camera, the tap only flips the flag, and the next bind resets it
                // to false.
                camera?.cameraControl?.enableTorch(isTorchOn)
            }
        }
        // The hint appears until it has been dismissed once.
        if (!viewModel.hasUserSeenWarning) showWarning()
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun showWarning() {
        // The dismiss listener fires for the button and for any other dismissal, so each of them
        // marks the hint as seen.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.add_photo_hint)
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener { viewModel.hasUserSeenWarning = true }
            .show()
    }

    private fun startCamera() {
        // The provider arrives asynchronously; the listener runs on the main thread.
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        providerFuture.addListener({
            // The view may be destroyed before the provider is ready; in that case binding is
            // skipped.
            val binding = _binding ?: return@addListener
            val provider = providerFuture.get()
            val preview = Preview.Builder().build().also { it.surfaceProvider = binding.preview.surfaceProvider }
            val capture = ImageCapture.Builder().build()
            // Unbinding first stops the previous lens from staying bound when the cameras are
            // switched.
            provider.unbindAll()
            isTorchOn = false
            // A failed bind, for example when the chosen lens does not exist, leaves camera null
            // instead of crashing.
            camera = runCatching {
                provider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, capture)
            }.getOrNull()
            // The capture is kept only when the bind succeeded.
            imageCapture = capture.takeIf { camera != null }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun takePhoto() {
        val capture = imageCapture ?: return
        // If the temporary folder can't be created, nothing is captured.
        val folder = getOrCreateTempImageFolder(requireContext()).getOrNull() ?: return
        // The name is the current time in milliseconds, so shots taken at different moments get
        // different files.
        val file = File(folder, "${System.currentTimeMillis()}.jpg")
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    navigateToTakenPhotoResultFragment(file.path)
                }

                override fun onError(exception: ImageCaptureException) {
                    // On failure the user only sees a toast and stays on the camera.
                    UtilsUI.coolToast(getString(R.string.unexpected_error_occured))
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
