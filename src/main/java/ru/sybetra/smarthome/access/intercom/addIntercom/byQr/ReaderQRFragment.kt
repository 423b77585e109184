/*
 * Shows a back-camera preview and feeds its frames, or a picked gallery photo, to one shared
 * QrCodeAnalyzer. The first decoded value is returned to the caller as a fragment result, and then
 * the fragment closes itself. The camera is started in onResume with a fresh single-thread
 * executor, and onPause shuts that executor down. startCamera reads the executor field, so it must
 * run after the field is set.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byQr

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.mlkit.vision.common.InputImage
import ru.sybetra.authmodule.Helpers.Utils
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.databinding.FragmentReaderQrBinding
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.helpers.extension.Inset
import ru.sybetra.smarthome.helpers.extension.setSystemBarPaddings
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ReaderQRFragment: BaseFragment(R.layout.fragment_reader_qr) {
    private val binding by FragmentViewBindingDelegate(FragmentReaderQrBinding::class.java, this)
    private var cameraExecutor: ExecutorService? = null
    /**
     * Guards onQRFind so that only the first decoded value is published, whether it came from the
     * camera or the gallery.
     */
    private var qrCodeWasAnalyzed = false

    private val cameraProviderFuture by lazy { ProcessCameraProvider.getInstance(requireContext()) }
    /**
     * Created once and reused for both camera frames and gallery images, so every result reaches
     * onQRFind.
     */
    private val qrCodeAnalyzer by lazy { QrCodeAnalyzer { onQRFind(it) } }

    /**
     * The picker returns a null uri when the user closes it without choosing a photo, and that
     * case shows a toast.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            analyzeGalleryImage(uri)
        } else {
            UtilsUI.coolToast(getString(R.string.no_photo_picked))
        }
    }

    companion object {
        const val QR_FIND_RESULT = "QR_FIND_RESULT"
        const val PARAM_BARCODE = "PARAM_BARCODE"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // При открытии фрагмента
        cameraExecutor = Executors.newSingleThreadExecutor()
        startCamera()
    }

    override fun onPause() {
        super.onPause()
        // При закрытии фрагмента или сворачивании приложения
        cameraExecutor?.shutdown()
    }

    override fun setRuntimePadding() {
        setSystemBarPaddings(binding.ivBackButton)
        setSystemBarPaddings(binding.ivOpenGallery, Inset.Bottom())
    }

    private fun initListeners() {
        binding.ivBackButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.ivOpenGallery.setOnClickListener {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    private fun analyzeGalleryImage(imageUri: Uri) {
        try {
            // fromFilePath throws IOException if the chosen file cannot be read. No camera frame
            // is open here, so analyzeImage keeps its empty onComplete.
            val image = InputImage.fromFilePath(requireContext(), imageUri)
            qrCodeAnalyzer.analyzeImage(image)
        } catch (e: IOException) {
            UtilsUI.coolToast(getString(R.string.error))
            Utils.printError(":: Gallery :: Ошибка чтения изображения", e)
        }
    }

    /**
     * Stores the value under PARAM_BARCODE in a result keyed QR_FIND_RESULT on the activity's
     * fragment manager, then calls popUp. The receiving side must listen with these same keys on
     * that same manager.
     */
    fun onQRFind(barcode: String) {
        if (qrCodeWasAnalyzed) return

        // Обновляем флаг так, чтобы код выполнился один раз
        qrCodeWasAnalyzed = true
        val result = bundleOf(PARAM_BARCODE to barcode)
        requireActivity().supportFragmentManager.setFragmentResult(QR_FIND_RESULT, result)
        popUp()
    }

    private fun startCamera() {
        // This listener runs on the main thread once the camera provider is ready, and it builds
        // the use cases there.
        cameraProviderFuture.addListener({
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(binding.previewView.surfaceProvider)
            }

            // If no executor exists, nothing is bound, not even the preview.
            cameraExecutor?.let { executor ->
                val imageAnalysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                    .also {
                        // Frames reach the analyzer on the single background thread. With
                        // STRATEGY_KEEP_ONLY_LATEST, frames that arrive while the analyzer is
                        // still busy are dropped, so it never works through a backlog.
                        it.setAnalyzer(executor, qrCodeAnalyzer)
                    }

                try {
                    val cameraProvider = cameraProviderFuture.get()

                    // Unbinding first keeps use cases from an earlier resume from staying bound
                    // next to the new ones.
                    cameraProvider.unbindAll()
                    // Binding to this fragment's lifecycle lets CameraX start and stop the camera
                    // together with the fragment.
                    cameraProvider.bindToLifecycle(
                        this,
                        CameraSelector.DEFAULT_BACK_CAMERA, // Указываем заднюю камеру для распознавания
                        preview,
                        imageAnalysis
                    )
                } catch (e: Throwable) {
                    UtilsUI.coolToast(getString(R.string.error))
                    Utils.printError(":: CameraProvider :: Ошибка запуска", e as Exception)
                }
            }

        }, ContextCompat.getMainExecutor(requireContext()))
    }
}
