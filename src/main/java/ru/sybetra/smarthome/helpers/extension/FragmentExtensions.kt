@file:JvmName("FragmentExtensions")

package ru.sybetra.smarthome.helpers.extension

import android.content.Context
import android.transition.TransitionInflater
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.ToastTypeEnum
import ru.sybetra.smarthome.helpers.UtilsUI

/** The screen slides in from the right and fades out, as BaseFragment screens do. */
fun Fragment.applyTransitions() {
    TransitionInflater.from(requireContext()).apply {
        enterTransition = inflateTransition(R.transition.slide_right)
        exitTransition = inflateTransition(R.transition.fade_out)
    }
}

fun Fragment.getColor(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)

/** A toast of the given kind with [message]. */
fun Fragment.toastError(message: String?, type: ToastTypeEnum = ToastTypeEnum.ERROR) {
    UtilsUI.CoolToast(message, type.type)
}

/** The context of the holder's item view. */
fun RecyclerView.ViewHolder.context(): Context = itemView.context

/** The context of [holder]'s item view. */
@JvmName("contextOf")
fun context(holder: RecyclerView.ViewHolder): Context = holder.itemView.context

fun RecyclerView.ViewHolder.getColor(@ColorRes id: Int): Int = ContextCompat.getColor(itemView.context, id)
