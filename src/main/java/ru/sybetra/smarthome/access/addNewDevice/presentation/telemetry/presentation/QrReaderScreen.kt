/*
 * Shows a full-screen back-camera preview under a dimmed overlay with a centred square window, and
 * reads QR codes from the camera frames with ML Kit. QrReaderScreen binds a preview and an
 * image-analysis use case once the camera provider is ready. Each frame goes through
 * processImageProxy, which runs the scanner and passes a text or URL code to the caller only when
 * isBarcodeInScanArea finds that its box overlaps the window mapped into image pixels. The
 * window's size and offset are measured during the overlay's layout and reach the analyzer through
 * Compose state, while a shared flag drops frames while a scan is pending. The caller's flags
 * drive a progress spinner and a manual-entry dialog, and a button toggles the torch through the
 * bound camera control.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import android.graphics.Rect
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executors
import kotlin.math.min
import ru.sybetra.rainbowcompose.components.progress.RainbowCircularProgressIndicator
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog

/**
 * Stateless about the request itself: the caller decides when a scanned code leads to a network
 * request or to the manual-entry dialog, and reports this back through the two Boolean flags.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QrReaderScreen(
    isNetworkRequestInProgress: Boolean,
    isUnableToDefineMeterModel: Boolean,
    onQRCodeScanned: (String) -> Unit,
    onGoToInputManually: () -> Unit,
    onGoBack: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The same remembered PreviewView is both the surface the Preview use case draws into and the
    // view hosted by AndroidView below, so both must keep using this one instance.
    val previewView = remember { PreviewView(context) }
    // With one thread, analyzer calls run one after another; the executor is shut down in
    // onDispose.
    val executor = remember { Executors.newSingleThreadExecutor() }
    // Stays null until binding succeeds, so a torch tap before then only flips isTorchOn.
    val cameraControl = remember { mutableStateOf<CameraControl?>(null) }
    // Set when a frame is handed to the scanner and cleared when the scanner's task completes.
    // Frames that arrive in between are closed unread.
    val isImageProcessing = remember { mutableStateOf(false) }
    val isTorchOn = remember { mutableStateOf(false) }
    // Both values stay zero until the overlay is first laid out, and isBarcodeInScanArea rejects
    // every code until then.
    val scanAreaSize = remember { mutableStateOf(Size(0f, 0f)) }
    val scanAreaPosition = remember { mutableStateOf(Offset(0f, 0f)) }

    // Keyed on the lifecycle owner, so the camera is set up again if the owner changes, and the
    // executor and scanner are released when the effect leaves.
    DisposableEffect(lifecycleOwner) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        val barcodeScanner = BarcodeScanning.getClient()
        // The listener runs on the main executor once the provider future has completed, so get()
        // does not block here.
        cameraProviderFuture.addListener(
            {
                val cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build().apply {
                    setSurfaceProvider(previewView.surfaceProvider)
                }
                // With KEEP_ONLY_LATEST, frames that arrive while one is still open are dropped,
                // and only the newest is kept for the analyzer.
                val imageAnalysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                imageAnalysis.setAnalyzer(executor) { imageProxy ->
                    try {
                        processImageProxy(
                            isImageProcessing = isImageProcessing,
                            proxy = imageProxy,
                            scanner = barcodeScanner,
                            // Analysis stops at the first accepted code, so one scan sends one
                            // request; the scanner itself stays open until onDispose.
                            onQRCodeScanned = { code ->
                                imageAnalysis.clearAnalyzer()
                                onQRCodeScanned(code)
                            },
                            scanAreaSize = scanAreaSize.value,
                            scanAreaPosition = scanAreaPosition.value
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        imageProxy.close()
                    }
                }
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                try {
                    // Unbinding first leaves only this preview and analysis bound to the owner,
                    // and no use cases left from an earlier run of the effect.
                    cameraProvider.unbindAll()
                    val camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis)
                    // Published through state so the torch button, which reads it on click, gets
                    // the control once binding is done.
                    cameraControl.value = camera.cameraControl
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            ContextCompat.getMainExecutor(context)
        )
        onDispose {
            executor.shutdown()
            barcodeScanner.close()
        }
    }

    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 44.dp)
            ) {
                IconButton(
                    onClick = onGoBack,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = stringResource(R.string.bt_close_button)
                    )
                }
            }
        }
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // The overlay Box below is drawn on top of this view, so the camera image shows only
            // through the window cut into the overlay.
            AndroidView(
                factory = { previewView },
                modifier = Modifier.fillMaxSize()
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.6f))
                    .onGloballyPositioned { coordinates ->
                        // The scan area is a square of half the shorter side
                        val minSide = min(coordinates.size.width, coordinates.size.height).toFloat()
                        val newAreaSize = 0.5f * minSide
                        scanAreaSize.value = Size(newAreaSize, newAreaSize)
                        // The offset is measured from the overlay's top-left and centres the area
                        // on each axis. For a 1080×2000 view: side 540, offset (270, 730).
                        scanAreaPosition.value = Offset(
                            (coordinates.size.width - newAreaSize) / 2,
                            (coordinates.size.height - newAreaSize) / 2
                        )
                    }
            ) {
                Canvas(modifier = Modifier.fillMaxSize()) {
                    val canvasWidth = size.width
                    val canvasHeight = size.height
                    drawRect(
                        color = Color.Black.copy(alpha = 0.6f),
                        size = size
                    )
                    // While a request runs, no window is cut, so the whole preview stays dimmed
                    // behind the spinner.
                    if (isNetworkRequestInProgress) return@Canvas
                    // The window is re-centred here from the canvas size. Because the canvas fills
                    // the same Box that measured scanAreaPosition, it lands where the analyzer
                    // expects it.
                    val scanAreaSide = scanAreaSize.value.height
                    // Cut a transparent window for the scan area
                    drawRoundRect(
                        color = Color.Transparent,
                        topLeft = Offset((canvasWidth - scanAreaSide) / 2f, (canvasHeight - scanAreaSide) / 2f),
                        size = Size(scanAreaSide, scanAreaSide),
                        cornerRadius = CornerRadius(6f, 6f),
                        blendMode = BlendMode.Clear
                    )
                }
                if (isNetworkRequestInProgress) {
                    RainbowCircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = RainbowTheme.colors.white
                    )
                }
                // Dismissing the dialog leaves the screen, and confirming it switches to manual
                // entry. It stays shown as long as the caller keeps the flag set.
                if (isUnableToDefineMeterModel) {
                    UnableToDefineModelAlertDialog(
                        onDismissRequest = onGoBack,
                        onConfirm = onGoToInputManually
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter)
                        .padding(innerPadding)
                        .padding(top = 64.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.bt_meter_scan_qr_code),
                        color = RainbowTheme.colors.white,
                        style = RainbowTheme.typography.headlineMedium
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.bt_meter_code_on_cover),
                        color = RainbowTheme.colors.white,
                        style = RainbowTheme.typography.bodyLarge
                    )
                }
                val defaultColors = IconButtonDefaults.iconButtonColors()
                // The container is white while the torch is on and grey while it is off. The icon
                // tint below follows the same state.
                val flashlightButtonColors = defaultColors.copy(
                    containerColor = if (isTorchOn.value) {
                        RainbowTheme.colors.white
                    } else {
                        RainbowTheme.colors.grey
                    }
                )
                OutlinedIconButton(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 128.dp),
                    onClick = {
                        isTorchOn.value = !isTorchOn.value
                        cameraControl.value?.enableTorch(isTorchOn.value)
                    },
                    colors = flashlightButtonColors
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_m_filled_flash),
                        contentDescription = stringResource(R.string.sc_close),
                        tint = if (isTorchOn.value) {
                            Color.Yellow
                        } else {
                            RainbowTheme.colors.white
                        }
                    )
                }
            }
        }
    }
}

/**
 * Each path through this function must close the proxy exactly once: at once when skipped, in the
 * complete listener after a scan, or in the else branch when the frame has no image.
 */
