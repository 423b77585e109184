/*
 * The elevators fragment's error message: a snackbar on the fragment's view with one action.
 */
package ru.sybetra.smarthome.smarties.elevators.presentation

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

internal fun Fragment.snackbar(text: String, action: String, onAction: () -> Unit) {
    val view = view ?: return
    Snackbar.make(view, text, Snackbar.LENGTH_LONG).setAction(action) { onAction() }.show()
}
