/*
 * Shows a screen for choosing how long temporary intercom access should last and for asking to
 * create it. CreateTempAccessScreen reads the intercom and the loading flag from
 * CreateTempAccessState. It keeps the chosen duration only as a local slider index. When the
 * app-bar button is tapped, that index is turned into a Duration in hours and passed up through
 * onCreateClick. The slider and the button read the same selectedOption, so the duration sent is
 * always the one shown.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.createTempAccess.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.annotations.PreviewPortraitLandscape
import ru.sybetra.smarthome.compose.components.device.intercom.IntercomCard
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.common.TEMP_LINK_DURATION_OPTIONS
import ru.sybetra.smarthome.smarties.intercoms.common.components.DiscreteSlider
import ru.sybetra.smarthome.smarties.intercoms.common.data.mocks.getMockIntercomsList

@Composable
fun CreateTempAccessScreen(
    state: CreateTempAccessState,
    onGoBack: () -> Unit,
    onCreateClick: (Duration) -> Unit,
) {
    // The same behavior object goes to the Scaffold's nestedScroll modifier and to the app bar,
    // which is how the bar is told about scrolling in the column below.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val isLoading = state.isLoading
    // This is an index into TEMP_LINK_DURATION_OPTIONS, not an hour value, and it starts at the
    // first option. rememberSaveable keeps it across configuration changes such as rotation. The
    // slider's onOptionChange is the only code that writes it.
    var selectedOption by rememberSaveable { mutableIntStateOf(0) }

    val intercom = state.intercom

    // The create button gets enabled = false and a loading indicator while state.isLoading is
    // true. The index is looked up only at click time, so if the selected entry were 24,
    // onCreateClick would receive a Duration of 24 hours.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.temporary_access),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = RainbowTheme.colors.bgSecondary),
                actions = {
                    RainbowFilledButton(
                        modifier = Modifier.padding(end = 12.dp),
                        text = stringResource(R.string.create_button),
                        enabled = !isLoading,
                        isLoading = isLoading,
                        onClick = {
                            val hours = TEMP_LINK_DURATION_OPTIONS[selectedOption]
                            onCreateClick(hours.toDuration(DurationUnit.HOURS))
                        },
                    )
                },
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .verticalScroll(rememberScrollState())
                .padding(innerPadding.withDefaultContentPadding(16.dp, 32.dp, 16.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null intercom title falls back to a numbered label built from doorNumber, which is
            // the case the preview below exercises with door 1.
            val title = intercom.title ?: stringResource(R.string.intercom_number, intercom.doorNumber)

            // The card is fixed at 180 dp, and aspectRatio(1f) keeps it square. Its onClick does
            // nothing on this screen.
            IntercomCard(
                title = title,
                address = intercom.address,
                image = intercom.previewUrl,
                onClick = {},
                modifier = Modifier
                    .size(180.dp)
                    .aspectRatio(1f),
            )

            Spacer(modifier = Modifier.height(32.dp))

            RainbowHeader(
                text = stringResource(R.string.temporary_access_duration),
            )

            // The card's rounded shape frames the slider, while the slider paints its own
            // bgPrimary background inside it.
            Card(
                modifier = Modifier.background(RainbowTheme.colors.bgSecondary),
                shape = RoundedCornerShape(16.dp),
            ) {
                // Each option is labelled with the short hour unit. A new index chosen by the user
                // is written back into selectedOption, which recomposes the slider with that index
                // and changes what the create button will send.
                DiscreteSlider(
                    optionValues = TEMP_LINK_DURATION_OPTIONS,
                    value = selectedOption,
                    modifier = Modifier
                        .background(RainbowTheme.colors.bgPrimary)
                        .padding(16.dp),
                    suffix = stringResource(R.string.hour_briefly),
                    onSelectionChanged = { selectedOption = it },
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // The hint sits just below the slider card, separated by the 8 dp spacer and indented
            // to match the card's content.
            Text(
                text = stringResource(R.string.temporary_access_duration_hint),
                style = RainbowTheme.typography.bodySmall,
                color = RainbowTheme.colors.textSecondary,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}

/**
 * Renders the screen in portrait and landscape with a dark palette whose bgSecondary is black. The
 * sample intercom has no title or preview image, and both callbacks are no-ops.
 */
@PreviewPortraitLandscape
@Composable
fun CreateTempAccessScreenPreview() {
    SmarthomeTheme(
        darkColors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black),
    ) {
        CreateTempAccessScreen(
            state = CreateTempAccessState(
                intercom = getMockIntercomsList().first(),
                isLoading = false,
            ),
            onGoBack = {},
            onCreateClick = {},
        )
    }
}
