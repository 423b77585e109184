/*
 * Holds fixed composable lambdas for the edit-folder screen: shimmer placeholder rows, a section
 * header, and a call to EditFolderContent with a default state and empty callbacks. Because they
 * are vals of a single object, each lambda is built once and shared by every caller. lambda_3 uses
 * lambda_2 as the leading element of each placeholder row.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.header.RainbowHeaderWidth
import ru.sybetra.rainbowcompose.components.utils.clipWithBubbleBasedOnPosition
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.animations.rememberShakeController
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerRainbowListItem
import ru.sybetra.smarthome.folders.presentation.editfolder.state.EditFolderState

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsEditFolderScreenKt {
    /**
     * A single tall shimmer block. Padding comes before clip, so the 16dp rounded corners cut the
     * padded inner area. animateItem lets the list animate where the item is placed.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        ShimmerRainbowListItem(
            height = 100.dp,
            modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .padding(
                    top = 28.dp,
                    bottom = 60.dp
                )
                .animateItem()
                .clip(RoundedCornerShape(16.dp))
        )
    }

    /**
     * A 56dp shimmer with 12dp corners, passed as the start element of lambda_3's rows.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Shimmer(
            56.dp,
            shape = RoundedCornerShape(12.dp)
        )
    }

    /**
     * Draws one shimmer row for each index. clipWithBubbleBasedOnPosition gets a fixed itemCount
     * of 9, so the row shapes assume nine placeholder rows: index 0 is the first and index 8 the
     * last.
     */
    internal val lambda_3: @Composable LazyItemScope.(
        Int
    ) -> Unit = { index ->
        ShimmerRainbowListItem(
            height = 100.dp,
            modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .animateItem()
                .clipWithBubbleBasedOnPosition(index, itemCount = 9),
            divider = 72.dp,
            startItem = lambda_2
        )
    }

    /**
     * An inset-width header titled from R.string.displaying_cards, with a 32dp gap above it.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        RainbowHeader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
            headerText = stringResource(R.string.displaying_cards),
            headerWidth = RainbowHeaderWidth.INSET
        )
    }

    /**
     * Renders EditFolderContent with a default EditFolderState, a remembered shake controller, a
     * new SnackbarHostState and thirteen no-op callbacks, so it draws without any real handlers.
     */
    internal val lambda_5: @Composable () -> Unit = {
        EditFolderContent(
            EditFolderState(),
            rememberShakeController(),
            SnackbarHostState(),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}
