/*
 * Wires the sign-in screen to AuthorizationFragment's view model, and carries the view model's
 * events on: a validated form starts the request of its kind, a started phone request opens the
 * call or SMS confirmation, a login goes on to the user agreements.
 */
package ru.sybetra.smarthome.authorization.fragment

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.fragment.findNavController

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.AuthorizationEvent
import ru.sybetra.smarthome.authorization.AuthorizationPhoneType
import ru.sybetra.smarthome.authorization.model.AuthorizationScreenState
import ru.sybetra.smarthome.authorization.model.PhoneAuthorizationNavArgs
import ru.sybetra.smarthome.authorization.model.SmsAuthorizationNavArgs
import ru.sybetra.smarthome.authorization.screens.AuthorizationScreen

/**
 * Maps each screen callback to the fragment's view model; the state comes from the caller, so this
 * function keeps none. The next button only validates the form, and the request starts when
 * onAuthorizationEvent receives the matching validation event.
 */
@Composable
fun AuthorizationFragment.authorizationScreen(
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
    snackbarHostState: SnackbarHostState?,
    state: AuthorizationScreenState,
    onBackClick: () -> Unit,
) {
    AuthorizationScreen(
        state = state,
        keyboardController = keyboardController,
        focusRequester = focusRequester,
        snackbarHostState = snackbarHostState,
        onPhoneNumberChange = viewModel::setPhoneNumber,
        onLoginChange = viewModel::setLogin,
        onPasswordChange = viewModel::setPassword,
        onGoBack = onBackClick,
        onNextClick = viewModel::validate,
        onChangeTypeAuthorization = viewModel::toggleAuthorizationType,
        onShowPassword = viewModel::togglePasswordVisibility,
        onShowForgotAlert = { viewModel.setForgotAlertVisibility(true) },
        onNavigateForgotScreen = { viewModel.setForgotAlertVisibility(false) },
        onDismissRequest = {
            viewModel.setForgotAlertVisibility(false)
            viewModel.setErrorAlertVisibility(false)
        },
    )
}

/**
 * The events that lead on from the sign-in screen.
 */
internal fun AuthorizationFragment.onAuthorizationEvent(event: AuthorizationEvent) {
    // Handles each event from the view model, and events not listed are ignored. SmsAuthorized
    // uses country id 1 when the state has none, and PhoneAuthorized passes the call request's
    // number, request id and timeout to the phone-confirmation graph.
    when (event) {
        // The phone type in the current state picks the request: SMS sends an SMS request, and any
        // other type a call request.
        AuthorizationEvent.PhoneValidationSucceeded ->
            if (viewModel.state.value.phoneAuthType == AuthorizationPhoneType.SMS) viewModel.authSMSRequest()
            else viewModel.authPhoneRequest()

        // A valid login form goes straight to the login request.
        AuthorizationEvent.LoginValidationSucceeded -> viewModel.authorizationByLogin()

        is AuthorizationEvent.PhoneAuthorized -> findNavController().navigate(
            R.id.action_authorizationFragment_to_nav_phone_auth,
            PhoneAuthorizationFragmentArgs.Builder(
                PhoneAuthorizationNavArgs(
                    phone = event.phone,
                    phoneForCall = event.callRequest.phoneForCall,
                    requestId = event.callRequest.requestId,
                    timeout = event.callRequest.timeout,
                )
            ).build().toBundle()
        )

        is AuthorizationEvent.SmsAuthorized -> findNavController().navigate(
            AuthorizationFragmentDirections.actionAuthorizationFragmentToSplashSmsAuthFragment(
                SmsAuthorizationNavArgs(
                    phone = event.phone,
                    countryId = viewModel.state.value.countryId ?: 1,
                    timeout = event.smsRequest.data.timeout,
                )
            )
        )

        // A successful login does not navigate here; it only starts loading the user agreements.
        AuthorizationEvent.LoginAuthorized -> userAgreementViewModel.loadUserAgreements()

        else -> Unit
    }
}
