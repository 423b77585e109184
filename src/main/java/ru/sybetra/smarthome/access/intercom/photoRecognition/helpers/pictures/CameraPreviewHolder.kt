/*
 * Row holder that shows a live front-camera preview inside the picture list and opens
 * MakingPhotoActivity when the preview is tapped. bind asks for the camera provider, and once that
 * future completes on the main thread, bindPreview attaches a Preview use case to the lifecycle of
 * the view's context and then sets the click listener.
 */
package ru.sybetra.smarthome.access.intercom.photoRecognition.helpers.pictures

import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.google.common.util.concurrent.ListenableFuture

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.intercom.photoRecognition.presenter.MakingPhotoActivity
import ru.sybetra.smarthome.helpers.Utils

class CameraPreviewHolder(val view: View, val parent: ViewGroup) : BasePictureHolder<CameraPreviewViewModel>(view) {

    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>

    private fun bindPreview(cameraProvider: ProcessCameraProvider) {
        val preview: Preview = Preview.Builder()
            .build()
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
            .build()

        val previewView = view.findViewById<PreviewView>(R.id.pvPhotosList)
        preview.setSurfaceProvider(previewView.surfaceProvider)

        // Bind use cases to camera
        try {
            // Every use case on the provider is unbound first, so binding again on a later bind
            // does not clash with an earlier binding.
            cameraProvider.unbindAll()
            // The cast sits inside the try, so a context that is not a LifecycleOwner is logged
            // rather than thrown.
            cameraProvider.bindToLifecycle(view.context as LifecycleOwner, cameraSelector, preview)
        } catch (exc: Exception) {
            Utils.printError("Camera use case binding failed")
        }
        // The tap listener is set only after the provider is ready, so taps before that do
        // nothing.
        previewView.setOnClickListener {
            openPhotoActivity()
        }
    }

    override fun bind(item: CameraPreviewViewModel, position: Int) {
        cameraProviderFuture =
            ProcessCameraProvider.getInstance(view.context)
        // The preview is bound on the main thread once the provider is ready.
        cameraProviderFuture.addListener({
            // get() does not block here, because the listener runs only after the future has
            // completed.
            bindPreview(cameraProviderFuture.get())
        }, ContextCompat.getMainExecutor(view.context))
    }

    private fun openPhotoActivity() {
        val intent = Intent(parent.context, MakingPhotoActivity::class.java)
        parent.context.startActivity(intent)
    }
}
