/*
 * Shows design-time previews of both alert dialog variants, each wrapped in RainbowTheme so that
 * theme values resolve. Every button and dismiss callback is an empty lambda, so interacting with
 * the preview does nothing.
 */
package ru.sybetra.rainbowcompose.components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

@Preview
@Composable
private fun RainbowAlertDialogPreview() {
  RainbowTheme {
    RainbowDialog.RainbowAlertDialog(
      title = "Восстановить пароль",
      text = "Обратитесь в службу технической поддержки Северсвязь",
      confirmButtonAction = {},
      dismissButtonAction = {},
      confirmButtonText = "Связаться",
      dismissButtonText = "Закрыть",
      onDismissRequest = {}
    )
  }
}

@Preview
@Composable
private fun RainbowBasicAlertDialogPreview() {
  RainbowTheme {
    // The basic variant gets a subtitle and only a confirm label, with no title and no dismiss
    // label.
    RainbowDialog.RainbowBasicAlertDialog(
      subtitle = "Обратитесь в службу технической поддержки Северсвязь",
      confirmButtonAction = {},
      dismissButtonAction = {},
      confirmButtonText = "Связаться",
      onDismissRequest = {}
    )
  }
}
