/*
 * Renders the screen where the user picks how long temporary barrier access should last and asks
 * for it to be created. The screen holds no state of its own: everything it shows comes from
 * BarrierCreateTemporaryAccessState, and every user action goes up through onIntent as a
 * SmartBarrierCreateTemporaryAccessIntent. The one exception is back navigation, which goes to
 * onGoBack. The public composable passes the state to private helpers for the scrolling form, the
 * barrier card and the error dialog. The slider's index comes back as OnSelectIndex, and the
 * app-bar button sends OnCreate.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.dialog.RainbowDialog
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.components.device.barrier.BarrierCardPreview
import ru.sybetra.smarthome.compose.components.device.barrier.Previews
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.components.DiscreteSlider
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create.models.BarrierCreateTemporaryAccessState
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create.models.BarrierCreateTemporaryDialogState
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create.mvi.SmartBarrierCreateTemporaryAccessIntent
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.utils.SmartBarrierTemporaryAccessConstants
import ru.sybetra.ucamsmodule.Helpers.BarrierTypeControlEnum
import ru.sybetra.ucamsmodule.Helpers.StateOpenButton

/**
 * Экран создания временного доступа для барьера.
 *
 * Отображает:
 * - превью створки
 * - выбор длительности доступа (слайдер с дискретными значениями)
 * - подсказку
 * - кнопку создания
 * - диалог ошибки создания
 */
@Composable
fun BarrierCreateTemporaryAccessScreen(
    state: BarrierCreateTemporaryAccessState,
    onIntent: (SmartBarrierCreateTemporaryAccessIntent) -> Unit,
    onGoBack: () -> Unit,
) {
    // The same behavior object goes to the Scaffold's nestedScroll and to the app bar, so content
    // scrolling reaches the bar. With the pinned behavior the bar stays in place instead of
    // collapsing.
    val scrollState = TopAppBarDefaults.pinnedScrollBehavior()

    // The create button in the app bar shows progress and is disabled while isLoading is true.
    // This stops a second OnCreate from being sent from it while a request is running.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollState.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.temporary_access),
                onBackClick = onGoBack,
                scrollBehavior = scrollState,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary
                ),
                actions = {
                    RainbowFilledButton(
                        text = stringResource(R.string.create_button),
                        onClick = { onIntent(SmartBarrierCreateTemporaryAccessIntent.OnCreate) },
                        modifier = Modifier.padding(end = 12.dp),
                        isLoading = state.isLoading,
                        enabled = !state.isLoading,
                    )
                },
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { values ->
        TemporaryAccessContent(
            values = values,
            selectedIndex = state.selectedIndex,
            barrier = state.barrier,
            onSelectionChanged = { onIntent(SmartBarrierCreateTemporaryAccessIntent.OnSelectIndex(it)) },
        )

        // The dialog is drawn inside the Scaffold content, over the form, and shows for as long as
        // dialogState is ERROR. Dismissing it only sends an intent, so the state holder must move
        // dialogState away from ERROR or the dialog stays on screen.
        if (state.dialogState == BarrierCreateTemporaryDialogState.ERROR) {
            // OnDismissErrorDialog is the only thing the dialog reports back. Neither button
            // retries the creation.
            TemporaryAccessCreateErrorDialog(
                onDismiss = { onIntent(SmartBarrierCreateTemporaryAccessIntent.OnDismissErrorDialog) },
            )
        }
    }
}

/**
 * Контент экрана создания временного доступа.
 *
 * @param values отступы от Scaffold
 * @param selectedIndex выбранный индекс пресета длительности
 * @param barrier исходная створка (для превью)
 * @param onSelectionChanged callback выбора длительности
 * @param modifier модификатор
 */
