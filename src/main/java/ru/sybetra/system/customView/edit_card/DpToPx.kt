@file:JvmName("DpToPxKt")

package ru.sybetra.system.customView.edit_card

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/** Converts [px] dp to whole pixels of the context's display. */
fun dpToPx(px: Int, context: Context): Int = px.dpToPx(context).roundToInt()

/** Converts this dp value to pixels of the context's display. */
@JvmName("dpToPxFloat")
fun Int.dpToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics)
