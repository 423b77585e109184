/*
 * Keeps composable lambdas as singleton values so the same instances are reused on every
 * composition. The first draws a full-width, start-aligned title from a string resource with 16 dp
 * padding and theme colors. The second renders SettingsAllPermissionsScreen with two sample
 * permissions (ids 0 and 1, flags false and true), null, false and six empty callbacks, all passed
 * by position, so they must follow the screen's parameter order.
 */
package ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions.model.Permission

object ComposableSingletonsSettingsAllPermissionsScreenKt {
  /**
   * The RowScope receiver means this content can only be invoked from inside a Row-style scope.
   */
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    val forTitle = stringResource(R.string.set_sleep_mode)
    Text(
      text = forTitle,
      modifier = Modifier.fillMaxWidth().padding(16.dp),
      color = RainbowTheme.colors.textPrimary,
      textAlign = TextAlign.Start,
      style = RainbowTheme.typography.bodyLarge
    )
  }

  // Sample permissions with no-op callbacks for the preview.
  internal val `lambda-2`: @Composable () -> Unit = {
    SettingsAllPermissionsScreen(
      listOf(
        Permission(0, "Уведомления", "Используются для оповещения о вызовах и других событиях в приложении", false),
        Permission(1, "Микрофон", "Используется при разговоре во время звонка с домофона", true)
      ),
      null,
      false,
      {},
      {},
      {},
      {},
      {},
      {}
    )
  }
}
