/*
 * Builds a row of pin entry fields, one inflated binding per digit, inside an inflated linear
 * layout; the count comes from the PinCodeView styleable and defaults to 4. Each field gets a key
 * listener and a text watcher that move focus between neighbours: typing advances, delete on an
 * empty field or at the start steps back and clears the previous field. currentPinCode joins every
 * field's text. The on* methods invoke caller-set callbacks, and onWrong also clears all fields
 * and shows the wrong-state circle.
 */
package ru.sybetra.smarthome.views.customView.pinCodeView

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.CustomPinEditTextBinding
import ru.sybetra.smarthome.databinding.CustomPinsLinearLayoutBinding

class PinCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val pinViews = mutableListOf<CustomPinEditTextBinding>()

    private var pinAmount = 4

    var actionOnOverflow: (() -> Unit)? = null
    var actionOnRight: (() -> Unit)? = null
    var actionOnWrong: (() -> Unit)? = null

    private val linearLayoutBinding: CustomPinsLinearLayoutBinding =
        CustomPinsLinearLayoutBinding.inflate(
            LayoutInflater.from(context)
        )

    init {
        // Must run before the loop, because pinAmount sets how many fields are built.
        setUpAttrs(attrs)
        addView(linearLayoutBinding.root)
        for (i in 0 until pinAmount) {
            getEditTextBinding().also {
                // The view id equals the index in pinViews, so neighbours are found by id; for
                // example field 2 steps back to pinViews[1] and forward to pinViews[3].
                it.root.id = i
                setListener(it)
                pinViews.add(it)
                linearLayoutBinding.root.addView(it.root)
            }
        }
        // Requires pinAmount of at least 1, because first() needs a non-empty list.
        pinViews.first().editText.also {
            it.requestFocus()
            it.setSelection(0)
        }
    }

    val currentPinCode: String get() = pinViews.joinToString("") { it.editText.text }

    private fun getEditTextBinding(): CustomPinEditTextBinding =
        CustomPinEditTextBinding.inflate(LayoutInflater.from(context))

    private fun setListener(binding: CustomPinEditTextBinding) {
        binding.editText.setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                val id = binding.root.id
                binding.editText.text.also {
                    // Stepping back happens only when the field is empty or the caret is at
                    // position 0; otherwise the field shows its back circle.
                    if (it.isEmpty() || binding.editText.selectionStart == 0) selectPrevious(id)
                    else binding.backCircleIv.visibility = View.VISIBLE
                }
            }
            // Returning false lets the EditText still handle the delete key itself.
            false
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Only non-empty text advances focus, so the clear() and setText("") resets
                // elsewhere do not trigger a jump.
                if (s != null && s.isNotEmpty()) {
                    val id = binding.root.id
                    selectNext(binding, id)
                }
            }
        })
    }

    private fun selectPrevious(currentId: Int) {
        // The first field has no predecessor.
        if (currentId == 0) return

        val binding = pinViews[currentId - 1]
        binding.editText.also {
            it.text.clear()
            it.requestFocus()
            it.setSelection(0)
        }
        binding.backCircleIv.visibility = View.VISIBLE
    }

    private fun selectNext(binding: CustomPinEditTextBinding, currentId: Int) {
        binding.backCircleIv.visibility = View.INVISIBLE

        // The last field only hides its circle and keeps focus.
        if (currentId == pinViews.size - 1) return

        pinViews[currentId + 1].editText.also {
            it.requestFocus()
            it.setSelection(0)
        }
    }

    fun onRight() {
        actionOnRight?.invoke()
    }

    fun onOverflow() {
        actionOnOverflow?.invoke()
    }

    fun onWrong() {
        actionOnWrong?.invoke()
        pinViews.forEach {
            it.editText.setText("")
            it.backCircleIv.also { image ->
                image.visibility = View.VISIBLE
                image.setImageResource(R.drawable.pin_backgr_circle_wrong)
            }
        }
        pinViews.first().editText.requestFocus()
    }

    private fun setUpAttrs(attrs: AttributeSet?) {
        val typedAttr = context.theme.obtainStyledAttributes(
            attrs, R.styleable.PinCodeView, 0, 0
        )
        // Reads the styleable's first attribute; recycle runs even if reading throws.
        try { pinAmount = typedAttr.getInt(0, 4) }
        finally { typedAttr.recycle() }
    }
}
