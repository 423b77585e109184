/*
 * Renders the invoice payment step where the user enters an email and confirms the payment. It
 * shows a heading, the invoice name, the amount, an email field and a pay button, stacked in a
 * scrollable column. The composable holds no state: the caller supplies the current email and gets
 * each edit back through onChangeEmail, and the button tap through onClickPay.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.textField.RainbowTextField
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * Nothing here checks the email, so an empty or malformed value still reaches onClickPay; any
 * validation belongs to the caller.
 */
@Composable
fun EnterEmailContent(
    modifier: Modifier = Modifier,
    invoiceName: String,
    invoiceAmount: String,
    email: String,
    onChangeEmail: (String) -> Unit,
    onClickPay: () -> Unit,
) {
    // Padding is applied before verticalScroll, so the 16dp side insets stay fixed while the
    // content scrolls inside them.
    Column(
        modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.pay_payment),
            color = RainbowTheme.colors.textPrimary,
            style = RainbowTheme.typography.headlineSmall
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = invoiceName,
            color = RainbowTheme.colors.textSecondary,
            style = RainbowTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(20.dp))
        Text(
            text = invoiceAmount,
            color = RainbowTheme.colors.textPrimary,
            style = RainbowTheme.typography.headlineSmall
        )
        // The vertical padding puts 16dp between the amount and the field, and 16dp between the
        // field and the button.
        RainbowTextField.Filled(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            value = email,
            label = stringResource(R.string.email),
            onValueChange = onChangeEmail,
            singleLine = true,
        )
        RainbowFilledButton(
            stringResource(R.string.pay_make_a_payment),
            onClickPay,
            Modifier.fillMaxWidth()
        )
        // imePadding grows this spacer by the keyboard's height, so inside the scrolling column
        // the pay button can still be scrolled above an open keyboard.
        Spacer(Modifier.height(40.dp).imePadding())
    }
}

@Preview
@Composable
fun EnterEmailContentPreview() {
    SmarthomeTheme {
        EnterEmailContent(invoiceName = "Интернет интенсив+-500", invoiceAmount = "14,00 руб.", email = "user@example.com", onChangeEmail = {}, onClickPay = {})
    }
}
