/*
 * Turns the paged pairs of intercom and key count into IntercomKeysMainScreen, passing refresh and
 * back straight to the caller's callbacks; on a row choice it finds the hosting
 * IntercomKeysMainFragment from the composition's view and navigates from that fragment.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.main.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import androidx.paging.compose.LazyPagingItems
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.navigation.navigateToKeysListFragment

/**
 * The intercom keys screen inside IntercomKeysMainFragment: choosing an intercom opens its keys.
 */
@Composable
fun IntercomKeysMainContent(
    intercomsWithKeys: LazyPagingItems<Pair<Intercom, Int>>,
    screenState: IntercomKeysMainScreenState,
    onRetry: () -> Unit,
    onBack: () -> Unit,
) {
    // The view is read during composition, but the fragment lookup runs only when a row is chosen;
    // findFragment fails if this view does not belong to an IntercomKeysMainFragment.
    val view = LocalView.current
    IntercomKeysMainScreen(
        intercomsWithKeysCount = intercomsWithKeys,
        state = screenState,
        onIntercomSelected = { intercom ->
            view.findFragment<IntercomKeysMainFragment>().navigateToKeysListFragment(intercom)
        },
        onRefresh = onRetry,
        onGoBack = onBack,
    )
}
