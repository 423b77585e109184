/*
 * A vertical, centred stack of an icon, a title and a description, all built in code. setContent
 * fills the three parts at once and hides any part with nothing to show, so a call with only a
 * title shows just that line.
 */
package ru.sybetra.smarthome.views.customView.infoBoardView.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible

/** A notice in place of a list: an icon over a title and a description, centred. */
class InfoBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val ivIcon = ImageView(context)
    /**
     * The title is 20 sp and the description 15 sp, and both centre their text.
     */
    private val tvTitle = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_SIZE_SP)
    }
    private val tvDescription = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, DESCRIPTION_SIZE_SP)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The icon wraps its image while both texts span the full width, so their centre gravity
        // centres each line within it.
        addView(ivIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(tvDescription, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setContent(title: String?, description: String?, @DrawableRes iconRes: Int? = null) {
        tvTitle.text = title
        tvTitle.isVisible = !title.isNullOrEmpty()
        tvDescription.text = description
        tvDescription.isVisible = !description.isNullOrEmpty()
        // Null and 0 both mean no icon. The previous image is cleared and the view hidden, so an
        // icon from an earlier call does not linger.
        if (iconRes != null && iconRes != 0) ivIcon.setImageResource(iconRes) else ivIcon.setImageDrawable(null)
        ivIcon.isVisible = iconRes != null && iconRes != 0
    }

    private companion object {
        const val TITLE_SIZE_SP = 20f
        const val DESCRIPTION_SIZE_SP = 15f
    }
}
