/*
 * Shows the email-entry step for paying an invoice as a modal bottom sheet. The sheet keeps no
 * state of its own. The caller supplies the email and must update it from `onChangeEmail`, or
 * typed text will not appear. All values and callbacks are passed on to `EnterEmailContent`, and
 * the only change made is a placeholder for a missing amount. A dismiss is only reported through
 * `onDismissRequest`.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.invoiceEnterEmail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.invoicesPayment.presentation.components.EnterEmailContent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InvoiceEnterEmailBottomSheet(
    invoiceName: String,
    invoiceAmount: String?,
    email: String,
    onChangeEmail: (String) -> Unit,
    onClickPay: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // `skipPartiallyExpanded` opens the sheet straight to full height, with no half-height resting
    // state.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = RainbowTheme.colors.surface
    ) {
        EnterEmailContent(
            invoiceName = invoiceName,
            // A missing or blank amount is shown as "unknown"
            invoiceAmount = if (invoiceAmount.isNullOrBlank()) stringResource(R.string.unknown_amount) else invoiceAmount,
            email = email,
            onChangeEmail = onChangeEmail,
            onClickPay = onClickPay
        )
    }
}
