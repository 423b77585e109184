/*
 * Holds reusable composable lambdas as fixed values for the choose-intercom screen: a top block
 * with an image and description, a section header, and loading placeholders. The placeholder
 * lambdas nest into each other: a square shimmer is the trailing slot of each list-item shimmer,
 * five of those rows form a list, and that list sits inside one bubble. The last lambda renders
 * the screen itself with two mock intercoms in a static paging source and no-op callbacks.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.chooseBleIntercom.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.flowOf
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerRainbowListItem
import ru.sybetra.smarthome.smarties.intercoms.common.data.mocks.mockIntercomsList

internal object ComposableSingletonsChooseBleIntercomScreenKt {
    /**
     * Stacks the picture and the centered secondary-colour description, each pushed 24dp down from
     * the item above, so they read as one intro block.
     */
    val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.pic_intercoms_free_hands),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 24.dp)
                .size(140.dp),
        )
        Text(
            text = stringResource(R.string.free_hands_long_description),
            color = RainbowTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.bodyLarge,
            modifier = Modifier
                .padding(top = 24.dp)
                .padding(horizontal = 16.dp),
        )
    }

    /**
     * Adds 32dp above the header to separate the intercom list from the intro block.
     */
    val lambda_2: @Composable LazyItemScope.() -> Unit = {
        RainbowHeader(
            title = stringResource(R.string.intercoms),
            modifier = Modifier.padding(top = 32.dp),
        )
    }

    val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Shimmers()
    }

    /**
     * A 56dp square with 12dp rounded corners, used by lambda_5 as the trailing placeholder of
     * every row.
     */
    val lambda_4: @Composable () -> Unit = {
        Shimmer(
            width = 56.dp,
            height = 56.dp,
            shape = RoundedCornerShape(12.dp),
        )
    }

    /**
     * Draws five identical rows, each with a 150dp title bar and a 75dp subtitle bar, so a loading
     * list has a fixed height.
     */
    val lambda_5: @Composable () -> Unit = {
        repeat(5) {
            ShimmerRainbowListItem(
                titleWidth = 150.dp,
                subtitleWidth = 75.dp,
                trailingSlot = lambda_4,
            )
        }
    }

    /**
     * Puts all five placeholder rows inside a single bubble, so they show as one grouped block.
     */
    val lambda_6: @Composable () -> Unit = {
        RainbowBubble(content = lambda_5)
    }

    // Preview content backed by mock intercoms
    val lambda_7: @Composable () -> Unit = {
        ChooseBleIntercomScreen(
            intercoms = remember {
                // The flow is kept in remember so each recomposition passes the same flow to
                // collectAsLazyPagingItems instead of a new one. Its two items are paired with
                // true and false, so the screen shows one of each flag state.
                flowOf(
                    PagingData.from(
                        listOf(
                            mockIntercomsList[0] to true,
                            mockIntercomsList[1] to false,
                        ),
                    ),
                )
            }.collectAsLazyPagingItems(),
            onClickItem = {},
            onSwitchItem = {},
            onNavigateBack = {},
        )
    }
}
