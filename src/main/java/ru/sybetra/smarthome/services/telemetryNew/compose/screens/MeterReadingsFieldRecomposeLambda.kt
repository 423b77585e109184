/*
 * Holds every argument of one meterReadingsField call and replays that call when invoked with a
 * Composer, so the field can be composed again later with the same inputs.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Recomposes the readings field with the arguments and flags it was last composed with
class MeterReadingsFieldRecomposeLambda(
    val modifier: Modifier,
    val isEnabled: Boolean,
    val title: String,
    val subtitle: String,
    val labelRes: Int,
    val isEditable: Boolean,
    val onValueChange: (String) -> Unit,
    val changed: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // Arguments are positional and must follow meterReadingsField's parameter order; title and
        // subtitle are both String, so swapping them would still compile but show the wrong text.
        meterReadingsField(
            modifier,
            isEnabled,
            title,
            subtitle,
            labelRes,
            isEditable,
            onValueChange,
            changed,
            defaultFlags,
            composer,
            force
        )
    }
}
