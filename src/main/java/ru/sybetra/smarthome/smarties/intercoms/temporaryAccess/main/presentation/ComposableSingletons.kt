/*
 * Holds reusable Compose content blocks for the temporary access screen as fixed lambda values.
 * One draws the empty-list hint inside a lazy list item. One draws the plus icon for creating an
 * access. The last renders TemporaryAccessScreen from mock data, with no-op callbacks, for
 * previews.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.smarties.intercoms.common.data.mocks.mockTemporaryAccessesList

object ComposableSingletons {

    /**
     * Runs in a LazyItemScope, so it can only be placed as a lazy list item. It draws a 140 dp
     * picture with 24 dp top padding, then centred secondary-colour hint text, also padded 24 dp
     * from the top.
     */
    internal val emptyListHint: @Composable LazyItemScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.pic_intercoms_temp_access),
            contentDescription = null,
            modifier = Modifier
                .size(140.dp)
                .padding(top = 24.dp),
        )

        Text(
            text = stringResource(R.string.temporary_access_hint),
            modifier = Modifier.padding(top = 24.dp),
            color = RainbowTheme.colors.textSecondary,
            style = RainbowTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * The content description comes from a string resource, so screen readers announce the create
     * action. The icon uses the product accent tint.
     */
    internal val createAccessIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_plus),
            contentDescription = stringResource(R.string.create_temporary_access),
            tint = RainbowTheme.colors.productAccent,
        )
    }

    // Preview content backed by the mock list
    internal val screenPreview: @Composable () -> Unit = {
        TemporaryAccessScreen(
            TemporaryAccessScreenState(mockTemporaryAccessesList),
            {},
            {},
            {},
        )
    }
}
