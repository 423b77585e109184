/*
 * Builds a bottom sheet dialog that opens fully expanded and uses the theme returned by getTheme.
 * Once the dialog is shown, it replaces the sheet's background with a shape drawable built from a
 * custom shape appearance style. The new drawable keeps the old drawable's fill, tint, elevation
 * and stroke, so only the outline changes.
 */
package ru.sybetra.smarthome.views.modalBottomSheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import ru.sybetra.smarthome.R

open class ModalBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The background swap happens when the dialog is shown. If the design_bottom_sheet view is
        // not found, the sheet keeps its existing background.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            val materialShapeDrawable = bottomSheet?.let { createMaterialShapeDrawable(it) }

            if (materialShapeDrawable != null) {
                bottomSheet?.background = materialShapeDrawable
            }
        }
        val behavior: BottomSheetBehavior<FrameLayout> = dialog.behavior
        // With skipCollapsed set, dragging the expanded sheet down hides it instead of stopping at
        // the collapsed peek height.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        return dialog
    }

    private fun createMaterialShapeDrawable(bottomSheet: View): MaterialShapeDrawable {
        // The shape is read only from the given style resource, because the default style
        // attribute passed is 0.
        val shapeAppearanceModel = ShapeAppearanceModel.builder(context, 0, R.style.CustomShapeAppearanceBottomSheetDialog).build()

        // The cast requires the sheet's current background to be a MaterialShapeDrawable. Any
        // other background type makes this throw ClassCastException.
        val currentMaterialShapeDrawable = bottomSheet
            .background as MaterialShapeDrawable

        val newMaterialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)

        // The colour, elevation and stroke values are copied from the old drawable so that only
        // the corner shape differs from the theme's default sheet.
        newMaterialShapeDrawable.initializeElevationOverlay(context)
        newMaterialShapeDrawable.fillColor = currentMaterialShapeDrawable.fillColor
        newMaterialShapeDrawable.tintList = currentMaterialShapeDrawable.tintList
        newMaterialShapeDrawable.elevation = currentMaterialShapeDrawable.elevation
        newMaterialShapeDrawable.strokeWidth = currentMaterialShapeDrawable.strokeWidth
        newMaterialShapeDrawable.strokeColor = currentMaterialShapeDrawable.strokeColor

        return newMaterialShapeDrawable
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

}
