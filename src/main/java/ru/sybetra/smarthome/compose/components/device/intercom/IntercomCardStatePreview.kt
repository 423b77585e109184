/*
 * Maps each DeviceState to the lock indicator drawn on an intercom card. The idle state shows a
 * white closed lock, processing shows a white spinner, and success shows a green open lock. The
 * value is a composable lambda, so callers must invoke it from within composition, passing the
 * current state.
 */
package ru.sybetra.smarthome.compose.components.device.intercom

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

// Lock indicator shown for each device state.
internal val intercomCardStateIcon: @Composable (DeviceState) -> Unit = { state ->
  when (state) {
    DeviceState.DEFAULT -> {
      // The content description is null, so accessibility services treat the lock as decorative.
      Icon(
        painter = painterResource(id = R.drawable.ic_m_filled_lock),
        contentDescription = null,
        tint = RainbowTheme.colors.white
      )
    }
    DeviceState.PROCESSING -> {
      // The spinner is pinned to 24 dp so it takes the same slot as the lock icons.
      RainbowCircularProgressIndicator(
        modifier = Modifier
          .size(24.dp),
        color = RainbowTheme.colors.white,
      )
    }
    DeviceState.SUCCESS -> {
      Icon(
        painter = painterResource(id = R.drawable.ic_m_filled_lock_open),
        contentDescription = null,
        tint = RainbowTheme.colors.green
      )
    }
    else -> {}
  }
}
