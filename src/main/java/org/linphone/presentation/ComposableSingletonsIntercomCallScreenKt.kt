/*
 * Defines reusable composable lambdas: a close icon, a no-microphone-access text and a sample
 * intercom call screen. The sample keeps the door status in remembered state, ignores every event
 * except OpenDoor, and on OpenDoor runs a coroutine that steps the status from sending request to
 * open and back to closed.
 */
package org.linphone.presentation

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.linphone.presentation.mvi.DoorStatus
import org.linphone.presentation.mvi.IntercomCallScreenIntent
import org.linphone.presentation.mvi.IntercomCallScreenState

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.R

internal object `ComposableSingletons$IntercomCallScreenKt` {
  /**
   * A null contentDescription gives the icon no accessibility label.
   */
  internal val lambda_1: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_m_outline_close), contentDescription = null) }

  internal val lambda_2: @Composable () -> Unit = { Text(text = stringResource(R.string.no_mic_access), style = RainbowTheme.typography.bodyMedium) }


  // Sample screen that simulates the door opening sequence
  internal val lambda_3: @Composable () -> Unit = {
    val scope = rememberCoroutineScope()
    var doorStatus by remember { mutableStateOf<DoorStatus>(DoorStatus.CLOSED) }

    IntercomCallScreen(
      IntercomCallScreenState(
        "улица Садовая 12, подъезд 2",
        null,
        false,
        doorStatus = doorStatus
      ),
      onEvent = { event ->
        when (event) {
          IntercomCallScreenIntent.OpenDoor -> {
            // The scope comes from rememberCoroutineScope, so the sequence is cancelled if the
            // sample leaves composition.
            scope.launch {
              // Each write to this remembered state recomposes the screen with the new status.
              doorStatus = DoorStatus.SENDING_REQUEST
              // Request lasts 1 s, then the door shows open for 3 s, which is 4 s in total before
              // it closes again.
              delay(1.seconds)
              doorStatus = DoorStatus.OPEN
              delay(3.seconds)
              doorStatus = DoorStatus.CLOSED
            }
          }
          else -> {}
        }
      }
    )
  }
}
