/*
 * Scans images for QR codes with ML Kit and passes the first decoded value to onQRFind. Camera
 * frames go through analyze, which adds the frame rotation and closes the frame when the scan
 * finishes. Gallery images can call analyzeImage directly. Each call creates its own scanner and
 * closes it when the task completes, whether it succeeded or failed.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byQr

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class QrCodeAnalyzer(
    private val onQRFind: (String) -> Unit
) : ImageAnalysis.Analyzer {

    /**
     * Limits detection to QR codes, so other barcode formats in view give no result.
     */
    private val scannerOptions = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
        .build()

    override fun analyze(imageProxy: ImageProxy) {
        // Получаем изображение
        val mediaImage = imageProxy.image ?: run {
            // A frame without an image is closed at once so the camera can deliver the next one.
            imageProxy.close()
            return
        }

        // Конвертируем в InputImage для ML Kit
        val image = InputImage.fromMediaImage(
            mediaImage,
            imageProxy.imageInfo.rotationDegrees
        )

        analyzeImage(image) {
            imageProxy.close()
        }
    }

    fun analyzeImage(inputImage: InputImage, onComplete: () -> Unit = {}) {
        // Обрабатываем изображение
        val scanner = BarcodeScanning.getClient(scannerOptions)

        val task = scanner.process(inputImage)
        // Обработка результата
        task
            .addOnSuccessListener { barcodes ->
                barcodes.firstOrNull()?.displayValue?.let { onQRFind(it) }
            }
            .addOnCompleteListener {
                scanner.close()
                onComplete()
            }
    }
}
