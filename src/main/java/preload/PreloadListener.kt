/*
 * Follows a background preload of the PWA (DorvaLio.configure with enableBackgroundPreload): the
 * WebView manager reports the page loaded or failed here, and PwaGlobalState.preloadState keeps it.
 */
package preload

import android.util.Log

class PreloadListener {

    enum class State { LOADING, LOADED, FAILED }

    @Volatile var state: State = State.LOADING
        private set

    fun onLoaded(url: String?) {
        state = State.LOADED
        Log.d("PreloadListener", "Preloaded $url")
    }

    fun onFailed(message: String) {
        state = State.FAILED
        Log.w("PreloadListener", "Preload failed: $message")
    }
}
