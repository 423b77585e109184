/*
 * Base for camera settings bottom sheets that always open fully expanded with a transparent sheet
 * background. The expanded state is set once when the dialog is created and again, with collapsing
 * skipped, in a show listener registered from onCreateView. Subclasses supply the content view and
 * call prepareDialogTransition just before changing their layout, so the sheet animates its
 * resize.
 */
package ru.sybetra.smarthome.player.camera_settings

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.sybetra.smarthome.R

abstract class BaseCameraDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the superclass builds a BottomSheetDialog, which
        // BottomSheetDialogFragment does; expanding here applies before the sheet is first shown.
        return super.onCreateDialog(savedInstanceState).also {
            (it as BottomSheetDialog).behavior.apply { state = BottomSheetBehavior.STATE_EXPANDED }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment creates the dialog before onCreateView, so dialog is set here; the
        // listener runs each time the sheet is shown and reapplies the expanded state.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
                BottomSheetBehavior.from(sheet).apply {
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
                // Make the default sheet background transparent
                bottomSheetDialog.window?.findViewById<View?>(R.id.design_bottom_sheet)
                    ?.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            }
        }
        // Subclasses override this to return their own view; they must call super for the show
        // listener to be registered.
        return null
    }

    protected fun prepareDialogTransition() {
        if (isAdded) {
            // Records the sheet's current layout so the next change to its children is animated
            // over 200 ms; calling it after the change has no effect on that change.
            TransitionManager.beginDelayedTransition(
                dialog?.findViewById<View>(R.id.design_bottom_sheet) as ViewGroup?,
                AutoTransition().apply { duration = 200 })
        }
    }
}
