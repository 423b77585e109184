/*
 * Renders the camera-sharing screen from a ShareCamerasState it never changes, and turns every
 * user action into a ShareCamerasIntent sent to onIntent. ShareCamerasScreen wraps each intent in
 * a remembered lambda and passes them to ShareCamerasContent. ShareCamerasContent shows up to
 * three bottom sheets, each present only while its state field is non-null, and then the scaffold
 * with the top bar and the body. LazyListScope extensions build grouped list sections for accounts
 * and added cameras. Only the outer corners of a group are rounded, and a "show more" row is added
 * when the state says items are hidden. Shimmer composables draw loading placeholders, and
 * previews render sample state.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.bottomSheet.RainbowBottomSheet
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.ShareAccessBottomSheetDialog
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerRainbowListItem
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.helpers.formatIsoDateForLocale
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.intent.ShareCamerasIntent
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.AddedCamera
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.MyAccountAccess
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.SharedAccount
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.SharedAccounts
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.state.AddedCamerasState
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.state.RemoveAccountAccessDialogState
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.state.ShareCamerasState
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.ui.AddedCameraItem
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.ui.AddedCameraOptionContent

/**
 * Keeps no state of its own: everything it draws comes from the state argument, and every action
 * goes back out as an intent. Each callback is built inside remember keyed on onIntent, so the
 * same lambda instance survives recompositions and children are not handed a new parameter each
 * time. A new set of lambdas is made only when the caller passes a different onIntent.
 */
@Composable
fun ShareCamerasScreen(
    state: ShareCamerasState,
    onBackClick: () -> Unit,
    accountsWithAccessClick: () -> Unit,
    onIntent: (ShareCamerasIntent) -> Unit,
) {
    // Opens the share-access sheet indirectly: the intent is sent, and the sheet appears only once
    // the state's shareAccountDialog becomes non-null.
    val onShareCamerasAccessClick = remember(onIntent) {
        { onIntent(ShareCamerasIntent.ShowShareAccountDialog) }
    }

    val onShowMoreSharedAccountsClick = remember(onIntent) {
        { onIntent(ShareCamerasIntent.OnShowMoreClick) }
    }

    val onShowMoreAddedCamerasClick = remember(onIntent) {
        { onIntent(ShareCamerasIntent.OnShowMoreAddedCamerasClick) }
    }

    val onDismissRequestRemoveAccountAccessDialog = remember(onIntent) {
        { onIntent(ShareCamerasIntent.DismissRemoveAccountAccessDialog) }
    }

    val onDismissRequestAddedCamerasDialog = remember(onIntent) {
        { onIntent(ShareCamerasIntent.DismissAddedCameraOptionsDialog) }
    }

    val onRemoveAccountAccessClick = remember(onIntent) {
        { onIntent(ShareCamerasIntent.RemoveSelectedAccount) }
    }

    // Takes the account as a parameter, so one remembered lambda serves every row; each row binds
    // its own account later.
    val onSharedAccountClick = remember(onIntent) {
        { account: SharedAccount -> onIntent(ShareCamerasIntent.OnSharedAccountClick(account)) }
    }

    val onAddedCameraClick = remember(onIntent) {
        { camera: AddedCamera -> onIntent(ShareCamerasIntent.OnAddedCameraClick(camera)) }
    }

    val onDismissRequestShareAccountDialog = remember(onIntent) {
        { onIntent(ShareCamerasIntent.DismissRequestShareAccountDialog) }
    }

    val onUpdateBtnClick = remember(onIntent) {
        { onIntent(ShareCamerasIntent.RetryRequest) }
    }

    val onRefresh = remember(onIntent) {
        { onIntent(ShareCamerasIntent.Refresh) }
    }

    // The four per-camera actions also take the camera as a parameter; the options sheet binds
    // them to the camera it is showing.
    val onChangeTariffClick = remember(onIntent) {
        { addedCamera: AddedCamera ->
            onIntent(ShareCamerasIntent.ChangeTariff(addedCamera))
        }
    }

    val onChangeWifiNetworkClick = remember(onIntent) {
        { addedCamera: AddedCamera ->
            onIntent(ShareCamerasIntent.ChangeWifiNetwork(addedCamera))
        }
    }

    val onChangeTimeZoneClick = remember(onIntent) {
        { addedCamera: AddedCamera ->
            onIntent(ShareCamerasIntent.ChangeTimeZone(addedCamera))
        }
    }

    val onRemoveAddedCameraClick = remember(onIntent) {
        { addedCamera: AddedCamera ->
            onIntent(ShareCamerasIntent.RemoveAddedCamera(addedCamera))
        }
    }

    // onBackClick and accountsWithAccessClick are passed through as they are, because they are
    // plain navigation callbacks rather than intents.
    ShareCamerasContent(
        state = state,
        onBackClick = onBackClick,
        accountsWithAccessClick = accountsWithAccessClick,
        onShareCamerasAccessClick = onShareCamerasAccessClick,
        onUpdateBtnClick = onUpdateBtnClick,
        onRefresh = onRefresh,
        onDismissRequestRemoveAccountAccessDialog = onDismissRequestRemoveAccountAccessDialog,
        onDismissRequestAddedCamerasDialog = onDismissRequestAddedCamerasDialog,
        onRemoveAccountAccessClick = onRemoveAccountAccessClick,
        onSharedAccountClick = onSharedAccountClick,
        onAddedCameraClick = onAddedCameraClick,
        onShowMoreSharedAccountsClick = onShowMoreSharedAccountsClick,
        onShowMoreAddedCamerasClick = onShowMoreAddedCamerasClick,
        onDismissRequestShareAccountDialog = onDismissRequestShareAccountDialog,
        onChangeTariffClick = onChangeTariffClick,
        onChangeWifiNetworkClick = onChangeWifiNetworkClick,
        onChangeTimeZoneClick = onChangeTimeZoneClick,
        onRemoveAddedCameraClick = onRemoveAddedCameraClick,
    )
}

