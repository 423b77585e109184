/*
 * Holds two composable lambdas as single shared instances. One draws the orange person image and
 * uses the share-link string as its accessibility description. The other calls AccountAccessItem
 * with placeholder arguments so the item can be previewed.
 */
package ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.sybetra.smarthome.R

internal object ComposableSingletonsAccountAccessItemKt {
    @JvmField
    val personIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_person_orange),
            contentDescription = stringResource(R.string.share_link),
        )
    }

    @JvmField
    val itemPreview: @Composable () -> Unit = {
        AccountAccessItem(
            Modifier,
            {},
            false,
            "2143124",
            "213",
        )
    }
}
