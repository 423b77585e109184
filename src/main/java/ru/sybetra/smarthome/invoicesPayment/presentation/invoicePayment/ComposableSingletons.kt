package ru.sybetra.smarthome.invoicesPayment.presentation.invoicePayment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

// Progress bar shown inside an AnimatedVisibility block of the payment screen
internal val invoicePaymentProgressIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
    LinearProgressIndicator(
        modifier = Modifier.fillMaxWidth(),
        color = RainbowTheme.colors.productAccent,
        trackColor = RainbowTheme.colors.fillPrimary,
    )
}

// Payment screen with mock state and no-op callbacks
internal val invoicePaymentScreenPreview: @Composable () -> Unit = {
    val mockInvoicePaymentScreenState = InvoicePaymentScreenState(
        isRefreshing = false,
        isInitialized = true,
        stubText = "",
    )
    InvoicePaymentScreen(
        state = mockInvoicePaymentScreenState,
        invoiceTitle = "Название счёта",
        handleUrl = {},
        onRetryInitialization = {},
        onRetryRefresh = {},
        onRefresh = {},
        onBack = {},
    )
}
