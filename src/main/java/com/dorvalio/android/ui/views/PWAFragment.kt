/*
 * Hosts a PWA in a fragment by borrowing a WebView from a WebViewManager shared through
 * PwaGlobalState, adding it to the layout container and pointing it at the configured target URL.
 * Companion helpers create the shared PwaInstance and WebViewManager on first request and reuse
 * them afterwards. Both configuration lookups throw IllegalStateException until the SDK has stored
 * a context and a config. The WebView is attached against the view lifecycle owner, reports events
 * through a PwaEventAdapter, and is released under the manager's lock when the view is destroyed.
 */
package com.dorvalio.android.ui.views

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import callbacks.PwaBackPressedCallback
import callbacks.PwaEventAdapter
import com.dorvalio.android.R
import com.dorvalio.android.config.PWAConfig
import state.PwaGlobalState
import webview.PwaInstance
import webview.WebViewManager

class PWAFragment : Fragment() {

    // View references
    private lateinit var webViewContainer: FrameLayout
    private lateinit var progressBar: ProgressBar

    // WebView and lazily created helpers
    private var webView: WebView? = null
    /**
     * Resolved on first access in setupWebView, so an uninitialised SDK shows up as an exception
     * while the view is being created.
     */
    private val webViewHelperLazy = lazy { getWebViewHelper() }
    private val instanceLazy = lazy { getInstance() }

    // Event adapter passed to the WebView helper
    private val pwaEventListener = PwaEventAdapter(this)


    companion object {
        const val UNSET_FLAG = 0

        // Returns the shared instance, creating it on first use
        
        fun getInstance(): PwaInstance {
            // Creates the instance only while the global slot is empty, so every later caller gets
            // the same object.
            if (PwaGlobalState.instance == null) {
                PwaGlobalState.instance = PwaInstance()
            }
            return PwaGlobalState.instance!!
        }

        // The context is checked only as a precondition and its value is discarded, so a config
        // stored without a context still throws here.
        fun getConfig(): PWAConfig {
            // Проверяем что DorvaLio.init() был вызван
            PwaGlobalState.context  
                ?: throw IllegalStateException("DorvaLio SDK не инициализирован. Вызовите DorvaLio.init() в Application.onCreate()")
            return PwaGlobalState.config
                ?: throw IllegalStateException("DorvaLio SDK не инициализирован. Вызовите DorvaLio.init() в Application.onCreate()")
        }

        fun getWebViewHelper(): WebViewManager {
            // Проверяем что DorvaLio.init() был вызван
            val context = PwaGlobalState.context
                ?: throw IllegalStateException("DorvaLio SDK не инициализирован. Вызовите DorvaLio.init() в Application.onCreate()")
            PwaGlobalState.config
                ?: throw IllegalStateException("DorvaLio SDK не инициализирован. Вызовите DorvaLio.init() в Application.onCreate()")

            // Built once from the stored context and then shared across fragment instances, so
            // this fragment borrows the manager rather than owning it.
            if (PwaGlobalState.webViewHelper == null) {
                PwaGlobalState.webViewHelper = WebViewManager.create(context)
            }

            return PwaGlobalState.webViewHelper!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pwa, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // initViews must run first because setupWebView adds the WebView to the lateinit
        // container.
        setupWebView()
    }

    private fun initViews(view: View) {
        webViewContainer = view.findViewById<FrameLayout>(R.id.webview_container)!!
        progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)!!
    }

    /**
     * Initialize WebView through the WebView helper, bound to the view lifecycle.
     */
    private fun setupWebView() {
        // Attach WebView through helper, passing the view lifecycle owner
        webView = webViewHelperLazy.value.attachWebView(viewLifecycleOwner, pwaEventListener)

        // Добавляем WebView в контейнер
        webViewContainer.addView(
            webView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // Загружаем URL из конфигурации, если он задан и не совпадает с текущим
        val page = webView?.url
        // Skips loading when the target is empty or already shown. For example, a reused WebView
        // still on the target URL keeps its page when the view is recreated, instead of reloading.
        if (page != getConfig().targetUrl && getConfig().targetUrl.isNotEmpty()) {
            Log.d("PWAFragment", "Loading URL: ${getConfig().targetUrl} (current: $page)")
            webView?.loadUrl(getConfig().targetUrl)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        val helper = webViewHelperLazy.value
        // Synchronising on the manager's lock keeps this release from overlapping other code that
        // holds the same lock.
        synchronized(helper.lock) {
            helper.release()
        }
        webView = null
    }

    /**
     * Показать диалог с ошибкой
     */
    fun showErrorDialog(message: String) {
        // Shows nothing when the fragment is not attached to a context.
        val ctx = context ?: return
        AlertDialog.Builder(ctx)
            .setTitle(R.string.dorvalio_error_title)
            .setMessage(message)
            .setPositiveButton(R.string.dorvalio_error_ok) { di: DialogInterface, _: Int -> di.dismiss() }
            .show()
    }

    // Register back press handling with the parent Activity's dispatcher
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the fragment as lifecycle owner, the callback is active only while the fragment is
        // started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, PwaBackPressedCallback(this))
    }
}