/**
 * Takes ready-made callbacks instead of onIntent, so previews can drive it with no-op lambdas and
 * no intent handling.
 */
@Composable
internal fun ShareCamerasContent(
    state: ShareCamerasState,
    onBackClick: () -> Unit,
    accountsWithAccessClick: () -> Unit,
    onShareCamerasAccessClick: () -> Unit,
    onShowMoreSharedAccountsClick: () -> Unit,
    onShowMoreAddedCamerasClick: () -> Unit,
    onDismissRequestRemoveAccountAccessDialog: () -> Unit,
    onDismissRequestAddedCamerasDialog: () -> Unit,
    onRemoveAccountAccessClick: () -> Unit,
    onSharedAccountClick: (SharedAccount) -> Unit,
    onAddedCameraClick: (AddedCamera) -> Unit,
    onDismissRequestShareAccountDialog: () -> Unit,
    onUpdateBtnClick: () -> Unit,
    onRefresh: () -> Unit,
    onChangeTariffClick: (AddedCamera) -> Unit,
    onChangeWifiNetworkClick: (AddedCamera) -> Unit,
    onChangeTimeZoneClick: (AddedCamera) -> Unit,
    onRemoveAddedCameraClick: (AddedCamera) -> Unit,
) {
    // Each dialog field is nullable: null means the sheet is hidden, non-null means it is shown
    // with that content.
    val removeAccountAccessDialog = state.removeAccountAccessDialog
    val addedCamerasOptionsDialog = state.addedCameraOptionsDialog
    val shareAccountDialogUrlState = state.shareAccountDialog

    // Read here because formatIsoDateForLocale takes a Context argument for its locale-aware
    // formatting.
    val context = LocalContext.current

    // Sheet for removing an account's access, titled with the account name and described with
    // connected_with filled in with the formatted date. Dismissing only sends an intent, so the
    // sheet stays until the state clears removeAccountAccessDialog.
    removeAccountAccessDialog?.let { removeAccountAccessDialogState ->
        RainbowBottomSheet(
            onDismissRequest = onDismissRequestRemoveAccountAccessDialog,
            title = removeAccountAccessDialogState.sharedAccount.name,
            subtitle = stringResource(
                id = R.string.connected_with,
                formatIsoDateForLocale(context, removeAccountAccessDialogState.sharedAccount.date)
            )
        ) {
            // Red delete row. RemoveSelectedAccount carries no argument, so the only thing naming
            // the account here is the sheet's own state.
            RainbowListItem(
                title = stringResource(id = R.string.delete),
                colors = RainbowListItemDefaults.colors(
                    headlineColor = RainbowTheme.colors.red,
                    trailingColor = RainbowTheme.colors.red,
                ),
                onClick = onRemoveAccountAccessClick,
                trailing = {
                    Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                },
            )
        }
    }

    // Options sheet for one added camera. The description depends on isWifiConnected: true selects
    // added_by_wifi, false selects added_by_mac.
    addedCamerasOptionsDialog?.let { addedCamerasOptionsDialogState ->
        val addedCamera = addedCamerasOptionsDialogState.addedCamera

        RainbowBottomSheet(
            onDismissRequest = onDismissRequestAddedCamerasDialog,
            title = addedCamera.number,
            subtitle = stringResource(
                id = if (addedCamera.isWifiConnected) R.string.added_by_wifi else R.string.added_by_mac
            )
        ) {

            // Keyed on both the callback and addedCamera, so that when the sheet switches to
            // another camera the lambda binds the new one. Keying on the callback alone would keep
            // the first camera captured in the old lambda.
            val onChangeTariffClickRemember = remember(onChangeTariffClick, addedCamera) {
                { onChangeTariffClick(addedCamera) }
            }

            val onChangeWifiNetworkClickRemember = remember(onChangeWifiNetworkClick, addedCamera) {
                { onChangeWifiNetworkClick(addedCamera) }
            }

            val onChangeTimeZoneClickRemember = remember(onChangeTimeZoneClick, addedCamera) {
                { onChangeTimeZoneClick(addedCamera) }
            }

            val onRemoveAddedCameraClickRemember = remember(onRemoveAddedCameraClick, addedCamera) {
                { onRemoveAddedCameraClick(addedCamera) }
            }

            AddedCameraOptionContent(
                addedCamera = addedCamera,
                onChangeTariffClick = onChangeTariffClickRemember,
                onChangeWifiNetworkClick = onChangeWifiNetworkClickRemember,
                onChangeTimeZoneClick = onChangeTimeZoneClickRemember,
                onRemoveClick = onRemoveAddedCameraClickRemember,
            )
        }
    }

    // The share sheet gets the url state as it is and reports dismissal through the intent lambda,
    // so it closes only when shareAccountDialog goes back to null.
    if (shareAccountDialogUrlState != null) {
        ShareAccessBottomSheetDialog(
            state = shareAccountDialogUrlState,
            onDismissRequest = onDismissRequestShareAccountDialog
        )
    }

    // The scaffold, and with it every shimmer placeholder in the body, is composed inside
    // ShimmerProvider.
    ShimmerProvider {
        // The scaffold's content lambda receives padding values as it, and these are forwarded to
        // the body so the content is laid out clear of the top bar.
        Scaffold(
            topBar = { ShareCamerasAppBarContent(onBackClick) },
            containerColor = RainbowTheme.colors.bgSecondary,
            content = {
                ShareCamerasPageContent(
                    innerPaddingValues = it,
                    onUpdateBtnClick = onUpdateBtnClick,
                    state = state,
                    accountsWithAccessClick = accountsWithAccessClick,
                    onShareCamerasAccessClick = onShareCamerasAccessClick,
                    onRefresh = onRefresh,
                    onSharedAccountClick = onSharedAccountClick,
                    onShowMoreSharedAccountsClick = onShowMoreSharedAccountsClick,
                    onShowMoreAddedCamerasClick = onShowMoreAddedCamerasClick,
                    onAddedCameraClick = onAddedCameraClick,
                )
            }
        )
    }
}

