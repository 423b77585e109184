/*
 * Renders an invoice payment page inside a WebView and swaps it for an error page when the screen
 * state reports an error. InvoicePaymentScreen reads InvoicePaymentScreenState for the URL,
 * loading and error flags, and forwards every navigation and payment callback down to
 * InvoicePaymentWebView, which hands them to InvoiceWebViewClient. Loading progress combines two
 * sources: the state's URL request flag and a local flag that the page-loaded callback clears.
 * System back walks the WebView history before falling back to onGoBack.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.invoicePayment

import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.compose.components.StatusPageContent

@Composable
fun InvoicePaymentScreen(
    state: InvoicePaymentScreenState,
    invoiceName: String,
    onNonNetworkUrl: (String) -> Unit,
    onPaymentSuccess: () -> Unit,
    onPaymentFailure: () -> Unit,
    onRefresh: () -> Unit,
    onGoBack: () -> Unit,
) {
    // Remembered so it survives recomposition; it starts true so the bar shows from the first
    // frame, and it is only cleared through the onPageLoaded callback passed to the WebView.
    val isWebViewLoading = remember { mutableStateOf(true) }

    Scaffold(
        topBar = {
            Column {
                RainbowAppBar(
                    title = invoiceName,
                    onBackClick = onGoBack,
                )
                // Progress is shown while the URL is requested or the page is still loading
                AnimatedVisibility(
                    visible = (state.isUrlLoading || isWebViewLoading.value) && !state.isError
                ) {
                    LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                    )
                }
            }
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { paddingValues ->
        if (state.isError) {
            // Takes the place of the WebView entirely, so the WebView leaves composition while the
            // error flag is set, and onRefresh is the only way offered back.
            StatusPageContent.Error(
                Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                null,
                stringResource(R.string.error_could_not_load_page),
                if (state.isInvalidEmailError) {
                    // The invalid email flag only changes the explanatory text; the title and the
                    // refresh button stay the same for every error.
                    stringResource(R.string.error_not_correct_email)
                } else {
                    stringResource(R.string.refresh_page_or_try_again_later)
                },
                onButtonClick = onRefresh,
            )
        } else {
            // Only the top and bottom insets are applied, so the page keeps the full width and
            // sits between the app bar and the bottom inset.
            InvoicePaymentWebView(
                modifier = Modifier
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding(),
                    )
                    .fillMaxSize(),
                paymentUrl = state.paymentUrl,
                onPageLoaded = {
                    isWebViewLoading.value = false
                },
                onNonNetworkUrl = onNonNetworkUrl,
                onPaymentSuccess = onPaymentSuccess,
                onPaymentFailure = onPaymentFailure,
                onGoBack = onGoBack,
            )
        }
    }
}

@Composable
private fun InvoicePaymentWebView(
    modifier: Modifier = Modifier,
    paymentUrl: String,
    onPageLoaded: () -> Unit,
    onNonNetworkUrl: (String) -> Unit,
    onPaymentSuccess: () -> Unit,
    onPaymentFailure: () -> Unit,
    onGoBack: () -> Unit,
) {
    // A plain local that factory and update fill in, so the BackHandler lambda can reach the view
    // that AndroidView creates.
    var webViewRef: WebView? = null

    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // Clips the page content to the view's outline.
                setClipToOutline(true)

                settings.apply {
                    // Every request goes to the network instead of the cache.
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    // Lets page scripts open windows without a user gesture.
                    javaScriptCanOpenWindowsAutomatically = true
                }

                // The client receives the same callbacks the screen was given, plus onPageLoaded,
                // which feeds the local loading flag.
                webViewClient =
                    InvoiceWebViewClient(
                        onPageLoaded = onPageLoaded,
                        onNonNetworkUrl = onNonNetworkUrl,
                        onPaymentSuccess = onPaymentSuccess,
                        onPaymentFailure = onPaymentFailure,
                    )

                webViewRef = this
            }
        },
        update = { webView ->
            webViewRef = webView
            if (paymentUrl.isNotBlank()) {
                // A blank URL, such as the empty string used in the preview, skips loading. Update
                // runs after factory and again on later recompositions, so the same URL can be
                // loaded more than once.
                webView.loadUrl(paymentUrl)
            }
        },
        onReset = { webView ->
            webView.stopLoading()
        }
    )

    // Back navigates inside the WebView history first, then leaves the screen
    BackHandler(
        enabled = true,
        onBack = {
            if (webViewRef?.canGoBack() == true) {
                // Example: after the payment page redirects once, the first back press returns to
                // the payment page, and only the second press reaches onGoBack.
                webViewRef?.goBack()
            } else {
                onGoBack()
            }
        },
    )
}

/**
 * Uses a blank URL and no error, so the WebView loads nothing and only the layout and the progress
 * bar are shown.
 */
@Preview
@Composable
fun InvoicePaymentScreenPreview() {
    SmarthomeTheme(
        colors = getDefaultSmarthomeDarkColorPalette(bgPrimary = RainbowPalette.Black),
    ) {
        InvoicePaymentScreen(
            state = InvoicePaymentScreenState(
                isError = false,
                paymentUrl = "",
                isUrlLoading = false,
            ),
            invoiceName = "",
            onNonNetworkUrl = {},
            onPaymentSuccess = {},
            onPaymentFailure = {},
            onRefresh = {},
            onGoBack = {},
        )
    }
}
