/*
 * Shows a bottom sheet for sharing a camera access link, both as a QR code drawn from the link and
 * as text sent through the system share chooser. The outer composable owns the sheet state, and
 * dismissals from inside the content go through an animated hide before the caller's callback
 * runs. The content column stacks a title, a hint, the QR image, a read-only link field and a
 * share button, and each part reads the same UrlState. While isLoading is true, or an error is
 * set, these parts show grey placeholders or an error text instead of the link.
 */
package ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.launch
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.model.UrlState
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * The writer defaults to a new QRCodeWriter, so callers and the preview can leave it out;
 * ShareAccessDialogContent and its children receive it explicitly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareAccessBottomSheetDialog(
    writer: QRCodeWriter = QRCodeWriter(),
    state: UrlState,
    onDismissRequest: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-height
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    // Dismissals the sheet detects itself (scrim tap, back press, swipe down) call the caller's
    // callback directly; only the content's own dismissal goes through the animated hide below.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = RainbowTheme.colors.surface,
    ) {
        ShareAccessDialogContent(
            writer = writer,
            state = state,
            onDismissRequest = {
                // Hide the sheet with animation first, then notify the caller
                coroutineScope.launch {
                    sheetState.hide()
                }.invokeOnCompletion {
                    onDismissRequest.invoke()
                }
            }
        )
    }
}

@Composable
fun ShareAccessDialogContent(
    writer: QRCodeWriter,
    state: UrlState,
    onDismissRequest: () -> Unit,
) {
    // verticalScroll lets the roughly 246dp QR code plus text still fit when the sheet is shorter
    // than the column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.share_access),
            modifier = Modifier.fillMaxWidth(),
            style = RainbowTheme.typography.headlineSmall,
            color = RainbowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.share_link_or_scan_qr_info),
            modifier = Modifier.fillMaxWidth(),
            style = RainbowTheme.typography.bodyLarge,
            color = RainbowTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(16.dp))

        QrCodeImage(writer, state)

        Spacer(modifier = Modifier.height(32.dp))

        UrlPreviewField(state)

        Spacer(modifier = Modifier.height(16.dp))

        ShareButton(state, onDismissRequest)

        Spacer(modifier = Modifier.height(40.dp))
    }
}

@Composable
fun UrlPreviewField(state: UrlState) {
    // While loading, a grey rounded box fills the field's place; its 56dp height matches the
    // Material3 TextField minimum, so the layout barely shifts when the field appears.
    if (state.isLoading) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(RainbowTheme.colors.grey4)
        )
    } else {
        // Error wins over link: any non-null error shows the localized error string, whatever the
        // link holds.
        val text = if (state.error == null)
            "${state.link}"
        else
            stringResource(R.string.error_getting_url)

        // The field is read-only and onValueChange ignores input, so its value always comes from
        // state.
        TextField(
            value = text,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            readOnly = true,
            textStyle = RainbowTheme.typography.bodyLarge.copy(
                color = RainbowTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
            ),
            singleLine = true,
            shape = RoundedCornerShape(16.dp),
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = RainbowTheme.colors.transparent,
                unfocusedIndicatorColor = RainbowTheme.colors.transparent,
                disabledIndicatorColor = RainbowTheme.colors.transparent,
                errorIndicatorColor = RainbowTheme.colors.transparent,
            ),
        )
    }
}

@Composable
fun QrCodeImage(writer: QRCodeWriter, state: UrlState) {
    // The message is the link in its string-template form, and the bitmap is computed before the
    // state check below.
    val qrBitmap = getQrBitmap(writer, "${state.link}")

    // Only a finished, error-free load shows the QR image; otherwise a grey box of the same 246dp
    // size holds the space.
    if (state.error == null && !state.isLoading)
        // FillBounds scales the square bitmap into the square 246dp area, so it is not distorted.
        Image(
            painter = BitmapPainter(qrBitmap.asImageBitmap()),
            contentDescription = "QR Code",
            modifier = Modifier.size(246.dp),
            contentScale = ContentScale.FillBounds
        )
    else
        Box(
            modifier = Modifier
                .size(246.dp)
                .background(
                    color = RainbowTheme.colors.grey4,
                    shape = RoundedCornerShape(4.dp)
                )
        )
}

private fun getQrBitmap(writer: QRCodeWriter, message: String): Bitmap {
    // MARGIN 1 shrinks the quiet zone to one module, instead of ZXing's default of four.
    val hints = mapOf(EncodeHintType.MARGIN to 1)
    // ZXing scales modules by a whole number and centres them. For example, a 21-module code plus
    // a margin of 2 is 23 modules, so 512/23 gives 22px per module, which is 506px, with 3px of
    // padding on each side in a 512px matrix.
    val bitMatrix = writer.encode(message, BarcodeFormat.QR_CODE, 512, 512, hints)
    val width = bitMatrix.width
    val height = bitMatrix.height
    // RGB_565 has no alpha and uses 2 bytes per pixel, which is enough for a black-and-white
    // image.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
    for (x in 0 until width) {
        for (y in 0 until height) {
            // Set bits (dark modules) become black pixels, and all others become white.
            bitmap.setPixel(
                x,
                y,
                if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
            )
        }
    }

    return bitmap
}

@Composable
fun ShareButton(state: UrlState, onDismissRequest: () -> Unit) {
    val context = LocalContext.current
    // The chooser's result is ignored; the launcher is only used to start it.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {},
    )
    RainbowFilledButton(
        text = stringResource(R.string.share_link),
        onClick = {
            if (state.link == null) return@RainbowFilledButton
            val value = buildShareText(context, state)
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, value)
            shareIntent.type = "text/plain"

            launcher.launch(
                Intent.createChooser(shareIntent, null)
            )
            onDismissRequest.invoke()
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp),
        containerColor = RainbowTheme.colors.textPrimary,
    )
}

private fun buildShareText(context: Context, state: UrlState): String {
    // The app name is the application label read through PackageManager, so the share text uses
    // the app's display name.
    val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
    // The prefix string resource is formatted with the app name, and then a space and the link are
    // appended.
    var text = context.getString(R.string.label_link_camera_prefix, appName)
    text += " ${state.link}"
    return text
}

@Preview(locale = "ru")
@Composable
fun Preview() {
    SmarthomeTheme {
        ShareAccessBottomSheetDialog(
            state = UrlState(
                isLoading = true,
                link = null,
                error = null,
            ),
            onDismissRequest = {},
        )
    }
}
