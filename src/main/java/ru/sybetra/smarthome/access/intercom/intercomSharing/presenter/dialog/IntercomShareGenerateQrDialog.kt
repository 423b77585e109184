/*
 * Shows a bottom-sheet dialog that turns a token string into a QR code image and lets the user
 * share that image as a PNG. newInstance stores the token in the arguments, and qrToken reads it
 * back on first use. onViewCreated encodes the token into a bitmap for display. Each tap on share
 * encodes it again, writes it to the cache directory and sends it through a FileProvider URI with
 * ACTION_SEND. Any failure along the share path is logged and shown as a toast.
 */
package ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.dialog

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.DialogQrBinding
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.baseFragment.BaseBottomDialogFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate

class IntercomShareGenerateQrDialog : BaseBottomDialogFragment(R.layout.dialog_qr) {

    private val binding by FragmentViewBindingDelegate(DialogQrBinding::class.java, this)
    private val writer = QRCodeWriter()
    /**
     * The value is read lazily, only once arguments exist. requireArguments throws if the dialog
     * was built without newInstance, and a missing key yields an empty string.
     */
    private val qrToken by lazy { requireArguments().getString(QR_TOKEN_ARG, "") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Generation is synchronous, so the loading shimmer is stopped and hidden before the image
        // is even requested.
        binding.shimmerQr.stopShimmer()
        binding.shimmerQr.hideShimmer()
        Glide.with(requireContext())
            .load(getQrBitmap(qrToken)).error(R.drawable.player_placeholder)
            .into(binding.ivQr)
        binding.mbShare.setOnClickListener {
            shareQR(getQrBitmap(qrToken))
        }
    }

    private fun getQrBitmap(token: String): Bitmap {
        // Encodes the token into a 512×512 module matrix, and the bitmap takes the matrix's own
        // width and height.
        val bitmapMatrix = writer.encode(token, BarcodeFormat.QR_CODE, 512, 512)
        val bitmap = Bitmap.createBitmap(bitmapMatrix.width, bitmapMatrix.height, Bitmap.Config.RGB_565)

        for (x in 0 until bitmapMatrix.width) {
            for (y in 0 until bitmapMatrix.height) {
                // Set modules become black and unset ones white. RGB_565 is enough because no
                // transparency is needed.
                bitmap.setPixel(x, y, if (bitmapMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }

    private fun shareQR(bitmap: Bitmap) {
        try {
            val file = createTemporaryPngFile(bitmap)
            startShareIntent(file)
        } catch (e: Exception) {
            e.printStackTrace()
            UtilsUI.CoolToast(getString(R.string.qr_failed_to_share_file), Toast.LENGTH_LONG)
        }
    }

    private fun startShareIntent(file: File) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(
                requireContext(),
                requireContext().packageName + ".provider",
                file
            )
        )
        intent.type = "image/png"
        startActivity(intent)
    }

    @Throws(IOException::class)
    private fun createTemporaryPngFile(bitmap: Bitmap) = File(requireContext().cacheDir, "${QR_FILE_NAME}.png").apply {
        val stream = FileOutputStream(this)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.flush()
        stream.close()
        // Limits read permission to the owner, and other apps get access only through the provider
        // URI.
        setReadable(true, true)
    }

    companion object {
        private const val QR_FILE_NAME = "QRCode"
        private const val QR_TOKEN_ARG = "qr_token"

        /**
         * Use this factory rather than the constructor so the token arrives in the arguments that
         * qrToken reads.
         */
        fun newInstance(qrToken: String) = IntercomShareGenerateQrDialog().apply {
            arguments = bundleOf(
                QR_TOKEN_ARG to qrToken
            )
        }
    }

}
