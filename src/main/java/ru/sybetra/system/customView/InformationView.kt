/*
 * Card showing a message and an optional action button, set from XML attributes or later through
 * properties that read and write the inflated views directly. Construction reads attributes, then
 * wires the button to forward clicks to a callback that can be assigned afterwards.
 */
package ru.sybetra.system.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import ru.sybetra.system.R
import ru.sybetra.system.databinding.ViewInformationBinding

class InformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): CardView(context, attrs, defStyleAttr) {
    /**
     * Inflates the layout with this card as parent, attaching the children; it must run before
     * init, which reads and writes these views.
     */
    private val binding = ViewInformationBinding.inflate(LayoutInflater.from(context), this)
    private var clickOnButton: (() -> Unit)? = null

    var isVisibleActionButton: Boolean
        get() = binding.rbtnAction.visibility == VISIBLE
        set(value) {
            // GONE, not INVISIBLE, so a hidden button takes no space.
            val visibility = if (value) VISIBLE else GONE
            binding.rbtnAction.visibility = visibility
        }

    var textActionButton: String
        get() = binding.rbtnAction.text.toString()
        set(value) {
            binding.rbtnAction.text = value
        }

    var message: String
        get() = binding.tvMessage.text.toString()
        set(value) {
            binding.tvMessage.text = value
        }

    init {
        initAttrs(attrs)
        initListeners()
    }

    private fun initAttrs(attrs: AttributeSet?) {
        if (attrs == null) {
            configureDefaultView()
            return
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InformationView)
        // Missing attributes fall back to an empty message and label and a hidden button.
        message = typedArray.getString(R.styleable.InformationView_iv_message) ?: ""
        textActionButton = typedArray.getString(R.styleable.InformationView_iv_textActionButton) ?: ""
        isVisibleActionButton = typedArray.getBoolean(R.styleable.InformationView_iv_hasActionButton, false)

        typedArray.recycle()
    }

    private fun initListeners() {
        setActionBtnClick()
    }

    private fun configureDefaultView() {

    }

    private fun setActionBtnClick() {
        binding.rbtnAction.setOnClickListener {
            // Null until a listener is set, so clicks before then do nothing.
            clickOnButton?.invoke()
        }
    }

    fun setOnClickButtonListener(action: () -> Unit) {
        clickOnButton = action
    }
}
