/*
 * Shows the profile screen as Compose content hosted in a ComposeView and turns profile actions
 * into navigation, browser tabs or a dialog request. Both view models are scoped to the parent
 * fragment, so their state is shared with it and outlives this child fragment. The composition
 * reads ProfileViewModel state and passes it, with the fragment, to ProfileContent.
 * handleProfileAction maps each action, together with the current screen state, to one
 * destination. Once the view exists, logout results from LoggedOutViewModel are collected at
 * STARTED and handled by LogoutCollector.
 */
package ru.sybetra.smarthome.profile.profile.presenter

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.navigateAppSettingsFragment
import ru.sybetra.smarthome.navigateToAboutApp
import ru.sybetra.smarthome.navigateToAddSmartieOptionsFragment
import ru.sybetra.smarthome.navigateToBalance
import ru.sybetra.smarthome.navigateToFoldersSetting
import ru.sybetra.smarthome.navigateToInvoicesListFragment
import ru.sybetra.smarthome.navigateToSupportFragment
import ru.sybetra.smarthome.navigateToUrlViewer
import ru.sybetra.smarthome.profile.profile.presenter.model.ProfileAction
import ru.sybetra.smarthome.profile.profile.presenter.model.ProfileScreenState
import ru.sybetra.smarthome.profile.profile.presenter.viewModel.ProfileViewModel
import ru.sybetra.smarthome.userAgreements.presentation.LoggedOutViewModel

class ProfileFragment : Fragment() {
    /**
     * requireParentFragment throws unless this fragment is nested in another fragment, so this
     * fragment must always be hosted as a child.
     */
    private val viewModel by viewModels<ProfileViewModel>(ownerProducer = { requireParentFragment() })
    private val logoutViewModel by viewModels<LoggedOutViewModel>(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal to the view tree's lifecycle owner, so the composition is released when
        // the fragment's view is destroyed even if the fragment itself stays alive on the back
        // stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // collectAsStateWithLifecycle stops collecting below STARTED, so a hidden screen does
            // not recompose on state changes.
            val state by viewModel.state.collectAsStateWithLifecycle()

            SmarthomeTheme(
                colorPalette = getDefaultSmarthomeDarkColorPalette(
                    background = RainbowPalette.black,
                ),
            ) {
                ProfileContent(
                    fragment = this@ProfileFragment,
                    state = state,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner rather than the fragment, so collection follows the view's
        // lifecycle and a new LogoutCollector is created for each launch.
        UtilsKt.launchAtState(
            owner = viewLifecycleOwner,
            state = Lifecycle.State.STARTED,
        ) {
            logoutViewModel.hasUserLoggedOut.collect(LogoutCollector(fragment = this@ProfileFragment))
        }
    }

    internal fun handleProfileAction(
        action: ProfileAction,
        state: ProfileScreenState,
    ) {
        // Only SMARTIES_STORE reads the state, and LOGOUT does not navigate; it only asks the view
        // model to show an alert dialog.
        when (action) {
            ProfileAction.ADD_SMART -> navigateToAddSmartieOptionsFragment()
            ProfileAction.PAYMENTS -> navigateToBalance()
            ProfileAction.BILL_PAYMENT -> navigateToInvoicesListFragment()
            ProfileAction.FOLDERS -> navigateToFoldersSetting()
            ProfileAction.APP_SETTING -> navigateAppSettingsFragment()
            ProfileAction.SMARTIES_LEARNING -> openInCustomTabs(QUESTIONS_ABOUT_SMART_HOME_LINK)
            ProfileAction.SMARTIES_STORE -> openSmartieStore(url = state.smartieStoreUrl)
            ProfileAction.SUPPORT -> navigateToSupportFragment()
            ProfileAction.ABOUT -> navigateToAboutApp()
            ProfileAction.LOGOUT -> viewModel.showAlertDialog(isShown = true)
        }
    }

    /**
     * Builds a Custom Tab with default settings and opens the URL in a browser tab outside the
     * app's own navigation.
     */
    private fun openInCustomTabs(url: String) {
        CustomTabsIntent.Builder()
            .build()
            .launchUrl(requireContext(), Uri.parse(url))
    }

    /**
     * Unlike the learning link, the store page opens in the in-app URL viewer, titled with the
     * smarties_store string.
     */
    private fun openSmartieStore(url: String) {
        navigateToUrlViewer(
            url = url,
            titleTextRes = R.string.smarties_store,
        )
    }

    companion object {
        /**
         * Fixed link opened by SMARTIES_LEARNING in a Custom Tab.
         */
        private const val QUESTIONS_ABOUT_SMART_HOME_LINK = "https://www.provider.example/pages/smart-intercom-guide/"
    }
}
