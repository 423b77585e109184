/*
 * Hosts the support screen as Compose content inside a fragment. SupportScreen renders the view
 * model's state and sends user intents back to it, while one-off events from the view model become
 * platform actions here. A phone event opens the dialer, and a social event opens either an email
 * chooser or a link, depending on its network type.
 */
package ru.sybetra.smarthome.profile.support.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.extension.applyTransitions
import ru.sybetra.smarthome.helpers.extension.openLink
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.profile.support.presentation.models.SocialNetwork
import ru.sybetra.smarthome.profile.support.presentation.models.SocialUi
import ru.sybetra.smarthome.profile.support.presentation.mvi.SupportInfoEvent

class SupportFragment : Fragment() {

    private val viewModel: SupportViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed rather than
        // when the view detaches, so a view kept by the back stack is not recomposed from scratch.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Event handler
            ObserveEvents()

            SmarthomeTheme {
                val state by viewModel.state.collectAsStateWithLifecycle()

                SupportScreen(
                    state = state,
                    onIntent = viewModel::onIntent,
                    onGoBack = this@SupportFragment::popUp,
                )
            }
        }
    }

    @Composable
    private fun ObserveEvents() {
        val events = viewModel.events

        // Events are consumed with the lifecycle, and each one maps to exactly one platform
        // action.
        events.collectWithLifecycle { event ->
            when (event) {
                is SupportInfoEvent.OnPhoneClick -> openPhoneDialer(event.phone)
                is SupportInfoEvent.OnSocialClick -> handleLink(event.social)
            }
        }
    }

    private fun openPhoneDialer(callNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            // ACTION_DIAL only pre-fills the dialer, so no call permission is needed; for example,
            // "123" becomes the URI tel:123.
            data = Uri.parse("tel:$callNumber")
        }

        requireContext().startActivity(intent)
    }

    private fun openMail(mail: String) {

        fun Context.openMailClient() {
            val addresses = arrayOf(mail)

            val mailIntent = Intent(Intent.ACTION_SENDTO).apply {
                // The bare mailto: URI restricts the chooser to email apps, and the recipient
                // travels in EXTRA_EMAIL as a one-element array.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, addresses)
            }

            // If the chooser cannot be started, an error toast is shown instead of letting the
            // exception escape.
            try {
                startActivity(
                    Intent.createChooser(mailIntent, getString(R.string.send_mail))
                )
            } catch (_: Exception) {
                UtilsUI.coolToast(getString(R.string.error))
            }
        }

        requireContext().openMailClient()
    }

    private fun handleLink(social: SocialUi) {
        // For EMAIL entries, url holds the mail address and goes to the mail chooser; every other
        // network is opened as a link.
        if (social.socialNetwork == SocialNetwork.EMAIL) {
            openMail(social.url)
        } else {
            openLink(social.url)
        }
    }
}
