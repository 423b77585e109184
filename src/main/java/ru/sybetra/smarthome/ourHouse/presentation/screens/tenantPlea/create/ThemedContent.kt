/*
 * Applies the app theme around the tenant plea content, forwarding the shake controller, the
 * hosting fragment and the unread state holder.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.compose.animations.ShakeController
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.model.CreateTenantPleaState

/**
 * Themed screen entry using [SmarthomeTheme].
 * Wraps the UI in app theme so colors and typography are applied.
 */
@Composable
internal fun ThemedContent(
	shakeController: ShakeController,
	fragment: CreateTenantPleaFragment,
	state: State<CreateTenantPleaState>,
) {
	SmarthomeTheme {
		// The State object is passed rather than its value, so only the composables that read it
		// recompose.
		CreateTenantPleaScreen(
			shakeController = shakeController,
			onGoBack = { fragment.popUp() },
			onIntent = fragment.viewModel::onIntent,
			state = state.value,
		)
	}
}