@Composable
private fun TemporaryAccessContent(
    values: PaddingValues,
    selectedIndex: Int,
    barrier: SmartBarrierUi,
    onSelectionChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes after verticalScroll in the chain, so the Scaffold insets and the default
    // content padding sit inside the scrolling area and scroll with the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(values.withDefaultContentPadding(16.dp, 24.dp, 16.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The caller's bottom padding is applied before the fixed size, so the 32 dp gap comes on
        // top of the 180 dp card.
        BarrierPreview(
            barrier = barrier,
            modifier = Modifier.padding(bottom = 32.dp),
        )
        RainbowHeader(
            text = stringResource(R.string.barrier_temp_access_duration),
        )
        Card(
            modifier = Modifier.background(RainbowTheme.colors.bgSecondary),
            shape = RoundedCornerShape(size = 16.dp),
        ) {
            // Durations come from the shared TEMP_LINK_DURATION_OPTIONS list. Only the position in
            // that list travels through state and intents, and the new index from the slider is
            // forwarded unchanged.
            DiscreteSlider(
                optionValues = SmartBarrierTemporaryAccessConstants.TEMP_LINK_DURATION_OPTIONS,
                selectedIndex = selectedIndex,
                suffix = stringResource(R.string.hour_briefly),
                onSelectionChanged = { onSelectionChanged(it) },
            )
        }
        // The hint sits right under the card, with a small top gap and side insets matching the
        // header's horizontal alignment.
        Text(
            text = stringResource(R.string.barrier_temp_access_hint),
            modifier = Modifier
                .padding(top = 6.dp)
                .padding(horizontal = 16.dp),
            color = RainbowTheme.colors.textSecondary,
            style = RainbowTheme.typography.bodySmall,
        )
    }
}

/**
 * Диалог ошибки создания временного доступа.
 *
 * @param onDismiss callback закрытия диалога
 */
@Composable
private fun TemporaryAccessCreateErrorDialog(
    onDismiss: () -> Unit,
) {
    // The outside-tap or back dismissal and the close button both call onDismiss. Either way the
    // screen ends up sending the same OnDismissErrorDialog intent.
    RainbowDialog.RainbowAlertDialog(
        title = stringResource(R.string.barrier_temp_access_create_failure_title),
        text = stringResource(R.string.barrier_temp_access_create_failure),
        onDismissRequest = onDismiss,
        confirmButtonText = stringResource(R.string.application_sent_close),
        confirmButtonAction = onDismiss,
    )
}

/**
 * Превью створки на экране создания временного доступа.
 *
 * @param barrier исходная створка
 * @param modifier модификатор
 */
@Composable
private fun BarrierPreview(
    barrier: SmartBarrierUi,
    modifier: Modifier = Modifier,
) {
    // The barrier's preview list is wrapped in Previews. The card is always 180 dp square,
    // whatever the preview content is.
    BarrierCardPreview(
        title = barrier.title,
        subtitle = "",
        previews = Previews(barrier.previews),
        modifier = modifier.size(180.dp),
    )
}

/**
 * Renders the screen in both light and dark themes with fixed sample data, wiring no callbacks.
 */
@PreviewLightDark
@Composable
private fun TemporaryAccessScreenPreview() {
    // Sample state with isLoading false, selectedIndex 1, no links and dialogState NONE. The
    // slider therefore starts on the second duration option, the button is enabled and no error
    // dialog appears.
    val state = BarrierCreateTemporaryAccessState(
        isLoading = false,
        selectedIndex = 1,
        barrier = SmartBarrierUi(
            id = 0,
            previews = emptyList(),
            isState = StateOpenButton.DISABLED,
            title = "test0",
            type = BarrierTypeControlEnum.DEVICE,
            moduleId = 0,
            timer = 0,
            isFavourite = false,
        ),
        keys = emptyList(),
        dialogState = BarrierCreateTemporaryDialogState.NONE,
    )
    SmarthomeTheme {
        // Empty lambdas for onIntent and onGoBack mean taps in the preview do nothing and the
        // shown state never changes.
        BarrierCreateTemporaryAccessScreen(
            state = state,
            onIntent = {},
            onGoBack = {},
        )
    }
}