private fun processImageProxy(
    isImageProcessing: MutableState<Boolean>,
    proxy: ImageProxy,
    scanner: BarcodeScanner,
    onQRCodeScanned: (String) -> Unit,
    scanAreaSize: Size,
    scanAreaPosition: Offset
) {
    // scanner.process is asynchronous, so the analyzer returns before the scan finishes. This
    // check drops frames that arrive before the previous scan's complete listener clears the flag.
    if (isImageProcessing.value) {
        proxy.close()
        return
    }
    isImageProcessing.value = true
    val mediaImage = proxy.image
    if (mediaImage != null) {
        val image = InputImage.fromMediaImage(mediaImage, proxy.imageInfo.rotationDegrees)
        // At 90 or 270 degrees, width and height are swapped below, so the dimensions match the
        // upright frame in which the scanner reports bounding boxes.
        val rotated = proxy.imageInfo.rotationDegrees % 180 != 0
        val result = scanner.process(image)
        result.addOnSuccessListener { barcodes ->
            for (barcode in barcodes) {
                // Only text and URL payloads are accepted. Codes of other value types are skipped
                // even if they are inside the window.
                val acceptableBarcodeTypes = setOf(Barcode.TYPE_TEXT, Barcode.TYPE_URL)
                if (barcode.valueType in acceptableBarcodeTypes) {
                    // A barcode with no raw value or no bounding box is skipped, and the loop
                    // moves on to the next one.
                    val code = barcode.rawValue ?: continue
                    val barcodeBoundingBox = barcode.boundingBox ?: continue
                    if (isBarcodeInScanArea(
                            barcodeBox = barcodeBoundingBox,
                            scanAreaSize = scanAreaSize,
                            scanAreaPosition = scanAreaPosition,
                            imageWidth = if (rotated) proxy.height else proxy.width,
                            imageHeight = if (rotated) proxy.width else proxy.height
                        )) {
                        onQRCodeScanned(code)
                        // Only the first accepted code in a frame is reported.
                        break
                    }
                }
            }
        }.addOnCompleteListener {
            // Runs after success or failure, so the frame is released and the next one can be
            // scanned either way.
            proxy.close()
            isImageProcessing.value = false
        }
    } else {
        proxy.close()
        isImageProcessing.value = false
    }
}

