/*
 * Holds three composable lambdas as static fields for the barrier cards. The first picks what to
 * draw for a DeviceState. The other two draw BarrierCard and SelectableBarrierCard at a fixed
 * 180dp size with placeholder text.
 */
package ru.sybetra.smarthome.compose.components.device.barrier

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.progress.RainbowCircularProgressIndicator
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.components.device.DeviceState

internal object ComposableSingletonsBarrierCardKt {
	@JvmField
	val lambda1: @Composable (DeviceState) -> Unit = { deviceState ->
		when(deviceState) {
    // DEFAULT shows the closed-barrier icon in white, PROCESSING shows a white spinner in its
    // place, and SUCCESS switches to the open-barrier icon tinted green.
    DeviceState.DEFAULT -> Icon(
        painter = painterResource(R.drawable.ic_m_filled_barrier),
        contentDescription = null,
        tint = RainbowTheme.colors.white,
    )

    // The spinner has an explicit 24dp size, while the icons keep the size Icon gives them.
    DeviceState.PROCESSING -> RainbowCircularProgressIndicator(
        color = RainbowTheme.colors.white,
        modifier = Modifier.size(24.dp)
    )

    DeviceState.SUCCESS -> Icon(
        painter = painterResource(R.drawable.ic_m_filled_barrier_open),
        contentDescription = null,
        tint = RainbowTheme.colors.green,
    )
}
	}

	/**
	 * The camera preview list is empty and every callback does nothing, so the card draws only
	 * name and address with inert clicks.
	 */
	@JvmField
	val lambda2: @Composable () -> Unit = {
		val modifier = Modifier.size(180.dp)
    BarrierCard(
        name = "name",
        address = "address",
        previews = Previews(cameraPreviews = emptyList()),
        onCameraPreviewClick = {},
        onBarrierClick = {},
        modifier = modifier,
    )
	}

	/**
	 * Same setup, drawn as the selectable variant in its unselected state.
	 */
	@JvmField
	val lambda3: @Composable () -> Unit = {
		val modifier = Modifier.size(180.dp)
    SelectableBarrierCard(
        name = "name",
        address = "address",
        previews = Previews(cameraPreviews = emptyList()),
        onCameraPreviewClick = {},
        isSelected = false,
        modifier = modifier,
    )
	}
}
