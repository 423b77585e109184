/*
 * Holds two composable lambdas that each draw a fixed drawable through Image with a localized
 * content description, ready to be passed into icon slots on screens.
 */
package ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.sybetra.smarthome.R

internal object AccountsWithAccessScreenIcons {

    /**
     * Kept as an object property so one lambda instance is reused wherever the icon slot needs it.
     */
    val shareIcon = @Composable {
        Image(
            painter = painterResource(R.drawable.ic_share),
            contentDescription = stringResource(R.string.share_link),
        )
    }

    val arrowDownIcon = @Composable {
        Image(
            painter = painterResource(R.drawable.ic_arrow_down_toolbar),
            contentDescription = stringResource(R.string.share_link),
        )
    }
}