/**
 * Adds to the lazy list a header, a tip line, one row per visible shared account, an optional
 * show-more row and a closing divider, in that order. Rows are keyed by userId, so a row keeps its
 * identity when the visible list grows after "show more". userIds must be unique within the list,
 * because lazy lists reject duplicate keys.
 */
internal fun LazyListScope.accountsAvailableToYouItem(
    sharedAccounts: SharedAccounts,
    onSharedAccountClick: (SharedAccount) -> Unit,
    onShowMoreSharedAccountsClick: () -> Unit,
) {
    item {
        rainbowHeaderLarge(stringResource(R.string.accounts_available_to_you))
    }

    item {
        rainbowDescriptionStroke(stringResource(R.string.accounts_available_to_you_tip))
    }

    // Every row reports the same null content type, so all of them share one reuse pool.
    itemsIndexed(
        items = sharedAccounts.visibleSharedAccounts,
        key = { _, account -> account.userId },
        contentType = { _, _ -> null },
    ) { account, sharedAccount ->
        val context = LocalContext.current

        // The lambda's first parameter, named account, is the row index. Example with three
        // visible accounts and isShowMoreItems false: index 0 gets 16dp top corners, and index 2
        // gets 16dp bottom corners and no divider. With isShowMoreItems true, index 2 keeps square
        // bottom corners and a divider, because the show-more row closes the group. A single
        // account is both first and last, so all four corners are rounded.
        val isFirst = account == 0
        val isLast = account == sharedAccounts.visibleSharedAccounts.lastIndex &&
            sharedAccounts.isShowMoreItems.not()

        // Only the first and the last row of the group get rounded corners
        val topCornersDp = if (isFirst) 16.dp else 0.dp

        // Square bottom corners (0dp) on every row except the true last one keep the rows visually
        // joined into one card.
        val bottomCornersDp = if (isLast) 16.dp else 0.dp

        // Padding comes before clip in the modifier chain, so the rounded shape is cut inside the
        // 16dp horizontal inset rather than at the screen edge. The click lambda is remembered per
        // account, so each row keeps a stable callback. The divider is hidden only on the row that
        // closes the group.
        RainbowListItem(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = topCornersDp,
                        topEnd = topCornersDp,
                        bottomStart = bottomCornersDp,
                        bottomEnd = bottomCornersDp
                    )
                ),
            title = sharedAccount.name,
            subtitle = stringResource(
                id = R.string.connected_with,
                formatIsoDateForLocale(context, sharedAccount.date)
            ),
            colors = RainbowListItemDefaults.colors(
                headlineColor = RainbowTheme.colors.textPrimary
            ),
            trailing = {
                Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            },
            onClick = remember(onSharedAccountClick, sharedAccount) {
                { onSharedAccountClick(sharedAccount) }
            },
        )
    }

    // Shown only when some accounts are hidden. Its top corners are square so it joins the last
    // account row, its bottom corners round the group off, and the text is show_more filled in
    // with countNotVisibleAccounts.
    if (sharedAccounts.isShowMoreItems) {
        item {
            RainbowListItem(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomStart = 20.dp,
                            bottomEnd = 20.dp
                        )
                    ),
                title = stringResource(
                    R.string.show_more,
                    sharedAccounts.countNotVisibleAccounts
                ),
                colors = RainbowListItemDefaults.colors(
                    headlineColor = RainbowTheme.colors.productAccent,
                    trailingColor = RainbowTheme.colors.productAccent
                ),
                trailing = {
                    Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null)
                },
                onClick = onShowMoreSharedAccountsClick,
            )
        }
    }

    // This divider is always emitted, whether or not there are accounts, and separates the section
    // from what follows.
    item {
        rainbowDivider()
    }
}

