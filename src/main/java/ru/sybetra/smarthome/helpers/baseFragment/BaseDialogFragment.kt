/*
 * Base class for centered dialogs built from a given layout. The window is transparent and has no
 * title, and the dialog cannot be cancelled by the user. onCreateDialog makes the Dialog with the
 * app's base dialog style. onCreateView then adjusts that dialog before inflating the content, and
 * the keyboard is hidden whenever the view is torn down.
 */
package ru.sybetra.smarthome.helpers.baseFragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.extension.hideKeyboard

abstract class BaseDialogFragment(val contentLayoutId: Int) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog from onCreateDialog already exists at this point. Its window features must be
        // requested before the content view is installed.
        configureDialog()
        return inflater.inflate(contentLayoutId, container, false)
    }

    private fun configureDialog() {
        dialog?.let {
            // The window!! throws if the dialog has no window. The transparent background lets the
            // layout's own background and rounded shapes show.
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back presses and taps outside no longer dismiss the dialog, so subclasses must close
            // it themselves.
            isCancelable = false
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity(), R.style.Dialog_Base)

    inline fun <reified T : ViewBinding> Fragment.viewBinding() =
        FragmentViewBindingDelegate(T::class.java, this)

    override fun onDestroyView() {
        super.onDestroyView()
        // Keeps the keyboard from staying open over the screen beneath after the dialog closes.
        hideKeyboard()
    }
}
