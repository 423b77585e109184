/*
 * Base class for bottom-sheet dialogs that inflate a given layout and open fully expanded on a
 * transparent sheet. onCreateDialog registers a show listener. The sheet container only exists
 * once the dialog is shown, so the listener is what finds it, clears its background and expands
 * it.
 */
package ru.sybetra.smarthome.helpers.baseFragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.sybetra.smarthome.R

abstract class BaseBottomDialogFragment(val contentLayoutId: Int) : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        bottomSheetDialog.setOnShowListener { dialog ->
            setupBottomSheet(dialog)
        }

        return bottomSheetDialog
    }

    private fun setupBottomSheet(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        // design_bottom_sheet is the Material library's sheet container. If it is absent, the
        // sheet keeps its default look and state.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        // Clearing the container background lets the content layout's own background and shape be
        // the only ones visible.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // Without this the sheet can open collapsed at its peek height.
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(contentLayoutId, container, false)
    }

    /**
     * The reified type passes the binding class without naming it at the call. Being a member
     * extension, it is usable only inside subclasses.
     */
    inline fun <reified T : ViewBinding> Fragment.viewBinding() =
        FragmentViewBindingDelegate(T::class.java, this)
}
