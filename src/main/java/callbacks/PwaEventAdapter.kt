/*
 * The listener PWAFragment gives its WebView: every event goes on to the listener the app set with
 * DorvaLio.setEventListener; errors are also shown in the fragment.
 */
package callbacks

import com.dorvalio.android.config.PWAError
import com.dorvalio.android.config.PWASetCodeError
import com.dorvalio.android.listener.PWAEventListener
import com.dorvalio.android.ui.views.PWAFragment
import state.PwaGlobalState

class PwaEventAdapter(private val fragment: PWAFragment) : PWAEventListener {
    private val target: PWAEventListener? get() = PwaGlobalState.eventListener

    override fun onPageStarted() { target?.onPageStarted() }
    override fun onPageFinished(canGoBack: Boolean) { target?.onPageFinished(canGoBack) }
    override fun onProgressChanged(progress: Int) { target?.onProgressChanged(progress) }
    override fun onGetCodeRequest(requestId: String) { target?.onGetCodeRequest(requestId) }
    override fun onSetCodeResult(error: PWASetCodeError?, isSuccess: Boolean, requestId: String) {
        target?.onSetCodeResult(error, isSuccess, requestId)
    }
    override fun onClosed() { target?.onClosed() }

    override fun onError(error: PWAError) {
        target?.onError(error)
        if (fragment.isAdded) fragment.showErrorDialog(error.toString())
    }
}
