/*
 * Shows the accounts that hold shared access, taken from a UiState, and lets the user pick one to
 * remove through a bottom sheet. The screen only renders state and forwards events. Row taps and
 * the "show more" row go to ParentAccountsViewModel through selectItem and setExpanded, while
 * going back, sharing and deletion go to the caller's lambdas. When the state holds a selected
 * item, DeleteItemBottomSheet opens; confirming calls onDeleteItemClick with that account's userId
 * and then clears the selection, which closes the sheet. Each emission of the error flow shows one
 * toast.
 */
package ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.components.AccountAccessItem
import ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.components.AccountDeleteDialog
import ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.model.UiState
import ru.sybetra.smarthome.access.cameras.ucamsSharing.viewModels.ParentAccountsViewModel
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.ucamsmodule.Models.ShareModel
import kotlinx.coroutines.flow.emptyFlow

/**
 * Apart from the toast collector, everything drawn comes from state: the list, whether it is
 * trimmed and which item is selected. A change made in the view model therefore reaches this
 * screen only as a new UiState.
 */
@Composable
fun AccountsWithAccessScreen(
    state: UiState,
    isShowShareButton: Boolean,
    viewModel: ParentAccountsViewModel,
    parentAccountErrorResponse: Flow<Unit>,
    onGoBack: () -> Unit,
    onShareClick: () -> Unit,
    onDeleteItemClick: (Int) -> Unit
) {
    val accounts = state.data
    val selectedItem = state.selectedItem
    val expanded = state.expanded
    val context = LocalContext.current

    // Keyed on the flow, so collection restarts only when a different flow instance is passed in.
    // Each Unit emitted produces one toast, and the collector is cancelled when the screen leaves
    // composition.
    LaunchedEffect(parentAccountErrorResponse) {
        parentAccountErrorResponse.collect {
            UtilsUI.coolToast(context.getString(R.string.error_loading_data))
        }
    }

    Scaffold(
        topBar = {
            RainbowAppBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.accounts_with_access),
                onBackClick = onGoBack
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { scaffoldPadding ->
        if (!state.isLoading) {
            // Once loading has finished with no accounts, the screen closes itself. The Unit key
            // runs onGoBack once while this branch stays composed, not on every recomposition.
            if (state.data.isEmpty()) {
                LaunchedEffect(Unit) {
                    onGoBack()
                }
            } else {
                // Only the first five accounts are shown until the list is expanded
                val accountList = if (!expanded) accounts.take(5) else accounts

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(scaffoldPadding)
                        .padding(16.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    Text(
                        text = stringResource(R.string.account_with_access_via_link_description),
                        modifier = Modifier.padding(start = 16.dp, bottom = 12.dp),
                        color = RainbowTheme.colors.textSecondary,
                        style = RainbowTheme.typography.labelLarge
                    )

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(16.dp))
                    ) {
                        // The share row sits first inside the same rounded container as the
                        // accounts, so it shares the clipped corners.
                        if (isShowShareButton) {
                            ShareItem(onShareClick = onShareClick)
                        }

                        accountList.forEachIndexed { index, item ->
                            val mask = stringResource(R.string.connection_date)

                            AccountAccessItem(
                                modifier = Modifier.fillMaxWidth(),
                                onItemClick = { viewModel.selectItem(item) },
                                title = item.username.toString(),
                                description = mask + convertDate(item)
                            )
                        }

                        // With 8 accounts and expanded false, five rows are listed and this row
                        // reports 3 hidden. After setExpanded(true) all 8 rows show and this row
                        // disappears. With 5 or fewer accounts it never appears.
                        if (!expanded && accounts.size > 5) {
                            ShowMoreItem(
                                hiddenItemsCount = accounts.size - 5,
                                onClick = {
                                    viewModel.setExpanded(true)
                                }
                            )
                        }
                    }

                    Text(
                        text = stringResource(R.string.account_with_access_description),
                        modifier = Modifier.padding(start = 16.dp, top = 6.dp),
                        color = RainbowTheme.colors.textSecondary,
                        style = RainbowTheme.typography.bodySmall
                    )
                }
            }
        }

        // This sits outside the loading check, so the sheet can still show while loading if a
        // selection remains.
        selectedItem?.let {
            DeleteItemBottomSheet(
                item = it,
                onDeleteItem = {
                    onDeleteItemClick(it.userId)
                    viewModel.selectItem(null)
                },
                onDismiss = {
                    viewModel.selectItem(null)
                }
            )
        }
    }
}

/**
 * Accent-coloured row with a chevron; its divider separates it from the account rows that follow.
 */
@Composable
fun ShareItem(
    onShareClick: () -> Unit
) {
    RainbowListItem(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(R.string.share_link),
        colors = RainbowListItemDefaults.colors(headlineColor = RainbowTheme.colors.productAccent),
        trailing = {
            Icon(
                painter = painterResource(R.drawable.chevron_right16),
                contentDescription = null,
                tint = RainbowTheme.colors.productAccent
            )
        },
        divider = true,
        onClick = onShareClick
    )
}

/**
 * hiddenItemsCount is passed as the format argument of the show_more string. The row has no
 * divider because it is the last row in the container.
 */
@Composable
fun ShowMoreItem(
    hiddenItemsCount: Int,
    onClick: () -> Unit
) {
    RainbowListItem(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(R.string.show_more, hiddenItemsCount),
        colors = RainbowListItemDefaults.colors(headlineColor = RainbowTheme.colors.productAccent),
        trailing = {
            Icon(
                painter = painterResource(R.drawable.chevron_right16),
                contentDescription = null,
                tint = RainbowTheme.colors.productAccent
            )
        },
        divider = false,
        onClick = onClick
    )
}

@Composable
private fun DeleteItemBottomSheet(
    item: ShareModel,
    onDeleteItem: () -> Unit,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded opens the sheet straight to full height, with no half-height stop.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = bottomSheetState,
        containerColor = RainbowTheme.colors.surface
    ) {
        val mask = stringResource(R.string.connection_date)

        AccountDeleteDialog(
            title = item.username.toString(),
            description = mask + convertDate(item),
            onDeleteItem = onDeleteItem
        )
    }
}

/**
 * Formats the share's stored ISO date through Utils.ISOtoDateTime, passing false as the second
 * argument. The !! requires a non-null result.
 */
private fun convertDate(item: ShareModel): String {
    return Utils.ISOtoDateTime(item.date, false)!!
}

@Composable
@Preview
fun AccountsWithAccessPreview() {
    // One account with loading set to false makes the preview render the list branch instead of
    // calling onGoBack.
    val list = listOf(
        ShareModel(
            "13.12.2025",
            12312,
            "Это я список"
        )
    )

    val state = UiState(
        isLoading = false,
        data = list
    )

    SmarthomeTheme {
        // emptyFlow never emits, so the error collector stays idle and no toast appears in the
        // preview.
        AccountsWithAccessScreen(
            state = state,
            viewModel = ParentAccountsViewModel(),
            onGoBack = {},
            isShowShareButton = false,
            parentAccountErrorResponse = emptyFlow(),
            onShareClick = {},
            onDeleteItemClick = {}
        )
    }
}
