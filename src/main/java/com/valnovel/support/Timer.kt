package com.valnovel.support

import android.os.Handler
import android.os.Looper

/** A one-shot delayed action on the main thread; start again moves it, cancel drops it. */
class Timer(private val action: Runnable) {

    private val handler = Handler(Looper.getMainLooper())

    fun start(delayMillis: Long) {
        handler.removeCallbacks(action)
        handler.postDelayed(action, delayMillis)
    }

    fun cancel() {
        handler.removeCallbacks(action)
    }
}
