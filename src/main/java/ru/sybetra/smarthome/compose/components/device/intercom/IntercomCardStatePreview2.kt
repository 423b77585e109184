/*
 * Holds the same state-to-indicator mapping as intercomCardStateIcon under a separate name.
 * Editing one leaves the other unchanged. Callers invoke it inside composition with the current
 * DeviceState.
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
internal val intercomCardStateIcon2: @Composable (DeviceState) -> Unit = { state ->
  when (state) {
    DeviceState.DEFAULT -> {
      // The closed lock is drawn in white with no content description.
      Icon(
        painter = painterResource(id = R.drawable.ic_m_filled_lock),
        contentDescription = null,
        tint = RainbowTheme.colors.white
      )
    }
    DeviceState.PROCESSING -> {
      // Modifier.Companion here is the same empty modifier as Modifier. The fixed 24 dp keeps the
      // spinner sized like the icons.
      RainbowCircularProgressIndicator(
        modifier = Modifier.Companion
          .size(24.dp),
        color = RainbowTheme.colors.white,
      )
    }
    DeviceState.SUCCESS -> {
      // On success the open lock turns green, which sets it apart from the white idle and
      // processing states.
      Icon(
        painter = painterResource(id = R.drawable.ic_m_filled_lock_open),
        contentDescription = null,
        tint = RainbowTheme.colors.green
      )
    }
    else -> {}
  }
}
