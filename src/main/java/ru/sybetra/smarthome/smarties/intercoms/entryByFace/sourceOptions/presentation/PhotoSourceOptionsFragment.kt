/*
 * Hosts a Compose screen that offers two next steps, taking a recognizable photo or choosing an
 * intercom, plus a back action that pops this fragment. The fragment builds a ComposeView, wraps
 * the screen in the app theme and turns each screen callback into a navigation call.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.sourceOptions.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.navigation.navigateToEntryByFaceChooseIntercomFragment
import ru.sybetra.smarthome.navigation.navigateToTakeRecognizablePhotoFragment
import ru.sybetra.smarthome.popUp

class PhotoSourceOptionsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, so it is
        // released together with the view rather than when the view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            SmarthomeTheme {
                // Keyed on the fragment, so these lambdas keep their identity across
                // recompositions and the screen does not see new callback instances.
                val onTakePhoto = remember(this@PhotoSourceOptionsFragment) {
                    { navigateToTakeRecognizablePhotoFragment() }
                }
                val onChooseIntercom = remember(this@PhotoSourceOptionsFragment) {
                    { navigateToEntryByFaceChooseIntercomFragment() }
                }
                val onBack = remember(this@PhotoSourceOptionsFragment) {
                    { popUp() }
                }

                PhotoSourceOptionsScreen(
                    onPhotoFromPhoneClick = onTakePhoto,
                    onPhotoFromIntercomClick = onChooseIntercom,
                    onGoBack = onBack,
                )
            }
        }
    }
}
