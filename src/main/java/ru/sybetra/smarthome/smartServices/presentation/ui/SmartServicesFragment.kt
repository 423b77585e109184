/*
 * Hosts Compose content inside a plain Fragment: onCreateView returns a ComposeView whose
 * composition renders SmartServicesFragmentPreview.
 */
package ru.sybetra.smarthome.smartServices.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

class SmartServicesFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is released when the view's lifecycle owner is destroyed, so it
            // follows the Fragment's view, which can be destroyed while the Fragment stays on the
            // back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SmartServicesFragmentPreview()
            }
        }
    }
}
