/*
 * Screen state and intents go through PersonalIntercomDetailsViewModel, which its factory builds
 * from the intercomDetails navigation argument. The view model's one-off events are collected from
 * the view's lifecycle and turned into navigation: back, the tariff change in
 * AddCameraIntercomActivity for the intercom's camAgentDevice, or, after a deletion, a toast and a
 * pop of the personal intercoms list.
 */
package ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.AddCameraIntercomActivity
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.launchAtState
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.mvi.PersonalIntercomDetailsEvent

/**
 * A personal intercom of the camera agent: its card, the tariff change and the deletion (asked
 * first). A deleted intercom leaves the personal list too, whose devices came in its arguments.
 */
class PersonalIntercomDetailsFragment : Fragment() {

    /**
     * navArgs parses the fragment's arguments when first read, here by the view model factory
     * below.
     */
    private val args by navArgs<PersonalIntercomDetailsFragmentArgs>()

    /**
     * The factory runs only when no view model exists yet for this fragment; later reads return
     * the existing one, so intercomDetails is taken from the arguments once.
     */
    private val viewModel by viewModels<PersonalIntercomDetailsViewModel> {
        PersonalIntercomDetailsViewModel.Factory(intercomDetails = args.intercomDetails)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition ends with the view's lifecycle, not the fragment's, so a fragment on
            // the back stack holds no composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // IntercomCard reads the blur effect and caches from composition, as in PersonalIntercomsFragment
                val progressiveBlurRenderEffect = remember { ProgressiveBlurRenderEffect() }
                CompositionLocalProvider(
                    LocalEffectCaches provides EffectCaches,
                    LocalProgressiveBlurRenderEffect provides progressiveBlurRenderEffect,
                ) {
                SmarthomeTheme {
                    // Reading value during composition makes the screen recompose whenever the
                    // view model publishes a new state.
                    PersonalIntercomDetailsScreen(
                        state = viewModel.state.collectAsStateWithLifecycle().value,
                        onIntent = viewModel::onIntent,
                    )
                }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events are collected in the view lifecycle owner's scope, so navigation and toasts are
        // tied to the current view rather than to the fragment.
        viewLifecycleOwner.launchAtState(Lifecycle.State.STARTED) {
            viewModel.events.collect { event ->
                when (event) {
                    PersonalIntercomDetailsEvent.GoBack -> popUp()
                    // The device for the tariff change is read from the view model's
                    // intercomDetails when the event arrives.
                    PersonalIntercomDetailsEvent.GoToChangeTariff -> AddCameraIntercomActivity.startChangeTariff(
                        requireContext(),
                        viewModel.intercomDetails.camAgentDevice,
                    )
                    PersonalIntercomDetailsEvent.DeletedSuccessfully -> {
                        UtilsUI.coolToast(getString(R.string.removed_success))
                        // inclusive true pops personalIntercomsFragment as well, because that list
                        // was built from its arguments and would still show the deleted intercom;
                        // if that destination is not on the back stack, popBackStack returns false
                        // and nothing is popped.
                        findNavController().popBackStack(R.id.personalIntercomsFragment, true)
                    }
                }
            }
        }
    }
}