/**
 * Loading form of the accounts section: the same header, followed by a single item holding the
 * placeholder block. Unlike the loaded form, it has no tip line and no closing divider.
 */
internal fun LazyListScope.accountsAvailableToYouItemShimmer() {
    item {
        rainbowHeaderLarge(stringResource(R.string.accounts_available_to_you))
    }

    item {
        AccountsAvailableToYouItemShimmer()
    }
}

/**
 * Same layout as the accounts section, but rows have no key, so a row's identity follows its
 * position in visibleAddedCameras. Inserting or reordering cameras therefore moves state between
 * rows. This section ends without a divider.
 */
internal fun LazyListScope.addedCamerasItems(
    addedCamerasState: AddedCamerasState,
    onShowMoreAddedCamerasClick: () -> Unit,
    onItemClick: (AddedCamera) -> Unit,
) {
    item {
        rainbowHeaderLarge(stringResource(R.string.added_cameras))
    }

    item {
        rainbowDescriptionStroke(stringResource(R.string.added_cameras_camera_tip))
    }

    // The index parameter is named account here too. It drives only the corner and divider choices
    // below.
    itemsIndexed(
        items = addedCamerasState.visibleAddedCameras,
        contentType = { _, _ -> null },
    ) { account, addedCamera ->
        val isFirst = account == 0
        // Uses the same rule as the accounts rows: the last camera closes the group only when no
        // show-more row follows it.
        val isLast = account == addedCamerasState.visibleAddedCameras.lastIndex &&
            addedCamerasState.isShowMoreItems.not()

        // Only the first and the last row of the group get rounded corners
        val topCornersDp = if (isFirst) 16.dp else 0.dp

        val bottomCornersDp = if (isLast) 16.dp else 0.dp

        // AddedCameraItem receives the clipped, padded modifier, so its corners match its place in
        // the group. Its click lambda is remembered per camera.
        AddedCameraItem(
            addedCamera = addedCamera,
            enabled = true,
            onClick = remember(onItemClick, addedCamera) {
                { onItemClick(addedCamera) }
            },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = topCornersDp,
                        topEnd = topCornersDp,
                        bottomStart = bottomCornersDp,
                        bottomEnd = bottomCornersDp
                    )
                ),
        )
    }

    // Shown only when isShowMoreItems is true. The number in the text comes from
    // countNotVisibleAddedCameras, and the row's shape matches the accounts show-more row.
    if (addedCamerasState.isShowMoreItems) {
        item {
            RainbowListItem(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomStart = 20.dp,
                            bottomEnd = 20.dp
                        )
                    ),
                title = stringResource(
                    R.string.show_more,
                    addedCamerasState.countNotVisibleAddedCameras
                ),
                colors = RainbowListItemDefaults.colors(
                    trailingColor = RainbowTheme.colors.productAccent,
                    headlineColor = RainbowTheme.colors.productAccent
                ),
                trailing = {
                    Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null)
                },
                onClick = onShowMoreAddedCamerasClick,
            )
        }
    }
}

