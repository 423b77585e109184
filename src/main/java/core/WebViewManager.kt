/*
 * The SDK's WebView: made once per application context and kept, so a PWA opened again (or
 * preloaded) keeps its page. It loads the config's URL, reports page events to one PWAEventListener
 * and carries the code exchange with the page: the page posts JSON messages to the "DorvaLio"
 * JavaScript interface ({"type":"getCode","requestId":..}, {"type":"setCodeResult","requestId":..,
 * "success":..,"error":{..}}, {"type":"close"}), and submitSubscriptionCode answers a getCode request
 * by dispatching a "dorvalio:code" event with {requestId, code} in the page.
 */
package core

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.ClientCertRequest
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dorvalio.android.config.PWAError
import com.dorvalio.android.config.PWASetCodeError
import com.dorvalio.android.listener.PWAEventListener
import org.json.JSONObject
import preload.PreloadListener
import state.PwaGlobalState

/**
 * getInstance is the only way to build one and always passes the application context, so the kept
 * WebView is never made on an Activity.
 */
class WebViewManager private constructor(private val context: Context) {

    /** Guards the WebView against attach and release from different threads. */
    val lock = Any()

    var webView: WebView? = null
        private set

    private var partnerId: String? = null
    private var eventListener: PWAEventListener? = null
    /**
     * Set by preload and cleared on the first page-finished or main-frame error, so each preload
     * hears at most one outcome.
     */
    private var preloadListener: PreloadListener? = null
    /**
     * Moves work onto the main thread; preload, code submission and bridge messages all go through
     * it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        @Volatile private var instance: WebViewManager? = null

        fun getInstance(context: Context): WebViewManager =
            instance ?: synchronized(this) {
                instance ?: WebViewManager(context.applicationContext).also { instance = it }
            }
    }

    fun setPartnerId(partnerId: String) {
        this.partnerId = partnerId
    }

    fun setEventListener(listener: PWAEventListener?) {
        eventListener = listener
    }

    /** The WebView, made on first use on the main thread. */
    fun obtainWebView(): WebView = synchronized(lock) {
        // The lock keeps a concurrent destroy from running between the check and the assignment.
        webView ?: createWebView().also { webView = it }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(): WebView {
        val view = WebView(context)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // The page reaches Bridge as window.DorvaLio and calls DorvaLio.postMessage with a JSON
        // string.
        view.addJavascriptInterface(Bridge(), "DorvaLio")
        view.webViewClient = Client()
        view.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                eventListener?.onProgressChanged(newProgress)
            }
        }
        return view
    }

    /** Loads url in the background so that opening the PWA shows it at once. */
    fun preload(url: String, listener: PreloadListener) {
        preloadListener = listener
        PwaGlobalState.preloadState = listener
        // Posted, so preload can be called from any thread; the WebView is made there on first use
        // if needed.
        mainHandler.post { obtainWebView().loadUrl(url) }
    }

    fun submitSubscriptionCode(requestId: String, code: String) {
        // JSONObject turns both values into escaped JSON strings, so requestId r1 and code 42 give
        // {"requestId":"r1","code":"42"}.
        val detail = JSONObject().put("requestId", requestId).put("code", code).toString()
        val script = "window.dispatchEvent(new CustomEvent('dorvalio:code', {detail: $detail}));"
        // With no WebView, as after destroy, the code is dropped; no result of the script is
        // awaited.
        mainHandler.post { webView?.evaluateJavascript(script, null) }
    }

    fun clearCookies() {
        // CookieManager is process-wide, so this clears every WebView's cookies; flush writes the
        // removal to storage.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    fun destroy() {
        // obtainWebView takes the same lock, so it never sees a destroyed view that is not yet
        // nulled.
        synchronized(lock) {
            webView?.destroy()
            webView = null
        }
        eventListener = null
        // Drops the singleton only if it is still this manager, so the next getInstance builds a
        // fresh one.
        synchronized(Companion) { if (instance === this) instance = null }
    }

    private inner class Bridge {
        @JavascriptInterface
        fun postMessage(message: String) {
            val json = try { JSONObject(message) } catch (e: Exception) {
                Log.w("WebViewManager", "Unreadable message from the PWA: $message")
                return
            }
            val requestId = json.optString("requestId")
            // Bridge calls arrive on a WebView background thread, so the listener callbacks are
            // moved to the main thread.
            mainHandler.post {
                when (json.optString("type")) {
                    "getCode" -> eventListener?.onGetCodeRequest(requestId)
                    "setCodeResult" -> {
                        // The error object becomes a map of its top-level keys to raw values for
                        // PWASetCodeError.fromDict; without one the listener gets null.
                        val error = json.optJSONObject("error")?.let { e ->
                            PWASetCodeError.fromDict(e.keys().asSequence().associateWith { e.opt(it) })
                        }
                        eventListener?.onSetCodeResult(error, json.optBoolean("success"), requestId)
                    }
                    "close" -> eventListener?.onClosed()
                }
            }
        }
    }

    private inner class Client : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            eventListener?.onPageStarted()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // If onReceivedError came first it has already cleared the listener, so a failed
            // preload is not also reported as loaded.
            preloadListener?.onLoaded(url)
            preloadListener = null
            eventListener?.onPageFinished(view?.canGoBack() == true)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Failures of subresources such as images or scripts are ignored; only the page load
            // itself counts.
            if (request?.isForMainFrame != true) return
            val message = error?.description?.toString() ?: ""
            preloadListener?.onFailed(message)
            preloadListener = null
            eventListener?.onError(PWAError.NetworkError(message))
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            if (request?.isForMainFrame != true) return
            // Leaves the preload listener set, so a preload whose page got an HTTP error still
            // reports onLoaded on finish.
            eventListener?.onError(PWAError.HttpError(errorResponse?.statusCode ?: 0, errorResponse?.reasonPhrase ?: ""))
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            if (debuggable && PwaGlobalState.pwaConfig?.ignoreSslErrors == true) {
                handler?.proceed()
            } else {
                handler?.cancel()
                eventListener?.onError(PWAError.SslError(error?.toString() ?: ""))
            }
        }

        override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
            val certificates = PwaGlobalState.clientCertificateManager
            val key = certificates?.privateKey
            val chain = certificates?.certificateChain
            // The key and chain come from ClientCertificateManager; until both are installed the
            // request is cancelled.
            if (key != null && chain != null) request?.proceed(key, chain) else request?.cancel()
        }
    }
}
