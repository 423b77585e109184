/*
 * Hosts the management company page (AboutScreen). Written from its callers: the nav graph's
 * ourHouseAboutFragment, opened without arguments from the our-house and tenant plea screens, so
 * the company comes from the our-house view model the activity holds. Phones go to the dialer,
 * mail to a mail app, links to the browser.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.extension.applyTransitions
import ru.sybetra.smarthome.helpers.extension.openLink
import ru.sybetra.smarthome.ourHouse.data.OurHouseRepositoryImpl
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.OurHouseViewModel
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.mapper.NewsItemMapperImpl
import ru.sybetra.smarthome.popUp

/**
 * Owns no data. It shows whichever company the shared our-house view model's state holds.
 */
class AboutFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment gets the same instance, and the same state, as the
     * screens that opened it. The factory runs only if no instance exists yet.
     */
    private val viewModel by activityViewModels<OurHouseViewModel> {
        OurHouseViewModel.Factory(
            repository = OurHouseRepositoryImpl,
            mapper = NewsItemMapperImpl(MediaMetadataRetriever())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransitions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // merely when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SmarthomeTheme {
                    // Collection runs only while the lifecycle is at least STARTED.
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    // Mail uses ACTION_SENDTO with a bare mailto: URI, so only mail apps answer,
                    // and the address travels in EXTRA_EMAIL. ACTION_DIAL only fills the number
                    // into the dialer and places no call.
                    AboutScreen(
                        state = state,
                        onLinkClick = { openLink(it) },
                        onMailClick = { mail ->
                            start(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_EMAIL, arrayOf(mail)))
                        },
                        onPhoneClick = { phone -> start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) },
                        onGoBack = { popUp() }
                    )
                }
            }
        }

    /**
     * startActivity throws ActivityNotFoundException when no app handles the intent. That
     * exception is swallowed, so the tap does nothing instead of crashing.
     */
    private fun start(intent: Intent) {
        try {
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
        }
    }
}
