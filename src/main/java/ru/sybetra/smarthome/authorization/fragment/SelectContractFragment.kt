/*
 * Lets the user pick the contract to log in with after a confirmed call, when the phone has
 * several. It shares PhoneAuthorizationViewModel with the phone screen (both live in the
 * nav_phone_auth graph): the pick starts the log-in and goes back to the phone screen, which
 * carries the result on.
 */
package ru.sybetra.smarthome.authorization.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels

import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.screens.SelectContractScreen
import ru.sybetra.smarthome.authorization.viewModels.PhoneAuthorizationViewModel
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.popUp

class SelectContractFragment : Fragment() {

    private val viewModel: PhoneAuthorizationViewModel by navGraphViewModels(R.id.nav_phone_auth)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val contracts by viewModel.contracts.collectAsState()
                SmarthomeTheme(
                    darkColors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black),
                ) {
                    SelectContractScreen(
                        contract = contracts,
                        onSelectContract = { contractId ->
                            viewModel.authPhoneApply(contractId)
                            popUp()
                        },
                        onGoBack = { popUp() },
                    )
                }
            }
        }
}
