/*
 * Hosts a Compose screen where the user edits a chart period, starting from the PeriodParameters
 * passed in navigation arguments. Edits live in composition state that survives recreation, and
 * every change from the screen replaces that state. On confirm the start and end are compared by
 * day. A reversed range shows a toast and keeps the screen open; otherwise the full value is
 * posted to the parent fragment manager under PERIOD_UPDATE_REQUEST_KEY and popUp is called.
 */
package ru.sybetra.smarthome.services.telemetryNew.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.services.telemetryNew.compose.screens.SetPeriodForChartScreen
import ru.sybetra.smarthome.services.telemetryNew.compose.states.PeriodParameters

class SetPeriodForChartFragment : Fragment() {

    private val args: SetPeriodForChartFragmentArgs by navArgs()

    private val periodParameters: PeriodParameters by lazy {
        args.periodParameters
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is torn
            // down when the view is destroyed rather than when the window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SmarthomeTheme(
                    colors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.Black)
                ) {
                    // The args value only seeds the first composition; after recreation the saved
                    // value is restored instead.
                    var periodParametersSaveable = rememberSaveable { mutableStateOf(periodParameters) }
                    SetPeriodForChartScreen(
                        periodParameters = periodParametersSaveable.value,
                        onChange = { newPeriodParameters -> periodParametersSaveable.value = newPeriodParameters },
                        onConfirm = {
                            val dateFrom = periodParametersSaveable.value.periodStart.withTimeAtStartOfDay()
                            val dateTo = periodParametersSaveable.value.periodEnd.withTimeAtStartOfDay()

                            // The period start must not be later than its end (compared by day)
                            if (dateFrom > dateTo) {
                                // Only a start day after the end day lands here. A start at 23:00
                                // and an end at 08:00 on the same day both truncate to that day's
                                // midnight, so they pass.
                                UtilsUI.coolToast(getString(R.string.date_wrong_compare))
                            } else {
                                // The untruncated value is sent, so the receiver still gets the
                                // time of day.
                                parentFragmentManager.setFragmentResult(
                                    PERIOD_UPDATE_REQUEST_KEY,
                                    bundleOf(NEW_PERIOD_PARAMETERS to periodParametersSaveable.value)
                                )

                                popUp()
                            }
                        },
                        onBack = ::popUp,
                    )
                }
            }
        }

    companion object {
        /**
         * The receiving listener must read the result with these same keys.
         */
        const val PERIOD_UPDATE_REQUEST_KEY = "period_update_request_key"
        const val NEW_PERIOD_PARAMETERS = "new_period_parameters"
    }

}
