/*
 * A three-column grid of twelve buttons: digits 1 to 9, a disabled blank, 0 and delete. Digits
 * build the PIN in a StringBuilder up to pinLength, and each add or delete updates any attached
 * IndicatorDots and informs the listener. Set pinLength before attachIndicatorDots, because that
 * call copies the length once and later changes do not reach the dots.
 */
package ru.sybetra.smarthome.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.GridLayout

/** A numeric keypad for a PIN of [pinLength] digits, with a delete key. */
class PinLockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : GridLayout(context, attrs, defStyleAttr) {

    /** Told about every change of the PIN and when all its digits are in. */
    interface PinLockListener {
        /**
         * Called when the PIN reaches pinLength, right after onPinChange for the same digit.
         */
        fun onComplete(pin: String)
        /**
         * Called instead of onPinChange when a delete empties the PIN.
         */
        fun onEmpty()
        fun onPinChange(pinLength: Int, intermediatePin: String)
    }

    private val pin = StringBuilder()
    private var indicatorDots: IndicatorDots? = null
    private var listener: PinLockListener? = null

    var pinLength: Int = DEFAULT_PIN_LENGTH

    init {
        columnCount = COLUMNS
        val keys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE)
        keys.forEach { key ->
            addView(Button(context).apply {
                text = key
                gravity = Gravity.CENTER
                // The blank key only keeps 0 in the middle column, and it is disabled so it sends
                // nothing.
                isEnabled = key.isNotEmpty()
                setOnClickListener { if (key == DELETE) deleteDigit() else addDigit(key) }
            })
        }
    }

    fun setPinLockListener(listener: PinLockListener?) {
        this.listener = listener
    }

    fun attachIndicatorDots(dots: IndicatorDots) {
        indicatorDots = dots.also { it.pinLength = pinLength }
    }

    /**
     * Clears the PIN and the dots without telling the listener.
     */
    fun resetPinLockView() {
        pin.clear()
        indicatorDots?.updateDot(0)
    }

    private fun addDigit(digit: String) {
        // Taps after the PIN is full are ignored, so onComplete fires once until a delete or a
        // reset.
        if (pin.length >= pinLength) return
        pin.append(digit)
        indicatorDots?.updateDot(pin.length)
        listener?.onPinChange(pin.length, pin.toString())
        if (pin.length == pinLength) listener?.onComplete(pin.toString())
    }

    private fun deleteDigit() {
        // A delete on an empty PIN does nothing and reports nothing.
        if (pin.isEmpty()) return
        pin.deleteCharAt(pin.length - 1)
        indicatorDots?.updateDot(pin.length)
        if (pin.isEmpty()) listener?.onEmpty() else listener?.onPinChange(pin.length, pin.toString())
    }

    private companion object {
        const val DEFAULT_PIN_LENGTH = 4
        const val COLUMNS = 3
        const val DELETE = "⌫"
    }
}
