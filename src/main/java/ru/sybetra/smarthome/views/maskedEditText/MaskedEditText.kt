package ru.sybetra.smarthome.views.maskedEditText

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text that lays its input out by a mask (see [Mask]): typed characters that the mask
 * doesn't take are dropped and the mask's literals are inserted as the user types.
 */
class MaskedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val formatter = MaskedFormatter()
    private var isEditing = false

    /** The mask's format string; null shows the input as it is. */
    var mask: String?
        get() = formatter.maskString
        set(value) {
            if (value == null) formatter.mMask = null else formatter.setMask(value)
            text?.let { applyMask(it) }
        }

    /** The input without the mask's literals. */
    val unMaskedText: String
        get() = formatter.formatString(text?.toString().orEmpty())?.unMaskedString ?: text?.toString().orEmpty()

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) applyMask(s)
            }
        })
    }

    private fun applyMask(editable: Editable) {
        if (isEditing) return
        val formatted = formatter.formatString(editable.toString())?.toString() ?: return
        if (formatted == editable.toString()) return
        isEditing = true
        editable.replace(0, editable.length, formatted)
        isEditing = false
    }
}
