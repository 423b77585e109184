/*
 * Shows a full-screen success status page in a Compose view hosted by a fragment. onCreateView
 * builds a ComposeView whose content is SuccessScreen, which wraps a Scaffold in the app theme.
 * The app bar's back action and the page's button both call popUp.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.wellDonePage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.popUp

class HandsetAddedFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, which ties it
        // to the view rather than the fragment, since the fragment can outlive its view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { SuccessScreen() }
    }

    @Composable
    private fun SuccessScreen() {
        SmarthomeTheme {
            // Keeps the top bar fixed while scrolling; the same object feeds the Scaffold's
            // nestedScroll connection and the app bar, so both share one scroll state.
            val topAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

            Scaffold(
                modifier = Modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
                topBar = { RainbowAppBar(scrollBehavior = topAppBarScrollBehavior, onBackClick = ::popUp) },
                containerColor = RainbowTheme.colors.bgSecondary
            ) { paddingValues ->
                StatusPageContent.Success(
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                    title = stringResource(R.string.devices_are_added), onButtonClick = ::popUp,
                    buttonText = stringResource(R.string.go_to_main_page)
                )
            }
        }
    }
}
