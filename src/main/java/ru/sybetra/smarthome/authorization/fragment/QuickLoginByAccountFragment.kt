/*
 * Hosts the quick account login screen as Compose content inside a fragment and reacts to the two
 * view models it uses. Login events from QuickLoginByAccountViewModel are handled while the
 * content is composed: failures show a snackbar, and success applies the returned theme and asks
 * the activity-scoped UserAgreementsViewModel to load agreements. That model's events are observed
 * in onViewCreated and decide where navigation goes next, so a successful login only leaves this
 * screen once agreements have been checked.
 */
package ru.sybetra.smarthome.authorization.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.QuickLoginByAccountEvent
import ru.sybetra.smarthome.authorization.viewModels.QuickLoginByAccountViewModel
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.navigateToAgreementsFragment
import ru.sybetra.smarthome.navigateToMainFragment
import ru.sybetra.smarthome.userAgreements.presentation.UserAgreementsViewModel
import ru.sybetra.smarthome.userAgreements.presentation.model.UserAgreementEvent

/**
 * Фрагмент быстрой авторизации под учетной записью.
 */
class QuickLoginByAccountFragment : Fragment() {

	/** Модель представления быстрой авторизации под учетной записью. */
	val viewModel: QuickLoginByAccountViewModel by viewModels()

	/** Модель представления пользовательских соглашений. */
	private val userAgreementViewModel: UserAgreementsViewModel by activityViewModels()

	/** Аргументы навигации фрагмента. */
	internal val args by navArgs<AuthorizationFragmentArgs>()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		// The whole UI is a ComposeView, so the returned view has no XML layout.
		return ComposeView(requireContext()).apply {
			// Disposes the composition with the fragment's view lifecycle, not the window, so it
			// is rebuilt when the fragment's view is recreated.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				val state = viewModel.state.collectAsState()
				val scope = rememberCoroutineScope()
				// remember keeps one SnackbarHostState across recompositions, so a snackbar in
				// progress is not lost.
				val snackbarHostState = remember { SnackbarHostState() }
				val events = viewModel.events
				events.collectWithLifecycle { event ->
					when (event) {
						// Showing the snackbar in a separate coroutine lets the event collector
						// continue at once.
						QuickLoginByAccountEvent.ServerFailure -> scope.launch {
							snackbarHostState.showSnackbar(
								message = getString(R.string.service_unavailable),
								withDismissAction = true,
							)
						}

						// showSnackbar is called directly in the collector here, so later events
						// wait until this snackbar is dismissed or times out.
						QuickLoginByAccountEvent.NetworkFailure -> snackbarHostState.showSnackbar(
							message = getString(R.string.no_internet_connection),
							withDismissAction = true,
						)

						is QuickLoginByAccountEvent.SuccessAuthorization -> {
							// The theme is applied to the activity before agreements load, so the
							// next screen opens with it.
							requireActivity().setTheme(event.currentTheme)
							// The outcome comes back through userAgreementViewModel.events, which
							// observeUserAgreementsEvents collects.
							userAgreementViewModel.loadUserAgreements()
						}
					}
				}
				SmarthomeTheme(
					darkColors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black),
				) {
					QuickLoginByAccountContent(
						snackbarHostState = snackbarHostState,
						uiState = state,
						fragment = this@QuickLoginByAccountFragment,
					)
				}
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Observe user agreement events
		observeUserAgreementsEvents()
	}

	private fun observeUserAgreementsEvents() {
		// Collection is tied to viewLifecycleOwner at the STARTED state rather than the fragment's
		// own lifecycle.
		UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.STARTED) {
			userAgreementViewModel.events.collect { event ->
				when (event) {
					// A failed agreement check also leads to the agreements screen, so the user
					// reaches the main screen only when every agreement is signed.
					UserAgreementEvent.HasUnsignedAgreements,
					UserAgreementEvent.AgreementsError,
					-> navigateToAgreementsFragment()

					UserAgreementEvent.AllAgreementsSigned -> navigateToMainFragment()

					else -> Unit
				}
			}
		}
	}
}
