/*
 * Declares the callbacks a PWA host receives: page start, finish and progress, code get and set
 * requests matched by request id, closing, and errors.
 */
package com.dorvalio.android.listener

import com.dorvalio.android.config.PWAError
import com.dorvalio.android.config.PWASetCodeError

/**
 * Интерфейс для обработки событий PWA
 */
interface PWAEventListener {
    fun onPageStarted()
    fun onPageFinished(canGoBack: Boolean)
    fun onProgressChanged(progress: Int)
    fun onGetCodeRequest(requestId: String)
    fun onSetCodeResult(error: PWASetCodeError?, isSuccess: Boolean, requestId: String)
    fun onClosed()
    fun onError(error: PWAError)
}
