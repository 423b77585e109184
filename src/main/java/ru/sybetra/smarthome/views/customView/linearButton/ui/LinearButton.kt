/*
 * A list-row button view that inflates its own layout and fills in a title, an optional
 * description, an icon, an arrow and a count badge. These parts are set from XML attributes at
 * construction, or later in a single setContent call. The init block inflates the binding and
 * attaches its root before initViews runs. It must stay in that order because every setter goes
 * through binding, which throws while _binding is still null.
 */
package ru.sybetra.smarthome.views.customView.linearButton.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ViewLinearButtonBinding
import ru.sybetra.smarthome.helpers.UtilsUI

class LinearButton(
    context: Context,
    var attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    private var _binding: ViewLinearButtonBinding? = null
    /**
     * The getter throws IllegalStateException if _binding is null, so binding can only be used
     * from the init block onward.
     */
    private val binding: ViewLinearButtonBinding get() = checkNotNull(_binding)

    init {
        _binding = ViewLinearButtonBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        initViews()
    }

    private fun initViews() {
        // When the view is built in code with a null AttributeSet, nothing is set here, and the
        // inflated layout keeps its own defaults until setContent is called.
        if (attrs != null) {
            val styledAttrs =
                context.theme.obtainStyledAttributes(attrs, R.styleable.LinearButton, 0, 0)
            setText(styledAttrs.getString(R.styleable.LinearButton_text))
            setDescription(styledAttrs.getString(R.styleable.LinearButton_description))
            // The icon is visible by default and uses ic_delete when no icon attribute is given. A
            // missing iconTint arrives as null, and setIcon then falls back to the theme's primary
            // colour.
            setIcon(
                styledAttrs.getBoolean(R.styleable.LinearButton_isIconVisible, true),
                styledAttrs.getResourceId(R.styleable.LinearButton_icon, R.drawable.ic_delete),
                styledAttrs.getColorStateList(R.styleable.LinearButton_iconTint),
            )
            setArrow(styledAttrs.getBoolean(R.styleable.LinearButton_isArrowVisible, true))
            setCount(styledAttrs.getInt(R.styleable.LinearButton_count, 0))

            // Recycle only after the last read, because the TypedArray must not be used once it
            // has been recycled.
            styledAttrs.recycle()
        }
    }

    fun setText(text: String?) {
        binding.tvText.text = text
    }

    fun setDescription(text: String?) {
        // Only null hides the description; an empty string keeps the view visible but blank.
        binding.tvDescription.isVisible = text != null
        binding.tvDescription.text = text
    }

    fun setCount(count: Int) {
        // Only 0 hides the badge. Any other value, negative ones too, is shown as text, so -3
        // displays "-3".
        binding.tvCount.isVisible = count != 0
        binding.tvCount.text = count.toString()
    }

    private fun setArrow(isShow: Boolean) {
        binding.ivArrow.isVisible = isShow
    }

    private fun setIcon(
        isShow: Boolean = true,
        icon: Int,
        colorStateList: ColorStateList?,
    ) {
        binding.ivIcon.isVisible = isShow
        binding.ivIcon.setImageResource(icon)
        binding.ivIcon.imageTintList =
            colorStateList
                ?: ColorStateList.valueOf(
                    UtilsUI.getPrimaryColor(binding.ivIcon.context),
                )
    }

    fun setContent(
        text: String,
        description: String? = null,
        @DrawableRes icon: Int,
        count: Int = 0,
        isArrow: Boolean = true,
    ) {
        setText(text)
        setDescription(description)
        // The tint is always null here, so the icon gets the primary colour. isShow takes its
        // default of true, so an icon hidden through XML becomes visible again.
        setIcon(icon = icon, colorStateList = null)
        setArrow(isArrow)
        setCount(count)
    }
}