/**
 * Maps the overlay-space window into image pixels and tests it against the barcode box. Any
 * overlap counts, so a code only partly inside the window is accepted.
 */
private fun isBarcodeInScanArea(
    barcodeBox: Rect,
    scanAreaSize: Size,
    scanAreaPosition: Offset,
    imageWidth: Int,
    imageHeight: Int
): Boolean {
    // Before the first layout the size is zero, and the ratios below would divide by zero.
    if (scanAreaSize.width == 0f || scanAreaSize.height == 0f) return false
    // Because the window is centred, its width plus twice its offset equals the overlay width, so
    // each ratio is image pixels per overlay pixel on that axis. For an overlay of 1080×2000 with
    // a 540 window at (270, 730) and an upright image of 480×640, the ratios are 0.444 and 0.32,
    // giving Rect(120, 233, 360, 406).
    val widthRatio = imageWidth.toFloat() / (scanAreaSize.width + 2 * scanAreaPosition.x)
    val heightRatio = imageHeight.toFloat() / (scanAreaSize.height + 2 * scanAreaPosition.y)
    val scaledScanArea = Rect(
        (scanAreaPosition.x * widthRatio).toInt(),
        (scanAreaPosition.y * heightRatio).toInt(),
        ((scanAreaPosition.x + scanAreaSize.width) * widthRatio).toInt(),
        ((scanAreaPosition.y + scanAreaSize.height) * heightRatio).toInt()
    )
    // Each axis is scaled on its own, so the mapped window is not square when the image and
    // overlay have different aspect ratios, as in the example above.
    return scaledScanArea.contains(barcodeBox) || scaledScanArea.intersect(barcodeBox)
}

/**
 * Both buttons simply forward to the caller's callbacks.
 */
@Composable
fun UnableToDefineModelAlertDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit
) {
    RainbowAlertDialog(
        title = stringResource(R.string.bt_meter_failed_to_add_device),
        description = stringResource(R.string.bt_meter_try_enter_number_manually),
        dismissButtonText = stringResource(R.string.bt_meter_close_button),
        confirmButtonText = stringResource(R.string.bt_meter_enter_manually),
        onDismissRequest = onDismissRequest,
        onConfirm = onConfirm
    )
}
