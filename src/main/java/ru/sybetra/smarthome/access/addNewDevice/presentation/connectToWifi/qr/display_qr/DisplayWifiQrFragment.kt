/*
 * Turns the network name and password from the navigation arguments into a QR code image, and
 * leads on to the next step of adding a device. initViews builds a small JSON text once, draws it
 * into a bitmap, and hands the same text to the fullscreen button. The host activity's toolbar is
 * hidden while this screen is shown and restored on pause. The next button branches on whether a
 * camera argument is present.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.display_qr

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.navArgs
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.json.JSONObject
import ru.dalmevia.camagentmodule.models.Menu
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.AddCameraIntercomActivity
import ru.sybetra.smarthome.access.addNewDevice.presentation.BaseAddDeviceFragment
import ru.sybetra.smarthome.databinding.FragmentDisplayWifiQrBinding
import ru.sybetra.smarthome.findMasterNavController
import ru.sybetra.smarthome.helpers.ThemeUtils
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.navigateToFullscreenWifiQrFragment
import ru.sybetra.smarthome.navigateToMenuNextStep
import ru.sybetra.smarthome.navigateToQrCameraCreation

class DisplayWifiQrFragment : BaseAddDeviceFragment(R.layout.fragment_display_wifi_qr) {

    private val binding: FragmentDisplayWifiQrBinding by FragmentViewBindingDelegate(FragmentDisplayWifiQrBinding::class.java, this)
    private val args: DisplayWifiQrFragmentArgs by navArgs()

    /**
     * Casts on every access and throws ClassCastException if any other activity hosts this
     * fragment.
     */
    private val parentActivity: AddCameraIntercomActivity
        get() = requireActivity() as AddCameraIntercomActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentActivity.hideToolbar()
        initViews()
    }

    private fun initViews() {
        val networkName = args.networkName
        val networkPassword = args.networkPassword
        val qrMessage = generateQrMessage(networkName, networkPassword)
        initToolbar()
        initQrImage(qrMessage)
        initFullscreenButton(qrMessage)
        initNextButton()
    }

    override fun onResume() {
        super.onResume()
        parentActivity.hideToolbar()
    }

    /**
     * Restores the toolbar whenever this screen leaves the foreground, for example on opening the
     * fullscreen QR or the next step. onResume hides it again on return, so these two calls must
     * stay paired.
     */
    override fun onPause() {
        super.onPause()
        parentActivity.showToolbar()
    }

    private fun initToolbar() = with(binding) {
        mbNavigateBack.setOnClickListener { this@DisplayWifiQrFragment.findMasterNavController().popBackStack() }
        mbClose.setOnClickListener { showCloseDialog() }
    }

    private fun initQrImage(qrMessage: String) = with(binding.ivQr) {
        setImageBitmap(getQrBitmap(qrMessage))
        // Clips the drawn QR to the view's outline, such as rounded corners from its background.
        clipToOutline = true
    }

    private fun initFullscreenButton(qrMessage: String) = with(binding) {
        // The fullscreen button is shown only in night mode
        mbQrFullscreen.isVisible = ThemeUtils.isNightMode(requireContext())
        mbQrFullscreen.setOnClickListener {
            // The strings are shared-element transition names that link the QR image and this
            // button to views on the fullscreen screen.
            navigateToFullscreenWifiQrFragment(
                qrMessage,
                FragmentNavigatorExtras(
                    binding.ivQr to "image_qr_big",
                    binding.mbQrFullscreen to "close_button",
                ),
            )
        }
    }

    private fun initNextButton() {
        binding.mbNext.setOnClickListener {
            val camera = args.camera
            when {
                // A present camera argument takes priority; the catalog path runs only when it is
                // null.
                camera != null -> navigateToQrCameraCreation(camera, true)
                else -> {
                    navigateToMenuNextStep(
                        catalog = args.cameraCatalog,
                        orderNum = args.cameraCatalog.menu.find { it.type_2 == Menu.Type.MAC }?.order ?: -1,
                    )
                }
            }
        }
    }

    /**
     * For name Home and password 1234 this gives JSON like {"s":"Home","p":"1234"}. JSONObject
     * escapes quotes and backslashes in either value.
     */
    private fun generateQrMessage(networkName: String, networkPassword: String): String {
        val json = JSONObject().apply {
            put(NETWORK_NAME_FIELD, networkName)
            put(NETWORK_PASSWORD_FIELD, networkPassword)
        }
        return json.toString()
    }

    private fun getQrBitmap(qrMessage: String): Bitmap {
        val barcodeEncoder = QRCodeWriter()
        // Throws WriterException if the text cannot be encoded. The matrix size is read back from
        // bitMatrix below rather than assumed to be 1024.
        val bitMatrix = barcodeEncoder.encode(
            qrMessage,
            BarcodeFormat.QR_CODE,
            QR_SIDE_SIZE_PX,
            QR_SIDE_SIZE_PX,
        )
        val width = bitMatrix.width
        val height = bitMatrix.height
        // RGB_565 has no alpha channel and uses two bytes per pixel, which is enough for pure
        // black and white. Filling it takes one setPixel call per pixel, about a million for 1024
        // by 1024.
        return Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565).apply {
            for (x in 0 until width) {
                for (y in 0 until height) {
                    setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
        }
    }

    /**
     * A no-op, so no runtime padding is applied on this screen.
     */
    override fun setRuntimePadding() = Unit

    companion object {
        /**
         * The short keys s and p are the field names inside the QR text.
         */
        private const val NETWORK_NAME_FIELD = "s"
        private const val NETWORK_PASSWORD_FIELD = "p"

        private const val QR_SIDE_SIZE_PX = 1024
    }
}
