/*
 * Shows one news item from the navigation arguments in a Compose screen under SmarthomeTheme. The
 * screen reports media taps as an index plus the item's media list, and those go to
 * navigateToOurHouseMediaFragment. Back presses from the screen call popUp.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.news.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.extension.applyTransitions
import ru.sybetra.smarthome.navigation.navigateToOurHouseMediaFragment
import ru.sybetra.smarthome.popUp

class NewsItemFragment : Fragment() {

    /**
     * Read lazily through navArgs, so the arguments bundle is first parsed inside setContent;
     * navArgs throws there if the fragment was started without arguments.
     */
    private val args: NewsItemFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before onCreateView, because fragment transitions must be set before
        // the view is created.
        applyTransitions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view leaves the window. It is then rebuilt on the next onCreateView, for
            // example on return from the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SmarthomeTheme {
                    NewsItemScreen(
                        item = args.newsItem,
                        onMediaSectionClick = { currentMediaOnPageIndex, media ->
                            navigateToOurHouseMediaFragment(currentMediaOnPageIndex, media)
                        },
                        onGoBack = { popUp() }
                    )
                }
            }
        }
}
