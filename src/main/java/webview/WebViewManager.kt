/*
 * The fragment's side of the SDK's WebView (core.WebViewManager): attachWebView hands a fragment
 * the shared WebView, taken out of any former parent, and routes its events to the fragment's
 * listener while the fragment's view lives; release gives the events back to the SDK listener and
 * takes the WebView out of the fragment's layout (the WebView and its page are kept).
 */
package webview

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dorvalio.android.listener.PWAEventListener
import state.PwaGlobalState

class WebViewManager private constructor(private val core: core.WebViewManager) {

    val lock: Any get() = core.lock

    companion object {
        fun create(context: Context): WebViewManager =
            WebViewManager(PwaGlobalState.webViewManager ?: core.WebViewManager.getInstance(context).also { PwaGlobalState.webViewManager = it })
    }

    fun attachWebView(owner: LifecycleOwner, listener: PWAEventListener): WebView {
        val view = core.obtainWebView()
        (view.parent as? ViewGroup)?.removeView(view)
        core.setEventListener(listener)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) = view.onPause()
            override fun onResume(owner: LifecycleOwner) = view.onResume()
        })
        return view
    }

    fun release() {
        core.setEventListener(PwaGlobalState.eventListener)
        core.webView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }
}
