/*
 * Shows a bottom-sheet banner that loads an image from a fixed URL and offers two buttons: one
 * closes the sheet, the other opens a fixed link and then closes it. The sheet is forced into the
 * expanded state three times: in onCreateDialog, in a show listener set in onCreateView, and in
 * onStart. onStart also stretches the sheet to the full width and height of the window. The view
 * binding is assigned in onCreateView and read from then on.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.selection

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.sybetra.smarthome.databinding.DialogTariffBannerBinding
import ru.sybetra.smarthome.helpers.extension.openLink

class BottomTariffBannerFragment : BottomSheetDialogFragment() {

    private var _binding: DialogTariffBannerBinding? = null
    /**
     * Valid only after onCreateView assigns _binding; reading it earlier throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog. The state
        // is set here, before the dialog is shown.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The dialog already exists here because DialogFragment creates it before the view. The
        // listener runs on every show, and skipCollapsed means a drag down hides the sheet instead
        // of stopping at the collapsed height.
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet =
                d.findViewById<View>(ru.sybetra.smarthome.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        _binding = DialogTariffBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            mbCloseBanner.setOnClickListener { dismiss() }
            mbLinkButton.setOnClickListener {
                // The qualified this is needed because inside with(binding) plain this is the
                // binding, while openLink is called on the fragment.
                this@BottomTariffBannerFragment.openLink(
                    link = BANNER_LINK
                )
                dismiss()
            }

            // Glide.with(view) ties the image request to that view's lifecycle, and the cross-fade
            // blends the loaded image in.
            Glide.with(ivBanner)
                .load(BANNER_IMG_LINK)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivBanner)
        }
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        val bottomSheet =
            dialog?.findViewById<View>(ru.sybetra.smarthome.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behaviour = BottomSheetBehavior.from(bottomSheet)

            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The params are assigned back so the view lays itself out again with MATCH_PARENT.
            // Doing this in onStart means the dialog's views exist by then.
            bottomSheet.layoutParams = layoutParams

            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {
        const val BANNER_IMG_LINK = "https://cdn.example/files/banner_advertising.png"
        private const val BANNER_LINK =  "https://products.example/products/cameras"

        fun newInstance(): BottomTariffBannerFragment {
            return BottomTariffBannerFragment()
        }
    }
}
