/*
 * Encodes the "message" argument as a QR code bitmap and shows it over the whole screen. When the
 * host is AddCameraIntercomActivity, it hides that host's toolbar. The close button pops this
 * screen off the back stack. Nothing in this fragment shows the toolbar again.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.display_qr

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentFullscreenWifiQrBinding
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate

/**
 * The Wi-Fi QR drawn over the whole screen (night mode), for the camera to read it better.
 * The message comes in the "message" argument.
 */
class FullscreenWifiQrFragment : Fragment(R.layout.fragment_fullscreen_wifi_qr) {

    private val binding by FragmentViewBindingDelegate(FragmentFullscreenWifiQrBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ru.sybetra.smarthome.access.addNewDevice.presentation.AddCameraIntercomActivity)?.hideToolbar()
        // requireArguments throws if the fragment was created with no arguments bundle. A bundle
        // without "message" gives an empty string.
        val message = requireArguments().getString(ARG_MESSAGE).orEmpty()
        binding.ivQr.setImageBitmap(qrBitmap(message))
        binding.mbClose.setOnClickListener { findNavController().popBackStack() }
    }

    private fun qrBitmap(message: String): Bitmap {
        // QRCodeWriter scales the code to the requested 1024 by 1024 pixels, with a quiet-zone
        // margin. If the code needs more modules than fit, the matrix can come back larger, so the
        // bitmap is sized from the matrix and not from SIDE_PX.
        val matrix = QRCodeWriter().encode(message, BarcodeFormat.QR_CODE, SIDE_PX, SIDE_PX)
        // RGB_565 is enough for a two-colour image and uses half the memory of ARGB_8888. Filling
        // it pixel by pixel means about a million setPixel calls on the main thread for 1024 by
        // 1024.
        return Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565).apply {
            for (x in 0 until matrix.width) {
                for (y in 0 until matrix.height) {
                    // Set bits of the matrix are the dark modules of the code, so they become
                    // black on a white background.
                    setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
        }
    }

    private companion object {
        const val ARG_MESSAGE = "message"
        const val SIDE_PX = 1024
    }
}
