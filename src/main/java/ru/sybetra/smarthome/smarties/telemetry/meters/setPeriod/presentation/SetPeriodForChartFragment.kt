/*
 * Hosts the Compose screen for editing a chart period, starting from the period passed as a
 * navigation argument. Every edit replaces a saveable local copy through new. update checks that
 * the start day is not after the end day. If so, it posts the copy to the parent fragment manager
 * under PERIOD_UPDATE_REQUEST_KEY and pops back. navigateBack pops without posting anything.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.setPeriod.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.PeriodParameters

internal class SetPeriodForChartFragment : Fragment() {
    private val args by navArgs<SetPeriodForChartFragmentArgs>()

    /**
     * Lazy, so the arguments are read only on first use, when the screen is first composed; it
     * serves only as the initial value of the editable state.
     */
    val periodParameters: PeriodParameters by lazy { args.periodParameters }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the lifecycle of the fragment's view rather than to
        // window detachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            SmarthomeTheme(
                colorPalette = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.Black),
            ) {
                // rememberSaveable keeps the edited period across recreation, so PeriodParameters
                // must be storable in a Bundle, as bundleOf below also needs.
                var selectedPeriod by rememberSaveable {
                    mutableStateOf(periodParameters)
                }

                SetPeriodForChartScreen(
                    periodParameters = selectedPeriod,
                    onPeriodParametersChanged = { selectedPeriod = it },
                    onApplyClick = {
                        val isEndPeriodBeforeStart =
                            selectedPeriod.periodStart
                                .withTimeAtStartOfDay()
                                .compareTo(selectedPeriod.periodEnd.withTimeAtStartOfDay()) > 0
                        if (isEndPeriodBeforeStart) {
                            // Reached only when the start day is strictly later than the end day.
                            // Times are cut to the start of the day first, so a start of day 5
                            // 18:00 and an end of day 5 09:00 compare as 0 and are accepted.
                            UtilsUI.coolToast(getString(R.string.date_wrong_compare))
                        } else {
                            // Any listener registered on the parent fragment manager for this key
                            // receives the copy under NEW_PERIOD_PARAMETERS.
                            parentFragmentManager.setFragmentResult(
                                PERIOD_UPDATE_REQUEST_KEY,
                                bundleOf(NEW_PERIOD_PARAMETERS to selectedPeriod),
                            )
                            this@SetPeriodForChartFragment.popUp()
                        }
                    },
                    onGoBack = this@SetPeriodForChartFragment::popUp,
                )
            }
        }
    }

    /**
     * The receiving side must use these exact strings to match the request and read the bundle
     * entry.
     */
    internal companion object {
        const val PERIOD_UPDATE_REQUEST_KEY = "period_update_request_key"
        const val NEW_PERIOD_PARAMETERS = "new_period_parameters"
    }
}
