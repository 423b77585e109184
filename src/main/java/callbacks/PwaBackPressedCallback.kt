/*
 * Back in PWAFragment steps back in the PWA's history while it has one, and otherwise goes on to
 * the host (the activity's next back handling).
 */
package callbacks

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import state.PwaGlobalState

class PwaBackPressedCallback(private val fragment: Fragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val webView = PwaGlobalState.webViewManager?.webView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
            return
        }
        isEnabled = false
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        isEnabled = true
    }
}
