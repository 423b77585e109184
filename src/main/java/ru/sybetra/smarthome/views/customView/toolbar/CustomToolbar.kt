package ru.sybetra.smarthome.views.customView.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import com.google.android.material.appbar.MaterialToolbar

/** The screens' top bar: a Material toolbar whose back arrow calls the given listener. */
class CustomToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle,
) : MaterialToolbar(context, attrs, defStyleAttr) {

    /** Shows the back arrow; a tap on it calls [listener]. */
    fun setOnBackButtonClickListener(listener: () -> Unit) {
        if (navigationIcon == null) {
            navigationIcon = DrawerArrowDrawable(context).apply { progress = 1f }
        }
        setNavigationOnClickListener { listener() }
    }
}
