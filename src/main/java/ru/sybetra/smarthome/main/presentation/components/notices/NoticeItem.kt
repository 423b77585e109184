/*
 * Maps a domain notice to the banner that draws it, and reports taps and dismissals as
 * NoticeActionUi values through a single onAction callback. The caller gets back the same notice
 * instance it passed in. It decides what a click or dismiss does. Tenant plea notices also resolve
 * their status id to a string resource here.
 */
package ru.sybetra.smarthome.main.presentation.components.notices

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.main.domain.model.Notice
import ru.sybetra.smarthome.main.presentation.components.banners.AddToFavouritesBanner
import ru.sybetra.smarthome.main.presentation.components.banners.ApplicationByAddressBanner
import ru.sybetra.smarthome.main.presentation.components.banners.ConnectSmartiesBanner
import ru.sybetra.smarthome.main.presentation.components.banners.TenantPleaBanner
import ru.sybetra.smarthome.main.presentation.model.NoticeActionUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common.models.TenantPleaStatusUi

@Composable
fun NoticeItem(
    notice: Notice,
    onAction: (NoticeActionUi) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Singleton notices are matched by value; the other kinds are matched with is, and the smart
    // cast gives access to their fields. Only ConnectSmarties and Favourites get an onClose, so
    // only those two can send a Dismiss.
    when (notice) {
        Notice.ConnectSmarties -> ConnectSmartiesBanner(
            onClick = { onAction(NoticeActionUi.Click(notice = notice)) },
            onClose = { onAction(NoticeActionUi.Dismiss(notice = notice)) },
            modifier = modifier,
        )

        Notice.Favourites -> AddToFavouritesBanner(
            onClick = { onAction(NoticeActionUi.Click(notice = notice)) },
            onClose = { onAction(NoticeActionUi.Dismiss(notice = notice)) },
            modifier = modifier,
        )

        is Notice.ApplicationByAddressStatus -> ApplicationByAddressBanner(
            onClick = { onAction(NoticeActionUi.Click(notice = notice)) },
            modifier = modifier,
        )

        is Notice.OurHouse -> {
            // A blank category title falls back to the placeholder string. For example, an empty
            // categoryTitle shows tenant_plea_placeholder instead of an empty line.
            TenantPleaBanner(
                title = notice.tenantPlea.categoryTitle.ifEmpty { stringResource(R.string.tenant_plea_placeholder) },
                subtitle = stringResource(getStatus(notice.tenantPlea.status.id)),
                onClick = { onAction(NoticeActionUi.Click(notice = notice)) },
                modifier = modifier,
            )
        }
    }
}

/**
 * Looks for the first TenantPleaStatusUi entry whose id equals statusId. Any id with no matching
 * entry resolves to UNKNOWN's string instead of failing.
 */
private fun getStatus(statusId: Int) =
    TenantPleaStatusUi.entries.find { it.id == statusId }?.resId ?: TenantPleaStatusUi.UNKNOWN.resId

@Composable
@PreviewLightDark
private fun NoticeItemsPreview() {
    SmarthomeTheme {
        // Only the two singleton notices are previewed, since they need no data to build.
        NoticeItem(
            notice = Notice.ConnectSmarties,
            onAction = {},
        )
        NoticeItem(
            notice = Notice.Favourites,
            onAction = {},
        )
    }
}
