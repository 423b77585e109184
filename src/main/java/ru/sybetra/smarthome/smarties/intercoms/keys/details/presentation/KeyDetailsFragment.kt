/*
 * Hosts a Compose screen that shows details for one intercom key and passes user actions to
 * KeyDetailsViewModel. The view model is built from the navigation arguments. The screen reads the
 * view model's state and calls back into it for name input, renaming, dialog changes and deletion.
 * Rename and delete outcomes come back as events on keyOperationsResponse. On success the fragment
 * posts an update result under "intercom_keys_update_request_key" and pops back; on failure it
 * switches the dialog to an error state.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.details.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.launchAtState
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.smarties.intercoms.keys.details.presentation.mvi.KeyOperationsEvent

class KeyDetailsFragment : Fragment() {

    private val args by navArgs<KeyDetailsFragmentArgs>()

    /**
     * A null keyName argument marks a key that was just created: the view model then gets the
     * new-key string resource as its name and isKeyJustCreated set to true.
     */
    private val viewModel by viewModels<KeyDetailsViewModel>(
        factoryProducer = {
            KeyDetailsViewModel.Factory(
                intercomId = args.intercomId,
                keyId = args.keyId,
                keyName = args.keyName ?: getString(R.string.new_key),
                isKeyJustCreated = args.keyName == null
            )
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Composition is disposed when the view tree's lifecycle is destroyed, so it follows
            // the fragment's view rather than the fragment instance.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SmarthomeTheme(darkColors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black)) {
                    KeyDetailsScreen(
                        state = viewModel.state.collectAsStateWithLifecycle().value,
                        onKeyNameInputChange = {
                            viewModel.onKeyNameInputChange(it)
                        },
                        onDoneClick = {
                            if (viewModel.isRenamingRequired) {
                                // No popUp here: the screen closes only after the rename result
                                // arrives through keyOperationsResponse.
                                viewModel.renameKey()
                            } else {
                                // When no rename is needed, a just-created key still posts the
                                // update result, so the listener learns a key was added before the
                                // screen closes.
                                if (viewModel.isKeyJustCreated) {
                                    setFragmentResult(
                                        "intercom_keys_update_request_key",
                                        bundleOf("is_updated" to true)
                                    )
                                }
                                popUp()
                            }
                        },
                        onDialogStateChanged = viewModel::setDialogState,
                        onDelete = {
                            viewModel.deleteKey()
                        },
                        onGoBack = {
                            popUp()
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        // Called from onViewCreated, so collection of operation events is launched for the RESUMED
        // state only after the view exists.
        launchAtState(Lifecycle.State.RESUMED) {
            observeKeyOperationsResponse()
        }
    }

    private suspend fun observeKeyOperationsResponse() {
        viewModel.keyOperationsResponse.collect { keyOperationsEvent ->
            when (keyOperationsEvent) {
                // Deletion and renaming success are handled alike: the listener is told the keys
                // changed, then the screen is popped.
                KeyOperationsEvent.KeyDeletedSuccessfully, KeyOperationsEvent.KeyRenamedSuccessfully -> {
                    setFragmentResult(
                        "intercom_keys_update_request_key",
                        bundleOf("is_updated" to true)
                    )
                    popUp()
                }

                // Errors keep the screen open; the error dialog appears because the screen reads
                // the dialog state back from the view model's state.
                KeyOperationsEvent.KeyDeletionError -> {
                    viewModel.setDialogState(DialogState.DELETION_ERROR)
                }

                KeyOperationsEvent.KeyRenamingError -> {
                    viewModel.setDialogState(DialogState.RENAMING_ERROR)
                }
            }
        }
    }

}
