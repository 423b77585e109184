/*
 * Shows a themed Compose alert dialog asking the user to log in to continue. The dialog is built
 * inside a ComposeView returned from onCreateView, with its title, text and button labels taken
 * from string resources. Confirm, cancel and dismiss all just pop the navigation back stack,
 * closing the dialog with no other effect.
 */
package ru.sybetra.smarthome.root.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import ru.sybetra.rainbowcompose.components.dialog.RainbowDialog
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

class NeedLoginDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
            // is released together with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SmarthomeTheme {
                    RainbowDialog.RainbowAlertDialog(
                        title = stringResource(id = R.string.gain_access_title),
                        text = stringResource(id = R.string.login_to_continue),
                        actionConfirmFunc = { findNavController().popBackStack() },
                        actionCancelFunc = { findNavController().popBackStack() },
                        textTopButton = stringResource(id = R.string.agree),
                        textBottomButton = stringResource(id = R.string.cancel),
                        dismissFunc = { findNavController().popBackStack() },
                    )
                }
            }
        }
    }
}
