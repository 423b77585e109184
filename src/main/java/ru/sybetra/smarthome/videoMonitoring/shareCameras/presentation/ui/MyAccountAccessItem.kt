/*
 * Renders the "my account" block of the camera-sharing screen as a header, a rounded card of list
 * rows and an explanatory footer. The composable is stateless: the caller passes the account name,
 * counts and a visibility flag, and gets taps back through the two lambdas. One flag,
 * showAccountsWithAccess, both adds the accounts-with-access row and turns on the arrow of the
 * account row. A private preview renders the block in light and dark themes and on several screen
 * sizes.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.footer.RainbowFooter
import ru.sybetra.rainbowcompose.components.footer.RainbowFooterWidth
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.header.RainbowHeaderWidth
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * Nothing is remembered here, so every change of these arguments comes from the caller and causes
 * a recomposition with the new values.
 */
@Composable
fun MyAccountAccessItem(
    accountName: String,
    cameraCount: Int,
    showAccountsWithAccess: Boolean,
    countAccountWithAccess: Int,
    accountsWithAccessClick: () -> Unit,
    onShareCamerasAccessClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        RainbowHeader(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.my_account_title),
            width = RainbowHeaderWidth.INSET
        )

        // Padding is applied before clip, so the 20dp rounded outline wraps the rows inside a 16dp
        // inset from each side, and all rows share one card shape.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(20.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RainbowListItem(
                title = accountName,
                modifier = Modifier.fillMaxWidth(),
                // No camera count subtitle when there are no cameras
                subtitle = cameraCount.takeIf { it != 0 }?.let {
                    // The plural form is chosen by the quantity and the same count fills the
                    // placeholder, so 5 selects the form for 5 and shows "5"; a zero count skips
                    // this and leaves the subtitle empty.
                    pluralStringResource(R.plurals.camera_count, cameraCount, cameraCount)
                } ?: "",
                trailing = if (showAccountsWithAccess) { { Icon(painter = painterResource(R.drawable.ic_m_outline_chevron_right), contentDescription = null) } } else null
            )

            // When the flag is false this row is absent and the account row loses its arrow,
            // leaving only the account and share rows in the card.
            if (showAccountsWithAccess) {
                RainbowListItem(
                    title = stringResource(R.string.accounts_with_access),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = accountsWithAccessClick,
                    trailing = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The number is printed as is, with no plural text, so 0 shows "0".
                            Text(
                                text = countAccountWithAccess.toString(),
                                style = RainbowTheme.typography.bodyLarge
                            )
                            // The chevron has no content description, so accessibility services
                            // skip it and read only the title and count.
                            Icon(painter = painterResource(R.drawable.ic_m_outline_chevron_right), contentDescription = null)
                        }
                    },
                )
            }

            // The share row is always present and uses the product accent colour for its icon,
            // title and trailing content to set it apart as the action.
            RainbowListItem(
                title = stringResource(R.string.share_access),
                modifier = Modifier.fillMaxWidth(),
                onClick = onShareCamerasAccessClick,
                leading = {
                    Icon(
                        painter = painterResource(R.drawable.ic_m_outline_exclamation_mark_circled),
                        contentDescription = null,
                        tint = RainbowTheme.colors.productAccent
                    )
                },
                colors = RainbowListItemDefaults.colors(
                    headlineColor = RainbowTheme.colors.productAccent,
                    trailingColor = RainbowTheme.colors.productAccent
                )
            )

        }

        // The footer sits outside the clipped column, so it is drawn below the card rather than
        // inside its rounded outline.
        RainbowFooter(
            text = stringResource(R.string.my_account_access_share_info),
            width = RainbowFooterWidth.INSET,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@PreviewLightDark
@PreviewScreenSizes
@Composable
private fun MyAccountAccessItemPreview() {
    SmarthomeTheme {
        // The preview passes showAccountsWithAccess = true, so it shows all three rows.
        MyAccountAccessItem(
            accountName = "My account name",
            cameraCount = 5,
            showAccountsWithAccess = true,
            countAccountWithAccess = 2,
            onShareCamerasAccessClick = {},
            accountsWithAccessClick = {}
        )
    }
}
