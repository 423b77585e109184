/*
 * Shows a bottom-sheet dialog whose whole content is a Compose screen reporting a success or
 * failure result taken from the navigation argument. onCreateDialog reshapes the Material sheet
 * container once the dialog is shown. onCreateView hosts ShareResultScreen in a ComposeView. The
 * screen's close callback pops the master navigation back stack, which removes this sheet.
 */
package ru.sybetra.smarthome.videoMonitoring.shareResult

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.findMasterNavController
import ru.sybetra.smarthome.compose.SmarthomeTheme

class ShareResultFragment : BottomSheetDialogFragment() {

    private val navArgs: ShareResultFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // The sheet container only exists once the dialog is shown, so it is adjusted here
            // rather than right after building the dialog.
            setOnShowListener {
                val bottomSheetDialog = it as BottomSheetDialog
                // If the container with this id is not found, the sheet keeps its default look and
                // height.
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    // A listener that returns the insets unchanged replaces the view's own inset
                    // handling, so the Compose content pads for the navigation bar itself.
                    ViewCompat.setOnApplyWindowInsetsListener(bottomSheet) { _, insets ->
                        insets
                    }
                    // Transparent so that the rounded top corners drawn by the Compose background
                    // are visible.
                    bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                    // Sets the container to the full height of the window.
                    bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                SmarthomeTheme {
                    // isSuccess is read from the navigation arguments while composing.
                    ShareResultScreen(
                        isSuccess = navArgs.isSuccess,
                        onBack = {
                            findMasterNavController().popBackStack()
                        },
                    )
                }
            }
        }

        return composeView
    }
}
