/*
 * Hosts the all-folders Compose screen in a fragment and turns its callbacks into navigation. The
 * view model loads and holds the folders that the screen shows. Back pops this fragment. Tapping a
 * folder opens the editor with that folder's fields, and adding one opens the editor with no
 * arguments. An "editedFolder" result from the activity's fragment manager reloads the list.
 */
package ru.sybetra.smarthome.folders.presentation.allfolders.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.folders.presentation.allfolders.viewmodel.AllFoldersViewModel
import ru.sybetra.smarthome.folders.presentation.editfolder.model.EditFolderArgs
import ru.sybetra.smarthome.helpers.extension.applyTransitions
import ru.sybetra.smarthome.navigateToEditFolder
import ru.sybetra.smarthome.popUp

class AllFoldersFragment : Fragment() {
    /**
     * Scoped to this fragment, so one instance outlives configuration changes and serves both the
     * screen and the result listener.
     */
    private val allFoldersViewModel: AllFoldersViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.applyTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SmarthomeTheme {
                    AllFoldersScreen(
                        viewModel = allFoldersViewModel,
                        onBackBtnClick = { popUp() },
                        onFolderClick = { folder ->
                            navigateToEditFolder(
                                arg = EditFolderArgs(
                                    id = folder.id,
                                    name = folder.name,
                                    countDevices = folder.countDevices,
                                    isFavorite = folder.isFavorite
                                )
                            )
                        },
                        onCreateNewFolderClick = { navigateToEditFolder() }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        /* Обновляем папки при возврате с редактирования */
        this.requireActivity().supportFragmentManager.setFragmentResultListener(
            "editedFolder",
            viewLifecycleOwner
        ) { key, bundle ->
            allFoldersViewModel.loadFolders()
        }
    }
}
