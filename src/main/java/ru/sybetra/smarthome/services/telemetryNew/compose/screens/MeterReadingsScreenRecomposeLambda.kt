/*
 * Captures the full argument list of one meterReadingsScreenContent call, namely the screen state,
 * the scanning flag, the callbacks and the flag values changed, changed1 and defaultFlags. It
 * replays that call when invoked with a Composer and a caller-supplied force value. Nothing is
 * recomputed, so each replay composes with the same callbacks and state object the instance was
 * built with.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.screens

import androidx.compose.runtime.Composer
import ru.sybetra.smarthome.services.telemetryNew.compose.states.MeterReadingsScreenState

// Recomposes the meter readings screen with the arguments and flags it was last composed with
class MeterReadingsScreenRecomposeLambda(
    val state: MeterReadingsScreenState,
    val isScanning: Boolean,
    val onGoBack: () -> Unit,
    val onNameSaved: () -> Unit,
    val onUpdateReadingsClick: () -> Unit,
    val onNameInputChanged: (String) -> Unit,
    val onChangeAddressClick: (Int) -> Unit,
    val onChangePeriodClick: () -> Unit,
    val onChartInitialized: () -> Unit,
    val onMeterCorrectionClick: () -> Unit,
    val onDeletionClick: () -> Unit,
    val onChangeResourceClick: (Int) -> Unit,
    val onSaveClick: () -> Unit,
    val onRefresh: () -> Unit,
    val onDismiss: () -> Unit,
    val changed: Int,
    val changed1: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // Arguments are positional, and most callbacks share the type () -> Unit, so a reordering
        // here would still compile yet wire, for example, onGoBack to the name-save action.
        meterReadingsScreenContent(
            state,
            isScanning,
            onGoBack,
            onNameSaved,
            onUpdateReadingsClick,
            onNameInputChanged,
            onChangeAddressClick,
            onChangePeriodClick,
            onChartInitialized,
            onMeterCorrectionClick,
            onDeletionClick,
            onChangeResourceClick,
            onSaveClick,
            onRefresh,
            onDismiss,
            changed,
            changed1,
            defaultFlags,
            composer,
            force
        )
    }
}
