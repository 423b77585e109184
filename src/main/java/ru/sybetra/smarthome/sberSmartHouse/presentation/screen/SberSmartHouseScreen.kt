/*
 * Renders the Sber smart house screen from an MVI state and reports user actions as intents
 * through a single callback. The public entry point passes straight through to the internal
 * content, which builds a scaffold with a top bar whose close button sends CloseScreen. In the
 * body, the error check comes before the loading check. An error shows a status page whose button
 * sends RestartInit. Loading shows a grid of shimmered placeholder cards. When neither holds, the
 * body stays empty. The screen keeps no state of its own, so every change in what it shows comes
 * from a new state passed in by the caller.
 */
package ru.sybetra.smarthome.sberSmartHouse.presentation.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.sberSmartHouse.presentation.mvi.SberSmartHouseIntent
import ru.sybetra.smarthome.sberSmartHouse.presentation.mvi.SberSmartHouseState

/**
 * Public entry point that only delegates, so callers get exactly the rendering of the internal
 * content.
 */
@Composable
fun SberSmartHouseScreen(state: SberSmartHouseState, onIntent: (SberSmartHouseIntent) -> Unit) {
    SberSmartHouseContent(
        state = state,
        onIntent = onIntent,
    )
}

@Composable
internal fun SberSmartHouseContent(
    state: SberSmartHouseState,
    onIntent: (SberSmartHouseIntent) -> Unit,
) {
    // The scaffold's padding values reach both branches so content sits below the top bar: the
    // error page applies them as a modifier, and the loading grid folds them into its content
    // padding.
    Scaffold(
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.sber_smart_house),
                navigationIcon = {
                    IconButton(
                        onClick = { onIntent(SberSmartHouseIntent.CloseScreen) },
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null,
                        )
                    }
                },
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { paddingValues ->
        if (state.isError) {
            // Checked before loading, so a state that reports both error and loading shows the
            // error page.
            ErrorSberSmartHouseContent(
                onUpdateBtnClick = { onIntent(SberSmartHouseIntent.RestartInit) },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
            )
        } else if (state.isLoading) {
            // The scaffold insets and the 16, 32 and 16 dp values go through
            // withDefaultContentPadding to form the grid's content padding, rather than a modifier
            // padding on the grid itself.
            LoadingSberSmartContent(
                contentPadding = paddingValues.withDefaultContentPadding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 32.dp,
                    bottom = 16.dp,
                ),
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

@Composable
private fun ErrorSberSmartHouseContent(onUpdateBtnClick: () -> Unit, modifier: Modifier = Modifier) {
    // Header and body text come from string resources, and the main button calls the retry
    // callback.
    StatusPageContent.Error(
        modifier = modifier,
        title = stringResource(R.string.page_temporarily_unavailable),
        text = stringResource(R.string.bt_meter_try_again_later),
        onButtonClick = onUpdateBtnClick,
    )
}

@Composable
private fun LoadingSberSmartContent(contentPadding: PaddingValues, modifier: Modifier = Modifier) {
    ShimmerProvider {
        // Uses two fixed columns with 16 dp gaps both vertically and horizontally between cells.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = modifier,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Spans both columns, so this first placeholder takes a full row above the paired
            // cards.
            item(span = { GridItemSpan(2) }) {
                ShimmeredSimpleServiceCard()
            }

            // Ten single-cell placeholders fill five rows of two below the wide card.
            items(10) {
                ShimmeredServiceCard()
            }
        }
    }
}

@Preview
@Composable
private fun SberSmartHouseContentPreview() {
    SmarthomeTheme {
    }
}
