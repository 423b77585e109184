/*
 * Shows stories in a full-screen Compose dialog, driving a story view model built from navigation
 * arguments alongside a main view model. While the view is started, position updates from the main
 * view model flow into the story view model, and scroll changes flow back the other way. Closing
 * from the UI marks the story updated before dismissing, and every dismissal resets the story and
 * drag state. A page's button opens its text as a link.
 */
package ru.sybetra.smarthome.stories.presentation.view

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.main.data.UserNoticeDismissalRepositoryImpl
import ru.sybetra.smarthome.main.presentation.MainFragment
import ru.sybetra.smarthome.main.presentation.MainViewModel
import ru.sybetra.smarthome.stories.domain.model.StoryPage
import ru.sybetra.smarthome.stories.presentation.viewModel.StoryViewModel
import ru.sybetra.smarthome.stories.presentation.viewModel.StoryViewModelFactory

class StoryDialogFragment: DialogFragment() {

    private val args: StoryDialogFragmentArgs by navArgs()

    /**
     * Created lazily on first access, so the navigation arguments are read only then.
     */
    private val viewModel: StoryViewModel by viewModels {
        StoryViewModelFactory(
            storyName = args.uniqueName,
            storyIndex = args.storyIndex,
            positionLeft = args.positionLeft,
            positionTop = args.positionTop
        )
    }

    /**
     * Taken from the main tab's fragment, which opens this dialog, so both share one instance.
     */
    private val mainViewModel: MainViewModel by viewModels(ownerProducer = {
        findMainFragment(requireActivity().supportFragmentManager) ?: this
    }) {
        MainViewModel.Factory(
            UserNoticeDismissalRepositoryImpl(requireContext())
        )
    }

    private fun findMainFragment(manager: FragmentManager): MainFragment? = manager.fragments
        .firstNotNullOfOrNull { it as? MainFragment ?: findMainFragment(it.childFragmentManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the dialog is built with the full-screen theme.
        setStyle(STYLE_NORMAL, R.style.FullScreenStoriesDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, not the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SmarthomeTheme {
                    StoriesHolderWithAnimation(
                        viewModel,
                        {
                            // The update runs before dismiss, and dismiss then triggers the resets
                            // in onDismiss.
                            viewModel.updateStory()
                            dismiss()
                        },
                        { currentPage: StoryPage ->
                            btnAction(currentPage)
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both collectors are launched against viewLifecycleOwner with the STARTED state.
        UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.STARTED) {
            mainViewModel.onStoriesPositionFound.collect {
                viewModel.setPositionLeft(it)
            }
        }

        UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.STARTED) {
            viewModel.onScrollPositionChanged.collect {
                mainViewModel.updateStoriesScrollPosition(it)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs on every dismissal, including back press, not only the close callback.
        viewModel.resetStories()
        viewModel.resetDraggable()
    }

    private fun btnAction(currentPage: StoryPage) {
        openUrlInBrowser(currentPage.button)
    }

    private fun openUrlInBrowser(url: String) {
        // The button text is used unchanged as the URI, and ACTION_VIEW lets the system pick the
        // handler.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
    }
}
