package ru.sybetra.smarthome.views.shimmer

import android.content.Context
import android.util.AttributeSet

/** The app's shimmer placeholder container: Facebook's ShimmerFrameLayout. */
open class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : com.facebook.shimmer.ShimmerFrameLayout(context, attrs, defStyleAttr)
