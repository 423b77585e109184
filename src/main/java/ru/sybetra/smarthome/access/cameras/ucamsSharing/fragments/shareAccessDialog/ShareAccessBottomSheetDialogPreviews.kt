/*
 * Supplies a preview lambda that renders ShareAccessDialogContent without a live screen.
 */
package ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog

import androidx.compose.runtime.Composable
import com.google.zxing.qrcode.QRCodeWriter
import ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.model.UrlState

internal object ShareAccessBottomSheetDialogPreviews {

    val dialogContentPreview = @Composable {
        // A new QRCodeWriter, a UrlState built with its defaults and an empty dismiss callback are
        // enough for the dialog body to render.
        ShareAccessDialogContent(
            writer = QRCodeWriter(),
            state = UrlState(),
            onDismissRequest = {},
        )
    }
}
