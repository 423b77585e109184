/*
 * Each tick runs the action and then reposts itself periodMillis later, so the interval counts
 * from the end of each run.
 */
package com.valnovel.support

import android.os.Handler
import android.os.Looper

/** Runs an action every period on the main thread until stopped. */
class PeriodicalRunner(private val periodMillis: Long, private val action: Runnable) {

    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            action.run()
            handler.postDelayed(this, periodMillis)
        }
    }

    fun start() {
        // Clears any pending tick first, so a repeated start never runs two chains of ticks.
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }
}
