/*
 * Shared state of the DorvaLio SDK: the application context and config stored by DorvaLio.init,
 * the SDK-level WebView manager with its listener and client certificate, the preload in progress,
 * and what PWAFragment keeps (its PwaInstance and its WebView helper). context and config are the
 * names PWAFragment reads for appContext and pwaConfig.
 */
package state

import android.content.Context
import com.dorvalio.android.config.PWAConfig
import com.dorvalio.android.listener.PWAEventListener
import core.ClientCertificateManager
import preload.PreloadListener
import webview.PwaInstance

object PwaGlobalState {
    @Volatile var appContext: Context? = null
    @Volatile var pwaConfig: PWAConfig? = null
    @Volatile @get:JvmName("webViewManagerOrNull") var webViewManager: core.WebViewManager? = null
    @Volatile var eventListener: PWAEventListener? = null
    @Volatile var clientCertificateManager: ClientCertificateManager? = null
    @Volatile var preloadState: PreloadListener? = null

    @Volatile var instance: PwaInstance? = null
    @Volatile var webViewHelper: webview.WebViewManager? = null

    val context: Context? get() = appContext
    val config: PWAConfig? get() = pwaConfig

    /** Throws IllegalStateException until DorvaLio.init has stored a context and a config. */
    fun ensureInitialized() {
        check(appContext != null && pwaConfig != null) {
            "DorvaLio SDK не инициализирован. Вызовите DorvaLio.init() в Application.onCreate()"
        }
    }

    /** The SDK-level manager, made from the stored context on first use. */
    fun getWebViewManager(): core.WebViewManager {
        val ctx = checkNotNull(appContext) {
            "DorvaLio SDK не инициализирован. Вызовите DorvaLio.init() в Application.onCreate()"
        }
        return webViewManager ?: core.WebViewManager.getInstance(ctx).also { webViewManager = it }
    }
}
