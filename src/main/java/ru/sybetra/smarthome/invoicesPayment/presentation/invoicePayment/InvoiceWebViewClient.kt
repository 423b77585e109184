/*
 * Routes WebView navigation on the payment page to callbacks. Non-network URLs are handed to
 * onNonNetworkUrl and blocked. The two exact result URLs fire onPaymentSuccess or onPaymentFailure
 * but still load. Every finished page calls onPageLoaded.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.invoicePayment

import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class InvoiceWebViewClient(
    private val onPageLoaded: () -> Unit,
    private val onNonNetworkUrl: (String) -> Unit,
    private val onPaymentSuccess: () -> Unit,
    private val onPaymentFailure: () -> Unit,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        request?.url?.toString()?.let { url ->
            if (!URLUtil.isNetworkUrl(url)) {
                onNonNetworkUrl(url)
                return true
            } else {
                // Matching is exact, trailing slash included, so an added query string or path
                // makes it an ordinary page.
                if (url == "https://success.com/") {
                    onPaymentSuccess()
                } else if (url == "https://failure.com/") {
                    onPaymentFailure()
                }
            }
            // Returning false lets the WebView load every network URL itself, including the result
            // URLs.
            return false
        }
        // Requests without a URL are not loaded
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageLoaded()
    }
}
