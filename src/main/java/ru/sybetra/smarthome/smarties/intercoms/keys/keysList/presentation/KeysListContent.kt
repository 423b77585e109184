package ru.sybetra.smarthome.smarties.intercoms.keys.keysList.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import ru.sybetra.smarthome.navigation.navigateToConnectKeyFragment
import ru.sybetra.smarthome.navigation.navigateToKeyDetailsFragment
import ru.sybetra.smarthome.popUp

/**
 * The keys of the fragment's intercom: a key opens its details, "add" starts connecting a key,
 * deletion goes to the fragment's view model.
 */
@Composable
internal fun KeysListScreen(fragment: KeysListFragment, state: KeysListScreenState) {
    val intercom = remember(fragment) { KeysListFragmentArgs.fromBundle(fragment.requireArguments()).intercom }
    val viewModel = remember(fragment) { ViewModelProvider(fragment)[KeysListViewModel::class.java] }
    KeysListScreen(
        state = state,
        intercom = intercom,
        onGoBack = fragment::popUp,
        onKeySelected = { key -> fragment.navigateToKeyDetailsFragment(intercom.id, key) },
        onAddKeyClick = { fragment.navigateToConnectKeyFragment(intercom.id) },
        onDelete = { key -> viewModel.deleteKey(key.id) },
    )
}
