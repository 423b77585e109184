/*
 * Holds fixed pieces of the main screen as composable lambdas: vertical spacers and a smartie
 * store header that fill grid items of their own, rows and cells of rounded shimmer blocks, a bolt
 * icon, and a sample rendering of MainContent. Most take a LazyGridItemScope receiver, so each
 * runs as the content of one lazy grid item. The two LazyRow lambdas take their item content from
 * other fields of this object, so editing those fields changes the rows. None of them read outside
 * state, so each draws the same thing every time.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.flowOf
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.header.RainbowHeaderStyle
import ru.sybetra.rainbowcompose.components.header.RainbowHeaderWidth
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer
import ru.sybetra.smarthome.main.presentation.mvi.MainState
import ru.sybetra.smarthome.main.presentation.mvi.SmartieStoreState
import ru.sybetra.smarthome.smartieStore.presentation.model.SmartieServiceTypeUi
import ru.sybetra.smarthome.smartieStore.presentation.model.SmartieStoreGroupUi

/**
 * Every lambda is a val of this object, so all callers share one instance whose reference stays
 * the same across recompositions.
 */
internal object `ComposableSingletons$MainScreenKt` {

    /**
     * A 16dp vertical gap that fills a grid item of its own.
     */
    internal val lambda_1: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(
                height = Dp(
                    value = 16f
                )
            )
        )
    }

    internal val lambda_2: @Composable LazyGridItemScope.() -> Unit = {
        // The modifier is built but not applied to anything.
        Modifier.height(
            height = Dp(
                value = 32f
            )
        )
    }

    /**
     * Section header whose text comes from a string resource, so it follows the current locale.
     */
    internal val lambda_3: @Composable LazyGridItemScope.() -> Unit = {
        RainbowHeader(
            text = stringResource(
                id = R.string.smartie_store
            ),
            style = RainbowHeaderStyle.PROMINENT,
            width = RainbowHeaderWidth.INSET
        )
    }

    /**
     * A 32dp vertical gap item, twice the height of the one in lambda_1.
     */
    internal val lambda_4: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(
                height = Dp(
                    value = 32f
                )
            )
        )
    }

    internal val lambda_5: @Composable LazyGridItemScope.() -> Unit = {
        // The modifier is built but not applied to anything.
        Modifier.height(
            height = Dp(
                value = 24f
            )
        )
    }

    internal val lambda_6: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(
                height = Dp(
                    value = 24f
                )
            )
        )
    }

    /**
     * Placeholder row of two square tiles. The two padding calls add together, giving 16dp on top,
     * 24dp below and 16dp on each side.
     */
    internal val lambda_7: @Composable LazyGridItemScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    top = Dp(
                        value = 16f
                    ),
                    bottom = Dp(
                        value = 24f
                    )
                )
                .padding(
                    horizontal = Dp(
                        value = 16f
                    )
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1 on both tiles shares out the width left after the spacer evenly, and
            // aspectRatio 1 sets each height equal to its width. On a 360dp wide row: 360 - 32
            // side padding - 16 spacer = 312, so each tile is 156dp by 156dp.
            val modifier = Modifier.weight(
                weight = 1f
            )
                .aspectRatio(ratio = 1f)

            // The tile takes its size from the modifier built above and has 32dp rounded corners.
            Shimmer(
                Dp(
                    value = Int.MAX_VALUE.toFloat()
                ),
                modifier = modifier,
                shape = RoundedCornerShape(
                    size = Dp(
                        value = 32f
                    )
                )
            )

            // A fixed 16dp gap between the tiles. It is taken out before the weights split the
            // remaining width.
            Spacer(
                modifier = Modifier.width(
                    width = Dp(
                        value = 16f
                    )
                )
            )

            // Same weight and ratio as the first tile, so the two tiles always stay equal in size.
            val modifier1 = Modifier.weight(
                weight = 1f
            )
                .aspectRatio(ratio = 1f)

            Shimmer(
                Dp(
                    value = Int.MAX_VALUE.toFloat()
                ),
                modifier = modifier1,
                shape = RoundedCornerShape(
                    size = Dp(
                        value = 32f
                    )
                )
            )
        }
    }

    /**
     * Bolt icon with a null content description, so accessibility services treat it as decorative
     * and do not announce it.
     */
    internal val lambda_8: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = R.drawable.ic_m_outline_bolt
            ),
            contentDescription = null
        )
    }

    /**
     * Another two-tile placeholder row built like lambda_7. It has no top padding, 16dp below and
     * 16dp on each side.
     */
    internal val lambda_9: @Composable LazyGridItemScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    bottom = Dp(
                        value = 16f
                    )
                )
                .padding(
                    horizontal = Dp(
                        value = 16f
                    )
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val modifier = Modifier.weight(
                weight = 1f
            )
                .aspectRatio(ratio = 1f)

            Shimmer(
                Dp(
                    value = Int.MAX_VALUE.toFloat()
                ),
                modifier = modifier,
                shape = RoundedCornerShape(
                    size = Dp(
                        value = 32f
                    )
                )
            )

            Spacer(
                modifier = Modifier.width(
                    width = Dp(
                        value = 16f
                    )
                )
            )

            val modifier1 = Modifier.weight(
                weight = 1f
            )
                .aspectRatio(ratio = 1f)

            Shimmer(
                Dp(
                    value = Int.MAX_VALUE.toFloat()
                ),
                modifier = modifier1,
                shape = RoundedCornerShape(
                    size = Dp(
                        value = 32f
                    )
                )
            )
        }
    }

    internal val lambda_10: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(
                height = Dp(
                    value = 16f
                )
            )
        )
    }

    /**
     * Item content for the horizontal placeholder row. The index parameter is ignored, so every
     * item is the same 96dp by 128dp block with 28dp corners.
     */
    internal val lambda_11: @Composable LazyItemScope.(Int) -> Unit = { it: Int ->
        Shimmer(
            width = Dp(
                value = 96f
            ),
            height = Dp(
                value = 128f
            ),
            shape = RoundedCornerShape(
                size = Dp(
                    value = 28f
                )
            )
        )
    }

    /**
     * Horizontal row of placeholder cards, indented 16dp at both ends with 8dp between cards.
     */
    internal val lambda_12: @Composable LazyGridItemScope.() -> Unit = {
        LazyRow(
            contentPadding = PaddingValues(
                horizontal = Dp(
                    value = 16f
                )
            ),
            horizontalArrangement = Arrangement.spacedBy(
                space = Dp(
                    value = 8f
                )
            )
        ) {
            // Always four items. The content is 4 × 96 + 3 × 8 + 32 = 440dp wide, so the row
            // scrolls on any screen narrower than that.
            items(
                count = 4,
                itemContent = `ComposableSingletons$MainScreenKt`.lambda_11
            )
        }
    }

    internal val lambda_13: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(
                height = Dp(
                    value = 24f
                )
            )
        )
    }

    /**
     * First chip-shaped placeholder, 52dp wide and 36dp high.
     */
    internal val lambda_14: @Composable LazyItemScope.() -> Unit = {
        Shimmer(
            width = Dp(
                value = 52f
            ),
            height = Dp(
                value = 36f
            ),
            shape = RoundedCornerShape(
                size = Dp(
                    value = 24f
                )
            )
        )
    }

    /**
     * Second chip placeholder. It has the same 36dp height and 24dp corners and differs from the
     * first only in its 101dp width.
     */
    internal val lambda_15: @Composable LazyItemScope.() -> Unit = {
        Shimmer(
            width = Dp(
                value = 101f
            ),
            height = Dp(
                value = 36f
            ),
            shape = RoundedCornerShape(
                size = Dp(
                    value = 24f
                )
            )
        )
    }

    /**
     * Row of the two chip placeholders, 4dp apart, with 16dp content padding at both ends.
     */
    internal val lambda_16: @Composable LazyGridItemScope.() -> Unit = {
        LazyRow(
            contentPadding = PaddingValues(
                horizontal = Dp(
                    value = 16f
                )
            ),
            horizontalArrangement = Arrangement.spacedBy(
                space = Dp(
                    value = 4f
                )
            )
        ) {
            // Each item call adds one fixed item, so the row always holds exactly these two chips
            // in this order.
            item(
                content = `ComposableSingletons$MainScreenKt`.lambda_14
            )
            item(
                content = `ComposableSingletons$MainScreenKt`.lambda_15
            )
        }
    }

    internal val lambda_17: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(
                height = Dp(
                    value = 24f
                )
            )
        )
    }

    /**
     * Placeholder cell for a two-column grid, given the item index. Index 0 gets 16dp start and
     * 8dp end padding, and index 1 gets 8dp start and 16dp end. The two inner paddings meet as a
     * 16dp gutter that matches the 16dp outer edges. Another 16dp of bottom padding separates the
     * rows, and aspectRatio 1 makes the shimmer square within whatever width the padding leaves.
     */
    internal val lambda_18: @Composable LazyGridItemScope.(Int) -> Unit = {
        val index = it
        // Even items sit in the left column, odd items in the right one.
        val values = if (index % 2 == 0) PaddingValues(
            start = Dp(
                value = 16f
            ),
            end = Dp(
                value = 8f
            )
        ) else PaddingValues(
            start = Dp(
                value = 8f
            ),
            end = Dp(
                value = 16f
            )
        )
        val modifier = Modifier.padding(
            paddingValues = values
        )
            .padding(
                bottom = Dp(
                    value = 16f
                )
            )
            .aspectRatio(
                ratio = 1f
            )

        Shimmer(
            Dp.Unspecified,
            modifier = modifier,
            shape = RoundedCornerShape(
                size = Dp(
                    value = 32f
                )
            )
        )
    }

    /**
     * Renders MainContent with a fixed state: the store is not loading and holds two groups, one
     * PublicCamera and one Intercom. The paging items are collected from a flow of empty
     * PagingData, so the list has no items. It also gets a new SnackbarHostState and a side effect
     * handler that ignores every effect.
     */
    internal val lambda_19: @Composable () -> Unit = {
        MainContent(
            state = MainState(
                smartieStoreState = SmartieStoreState(
                    loading = false,
                    groups = listOf(
                        SmartieStoreGroupUi(
                            serviceType = SmartieServiceTypeUi.PublicCamera,
                            title = "",
                            description = ""
                        ),
                        SmartieStoreGroupUi(
                            serviceType = SmartieServiceTypeUi.Intercom,
                            title = "",
                            description = ""
                        )
                    )
                )
            ),
            smartiePopularServices = flowOf(PagingData.empty()).collectAsLazyPagingItems(),
            snackbarHostState = SnackbarHostState(),
            onSideEffectReceived = {}
        )
    }
}
