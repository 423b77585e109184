/*
 * Holds the composable lambdas for the intercom keys main screen: an empty-state illustration with
 * a hint, a section header, a shimmer loading placeholder and a sample rendering of the whole
 * screen. The placeholder is built in layers: lambda_6 wraps lambda_5 in a bubble, lambda_5 draws
 * five shimmer rows, and each row takes lambda_4 as its leading square. Because each lambda is
 * stored in a field, it is created once and reused.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.main.presentation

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

/**
 * Набор разметки для прода и @Preview.
 */
object `ComposableSingletons$IntercomKeysMainScreenKt` {

    /**
     * Empty-state list item: a 140dp image, then a centered hint in the secondary text color, each
     * 24dp below what comes before it; the null content description keeps screen readers from
     * announcing the image.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Image(
            modifier = Modifier
                .padding(top = 24.dp)
                .size(140.dp),
            painter = painterResource(R.drawable.pic_intercoms_bunch_of_keys),
            contentDescription = null,
        )
        Text(
            modifier = Modifier
                .padding(top = 24.dp),
            text = stringResource(R.string.intercom_keys_hint_short),
            color = RainbowTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.bodyLarge,
        )
    }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        RainbowHeader(
            modifier = Modifier.padding(top = 32.dp),
            title = stringResource(R.string.intercoms),
        )
    }

    @Suppress("detekt.MagicNumber")
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Shimmers()
    }

    /**
     * A 56dp shimmer square with 12dp corners, passed as the leading content of every placeholder
     * row.
     */
    @Suppress("detekt.MagicNumber")
    internal val lambda_4: @Composable () -> Unit = {
        Shimmer(
            width = 56.dp,
            height = 56.dp,
            shape = RoundedCornerShape(
                size = 12.dp,
            ),
        )
    }

    @Suppress("detekt.MagicNumber")
    internal val lambda_5: @Composable () -> Unit = {
        repeat(5) {
            // Every row gets the same fixed 150dp width and 75dp start padding, so the placeholder
            // rows line up the same way.
            ShimmerRainbowListItem(
                width = 150.dp,
                contentPaddingStart = 75.dp,
                content = lambda_4,
            )
        }
    }

    @Suppress("detekt.MagicNumber")
    internal val lambda_6: @Composable () -> Unit = {
        RainbowBubble {
            lambda_5()
        }
    }

    /**
     * Renders the screen with an empty default state and callbacks that do nothing.
     */
    internal val lambda_7: @Composable () -> Unit = {
        val keysPaging = remember {
            // remember keeps one flow across recompositions, so collectAsLazyPagingItems is not
            // handed a new flow each time; PagingData.from supplies two fixed items and needs
            // mockIntercomsList to hold at least two entries.
            flowOf(
                PagingData.from(
                    data = listOf(
                        mockIntercomsList[0] to 2,
                        mockIntercomsList[1] to 3,
                    ),
                ),
            )
        }

        IntercomKeysMainScreen(
            keys = keysPaging.collectAsLazyPagingItems(),
            state = IntercomKeysMainScreenState(),
            onKeySelected = {},
            onDismissBottomSheet = {},
            onConfirmSelectedKeyClick = {},
        )
    }
}
