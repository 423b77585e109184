/*
 * Keeps two composable lambdas as fields of one object, so the same instances are reused. The
 * first is a grid header with the choose-intercom title and top padding. The second renders the
 * screen in its loading state with placeholder items and callbacks that do nothing.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.chooseBleIntercom.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.chooseBleIntercom.presentation.model.BleIntercomItem

@Suppress("ktlint")
internal object ComposableSingletonsChooseBleIntercomScreenKt {
	// Header item of the intercom grid
	@JvmField
	val lambda1: @Composable LazyGridItemScope.() -> Unit = {
		RainbowHeader(
			modifier = Modifier.padding(top = 16.dp),
			text = stringResource(R.string.choose_intercom)
		)
	}

	// Preview content with placeholder intercoms
	@JvmField
	val lambda2: @Composable () -> Unit = {
		ChooseBleIntercomScreen(
			state = ChooseBleIntercomScreenState(
				isLoading = true,
				isError = false,
				bleIntercomItems = buildList(3) {
					// Produces ids 0 to 2 with addresses "Адрес 0" to "Адрес 2" and empty preview
					// URLs.
					repeat(3) { int ->
						add(
							BleIntercomItem(
								id = int,
								address = "Адрес $int",
								previewUrl = ""
							)
						)
					}
				}
			),
			onGoBack = {},
			onClickIntercom = {},
			onClickRefresh = {}
		)
	}
}
