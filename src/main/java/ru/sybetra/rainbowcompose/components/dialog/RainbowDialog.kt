package ru.sybetra.rainbowcompose.components.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.sybetra.rainbowcompose.R
import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * Доступные UI-компоненты диалоговых окон
 */
object RainbowDialog {

    /**
     * Уведомление и взаимодействие с пользователем через кнопки.
     * Может содержать как заголовок, так и текстовое содержимое,
     * а также действие для кнопки предпочтения и возможно действие для кнопки отмены.
     *
     * @param title Заголовок уведомления
     *
     * @param text Текстовое содержимое уведомления
     *
     * @param confirmButtonAction Действие, которое выполняется при нажатии на кнопку подтверждения
     *
     * @param dismissButtonAction Действие, которое выполняется при нажатии на кнопку отмены.
     * Если null, кнопка не покажется
     *
     * @param isLoading Флаг загрузки, если true, то показывается загрузка на кнопке подтверждения
     *
     * @param confirmButtonText Текст на кнопке подтверждения
     *
     * @param dismissButtonText Текст на кнопке отмены
     *
     * @param onDismissRequest Действие, которое выполняется при запросе на закрытие диалога
     */
    @Composable
    fun RainbowAlertDialog(
        isLoading: Boolean = false,
        title: String? = null,
        text: String? = null,
        confirmButtonAction: () -> Unit,
        dismissButtonAction: (() -> Unit)? = null,
        confirmButtonText: String? = null,
        dismissButtonText: String? = null,
        onDismissRequest: () -> Unit
    ) {
        // A null or blank title gives a null slot, so AlertDialog leaves out the title area
        // instead of rendering an empty Text; for example, "  " shows no title.
        val textTitle: (@Composable () -> Unit)? =
            if (title != null && title.isNotBlank()) {
                { Text(title) }
            } else null

        val textContent: (@Composable () -> Unit)? =
            if (text != null && text.isNotBlank()) {
                { Text(text) }
            } else null

        // The dismiss slot is null unless an action is given, so AlertDialog omits the button
        // entirely; dismissButtonText on its own shows nothing.
        val textDismissButton: (@Composable () -> Unit)? =
            if (dismissButtonAction != null) {
                {
                    // stringResource needs a composition, so the default label is resolved inside
                    // this lambda rather than when the slot is built.
                    RainbowTextButton(
                        text = dismissButtonText ?: stringResource(R.string.rds_cancel),
                        onClick = { dismissButtonAction() }
                    )
                }
            } else null

        // The confirm button is always shown, and only it reflects isLoading; the dismiss button
        // never shows loading.
        AlertDialog(
            containerColor = RainbowTheme.colors.surface,
            titleContentColor = RainbowTheme.colors.textPrimary,
            textContentColor = RainbowTheme.colors.textSecondary,
            onDismissRequest = onDismissRequest,
            confirmButton = {
                RainbowTextButton(
                    text = confirmButtonText ?: stringResource(R.string.rds_confirm),
                    onClick = { confirmButtonAction() },
                    isLoading = isLoading
                )
            },
            dismissButton = textDismissButton,
            title = textTitle,
            text = textContent
        )
    }

    /**
     * Пропс для кастомного уведомления
     * @param subtitle Текст уведомления
     *
     * @param [confirmButtonAction] Действие, которое выполняется при нажатии на кнопку подтверждения
     *
     * @param [dismissButtonAction] Действие, которое выполняется при нажатии на кнопку отмены.
     * Если null, кнопка не покажется
     *
     * @param [confirmButtonText] Текст на кнопке подтверждения
     *
     * @param [dismissButtonText] Текст на кнопке отмены
     *
     * @param [onDismissRequest] Действие при скрытии
     *
     * Текстовое сообщение сверху
     * Кнопки действия и отмены снизу справа
     * Размер окна подстраивается под контент
     */
    @Composable
    fun RainbowBasicAlertDialog(
        isLoading: Boolean = false,
        subtitle: String,

        confirmButtonAction: () -> Unit,
        dismissButtonAction: (() -> Unit)? = null,

        confirmButtonText: String? = null,
        dismissButtonText: String? = null,
        onDismissRequest: () -> Unit
    ) {
        // BasicAlertDialog draws no title, text or buttons itself, so the surface, spacing and
        // button row below make up the whole dialog.
        BasicAlertDialog(onDismissRequest = onDismissRequest) {
            Surface(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                shape = MaterialTheme.shapes.large,
                color = RainbowTheme.colors.surface,
                tonalElevation = AlertDialogDefaults.TonalElevation
            ) {
                // Unlike RainbowAlertDialog, subtitle is shown as given, even when blank.
                Column(
                    modifier = Modifier.padding(RainbowTheme.size.s16),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Subtitle
                    Text(
                        text = subtitle,
                        color = RainbowTheme.colors.textPrimary
                    )

                    // Keeps the text and the button row apart by RainbowTheme.size.s24, whatever
                    // the subtitle length.
                    Spacer(modifier = Modifier.height(RainbowTheme.size.s24))

                    // Right-aligned buttons
                    Row(
                        modifier = Modifier.align(Alignment.End),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Dismiss is placed before confirm so that the confirm button always ends
                        // up rightmost; swapping these calls swaps the on-screen order.
                        if (dismissButtonAction != null) {
                            RainbowTextButton(
                                text = dismissButtonText ?: stringResource(R.string.rds_cancel),
                                onClick = { dismissButtonAction() }
                            )
                        }

                        RainbowTextButton(
                            text = confirmButtonText ?: stringResource(R.string.rds_confirm),
                            onClick = { confirmButtonAction() },
                            isLoading = isLoading
                        )
                    }
                }
            }
        }
    }
}