/**
 * Placeholder block of two shimmer rows, stacked at the top start of a padded column.
 */
@Preview(showBackground = true)
@Composable
internal fun MyAccountAccessItemShimmer(
    modifier: Modifier = Modifier,
) {
    // The clip is applied to the whole column, so only the block's outer corners are rounded and
    // the rows between stay square-edged.
    val radius = 20.dp

    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(size = radius)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonShimmerShareItem()

        CommonShimmerShareItem()
    }
}

/**
 * Loading block used by accountsAvailableToYouItemShimmer. It has the same padded, 20dp-rounded
 * column as the two-row block, but with four rows.
 */
@Preview(showBackground = true)
@Composable
private fun AccountsAvailableToYouItemShimmer(
    modifier: Modifier = Modifier,
) {
    val radius = 20.dp

    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(size = radius)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each row is an identical placeholder with no parameters, so the block's height is four
        // times the row height.
        CommonShimmerShareItem()
        CommonShimmerShareItem()
        CommonShimmerShareItem()
        CommonShimmerShareItem()
    }
}

/**
 * One placeholder row, 72dp high with a 220dp title bar. It carries the same trailing right arrow
 * as a loaded account row.
 */
@Composable
private fun CommonShimmerShareItem(
    modifier: Modifier = Modifier,
) {
    ShimmerRainbowListItem(
        headlineWidth = 220.dp,
        modifier = modifier,
        trailingContent = {
            Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        },
    )
}

/**
 * Draws the two-row placeholder block inside SmarthomeTheme.
 */
@Preview(showBackground = true)
@Composable
private fun MyAccountAccessItemShimmerPreview() {
    SmarthomeTheme {
        MyAccountAccessItemShimmer()
    }
}

/**
 * Draws the four-row placeholder block inside SmarthomeTheme.
 */
@Preview(showBackground = true)
@Composable
private fun AccountsAvailableToYouItemShimmerPreview() {
    SmarthomeTheme {
        AccountsAvailableToYouItemShimmer()
    }
}

/**
 * Renders the full content with sample state. The removal sheet is open because
 * removeAccountAccessDialog is non-null, while the share and camera-options sheets are closed.
 * There are seven cameras with show-more off, sharedAccounts is null, and every callback is a
 * no-op.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun ShareCamerasContentPreview() {
    SmarthomeTheme {
        ShareCamerasContent(
            state = ShareCamerasState(
                isLoadingMyAccountAccess = false,
                isLoadingAccountsAvailableToYou = false,
                accountName = "58954",
                availableCameras = 7,
                countAccountWithAccess = 0,
                hasAccountWithAccess = false,
                addedCamerasState = AddedCamerasState(
                    visibleAddedCameras = listOf(
                        AddedCamera(
                            number = "55555",
                            name = "55555",
                            isWifiConnected = true,
                            isQrCodeSupport = true,
                            isWifiSupport = true,
                        ),
                    ),
                    isShowMoreItems = false,
                    hasAddedCameras = true,
                    countNotVisibleAddedCameras = 0,
                ),
                removeAccountAccessDialog = RemoveAccountAccessDialogState(
                    sharedAccount = SharedAccount(
                        userId = 58954,
                        name = "58954",
                        date = "27.01.2025",
                    )
                ),
                shareAccountDialog = null,
                addedCameraOptionsDialog = null,
            ),
            onBackClick = {},
            accountsWithAccessClick = {},
            onShareCamerasAccessClick = {},
            onShowMoreSharedAccountsClick = {},
            onShowMoreAddedCamerasClick = {},
            onDismissRequestRemoveAccountAccessDialog = {},
            onDismissRequestAddedCamerasDialog = {},
            onRemoveAccountAccessClick = {},
            onSharedAccountClick = {},
            onAddedCameraClick = {},
            onDismissRequestShareAccountDialog = {},
            onUpdateBtnClick = {},
            onRefresh = {},
            onChangeTariffClick = {},
            onChangeWifiNetworkClick = {},
            onChangeTimeZoneClick = {},
            onRemoveAddedCameraClick = {},
        )
    }
}
