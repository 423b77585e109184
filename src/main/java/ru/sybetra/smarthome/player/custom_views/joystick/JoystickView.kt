/*
 * Inflates a five-button layout into this frame. Each button's raw touches become press and
 * release calls on one optional listener, and each press carries that button's direction. The
 * listener can be replaced or cleared at any time. Touches made while no listener is set still
 * show the button as pressed but report to nobody.
 */
package ru.sybetra.smarthome.player.custom_views.joystick

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import ru.sybetra.smarthome.databinding.LayoutJoystickControlsBinding

/**
 * Five buttons that move a PTZ camera: holding a direction moves it, letting go stops it.
 */
class JoystickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutJoystickControlsBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: JoystickPressListener? = null

    init {
        bind(binding.mbUp, JoystickButtonDirection.UP)
        bind(binding.mbDown, JoystickButtonDirection.DOWN)
        bind(binding.mbLeft, JoystickButtonDirection.LEFT)
        bind(binding.mbRight, JoystickButtonDirection.RIGHT)
        bind(binding.mbCentralize, JoystickButtonDirection.CENTER)
    }

    fun setDirectionalOnPressListener(listener: JoystickPressListener?) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bind(button: View, direction: JoystickButtonDirection) {
        // Returning true consumes the whole gesture, so this button also receives the UP or CANCEL
        // that ends it, and onRelease pairs with onPress. performClick runs only on a real UP,
        // which keeps click accessibility. A cancelled touch releases without a click.
        button.setOnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    view.isPressed = true
                    listener?.onPress(direction)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.isPressed = false
                    listener?.onRelease()
                    if (event.actionMasked == MotionEvent.ACTION_UP) view.performClick()
                }
            }
            true
        }
    }
}
