/*
 * Finds the FragmentActivity behind a Compose context, unwrapping ContextWrappers such as themed
 * contexts; null when the chain holds none.
 */
package ru.sybetra.smarthome.cityCameras.presentation.utils

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

fun Context.findFragmentActivity(): FragmentActivity? {
    var current: Context? = this
    while (current != null) {
        if (current is FragmentActivity) return current
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}
