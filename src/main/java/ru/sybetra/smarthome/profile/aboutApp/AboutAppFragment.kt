/*
 * Hosts AboutAppScreen in a ComposeView. Legal information opens the app agreement page, send logs
 * shares the log file through LogsShareHelper (addressed to the provider's support e-mail when it
 * has one), and back pops this screen.
 */
package ru.sybetra.smarthome.profile.aboutApp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.extension.openLink
import ru.sybetra.smarthome.popUp

class AboutAppFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            SmarthomeTheme {
                AboutAppScreen(
                    onLegalInfoClick = { openLink(AGREEMENT_LINK) },
                    onSendLogsClick = { LogsShareHelper.openLogsSender(requireContext(), supportEmail()) },
                    onGoBack = { popUp() }
                )
            }
        }
    }

    private fun supportEmail(): String? {
        val manager = UserManager.get()
        return manager?.activeUser?.let { manager.getProviderById(it.providerId) }?.emailSupport
    }

    companion object {
        private const val AGREEMENT_LINK = "https://www.provider.example/pages/mobile-app-agreement/"
    }
}
