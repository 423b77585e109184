/*
 * Draws the quick-login account picker: a scrolling list with a heading, one row per saved account
 * and a final row for adding an account, plus a delete-confirmation dialog and an error dialog.
 * All data arrives in a QuickLoginByAccountScreenState, and every user action leaves through a
 * callback, most of them carrying the account login as the key. QuickLoginByAccountScreen owns the
 * Scaffold, the top bar and the dialogs, and hands the list to QuickLoginByAccountContent. Both
 * share one LazyListState, so the top bar can show its title once the heading has scrolled away.
 * Two helpers pick the error dialog's texts from state.errorType.
 */
package ru.sybetra.smarthome.authorization.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.dialog.RainbowDialog
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.snackbar.RainbowSnackbarHostState
import ru.sybetra.rainbowcompose.components.utils.clipWithBubbleBasedOnPosition
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.QuickLoginByAccountErrorType
import ru.sybetra.smarthome.authorization.components.AccountItem
import ru.sybetra.smarthome.authorization.model.QuickLoginByAccountScreenState
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding

/**
 * Holds no state besides scroll and top-bar behavior. Each dialog stays on screen while its flag
 * in state is true, so the caller must clear the flag in the dismiss and confirm callbacks. A null
 * snackbarHostState means no snackbar host is placed.
 */
@Suppress("LongParameterList")
@Composable
fun QuickLoginByAccountScreen(
    state: QuickLoginByAccountScreenState,
    snackbarHostState: SnackbarHostState?,
    onActivatedAccount: (String) -> Unit,
    onMenuBtnClick: (String) -> Unit,
    onSwipeDelete: (String) -> Unit,
    onAddNewAccount: () -> Unit,
    onGoBack: () -> Unit,
    onDismissDialogForDelete: () -> Unit,
    onDismissErrorDialog: () -> Unit,
    onConfirmButtonAction: () -> Unit,
) {
    // Created here rather than in the content, so the top bar and the list read the same scroll
    // position.
    val listState = rememberLazyListState()

    // derivedStateOf recomposes readers only when the boolean flips, not on every scroll offset
    // change. Item 0 is the heading, so an index of 1 means the heading is fully off screen and
    // the title should appear.
    val showTitleInTopBar by remember {
        derivedStateOf { listState.firstVisibleItemIndex > 0 }
    }

    // The pinned behavior gets list scroll events through the nestedScroll connection set on the
    // Scaffold below.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // While showTitleInTopBar is false, takeIf yields null and orEmpty turns it into an empty
    // title string, so the title text only appears after scrolling.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = R.string.quick_entrance
                    .takeIf { showTitleInTopBar }
                    ?.let { stringResource(it) }
                    .orEmpty(),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior
            )
        },
        snackbarHost = {
            if (snackbarHostState != null) {
                // Placed only when a host state was passed in.
                RainbowSnackbarHostState(snackbarHostState = snackbarHostState)
            }
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { innerPadding ->
        /** Диалог удаления */
        if (state.showDialogForDelete) {
            // Confirm goes to onConfirmButtonAction, while the cancel button and an outside
            // dismissal both go to onDismissDialogForDelete. Neither callback takes an argument,
            // so the account being deleted has to be tracked outside this composable.
            RainbowDialog.RainbowAlertDialog(
                title = stringResource(R.string.delete_account_question),
                text = stringResource(R.string.account_will_be_permanently_deleted),
                confirmButtonAction = onConfirmButtonAction,
                confirmButtonText = stringResource(R.string.delete),
                dismissButtonAction = onDismissDialogForDelete,
                dismissButtonText = stringResource(R.string.cancel),
                onDismissRequest = onDismissDialogForDelete
            )
        }
        /** Диалог ошибки */
        if (state.showErrorDialog) {
            // Has a single button, and both it and dismissal call onDismissErrorDialog. If both
            // flags are true, both dialogs are composed, with the delete dialog first.
            RainbowDialog.RainbowAlertDialog(
                title = getTitleTextForDialog(state),
                text = getSubtitleTextForDialog(state),
                confirmButtonAction = onDismissErrorDialog,
                confirmButtonText = stringResource(R.string.application_sent_close),
                onDismissRequest = onDismissErrorDialog
            )
        }
        // innerPadding carries the Scaffold's bar insets, so the list starts below the top bar.
        QuickLoginByAccountContent(
            state = state,
            values = innerPadding,
            listState = listState,
            onActivatedAccount = onActivatedAccount,
            onMenuBtnClick = onMenuBtnClick,
            onSwipeDelete = onSwipeDelete,
            onAddNewAccount = onAddNewAccount
        )
    }
}

/**
 * Lays out the heading, one AccountItem per account and the add row. Items are keyed by login, and
 * LazyColumn rejects duplicate keys, so logins in state.accounts must be unique.
 */
@Suppress("LongParameterList")
@Composable
private fun QuickLoginByAccountContent(
    state: QuickLoginByAccountScreenState,
    values: PaddingValues,
    listState: LazyListState,
    onActivatedAccount: (String) -> Unit,
    onMenuBtnClick: (String) -> Unit,
    onSwipeDelete: (String) -> Unit,
    onAddNewAccount: () -> Unit,
) {
    // The Scaffold padding and 16.dp start and end padding are passed to withDefaultContentPadding
    // to build the list's content padding.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = values.withDefaultContentPadding(start = 16.dp, end = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Must remain the first item, because showTitleInTopBar treats index 0 as the heading.
        item {
            Text(
                text = stringResource(R.string.choose_account),
                style = RainbowTheme.typography.titleLarge,
                color = RainbowTheme.colors.textPrimary,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 24.dp)
                    .fillMaxWidth()
            )
        }

        // Keying by login lets each row keep its own state when accounts are added or removed.
        // Every callback reports the same login. A null phone number shows as an empty string. The
        // loading flag is on when the login is in state.loadingAccounts.
        itemsIndexed(
            items = state.accounts,
            key = { _, itemAccount -> itemAccount.login }
        ) { index, itemAccount ->

            AccountItem(
                accountName = itemAccount.login,
                login = itemAccount.phoneNumber.orEmpty(),
                swipedAccountLogin = state.swipedAccountLogin,
                isLoadingZoneData = state.loadingAccounts.contains(itemAccount.login),
                modifier = Modifier.clipWithBubbleBasedOnPosition(index, state.accounts.size),
                onFastLoginClick = {
                    onActivatedAccount(itemAccount.login)
                },
                onDeleteClick = {
                    onSwipeDelete(itemAccount.login)
                },
                onEditClick = {
                    onMenuBtnClick(itemAccount.login)
                }
            )
        }

        // The row is given the account count as its index, one past the last account. For example,
        // with 3 accounts the account rows use indices 0 to 2 and this row uses 3, with a size of
        // 3 in every call.
        item {
            RainbowListItem(
                title = stringResource(R.string.add_account),
                modifier = Modifier.clipWithBubbleBasedOnPosition(state.accounts.size, state.accounts.size),
                titleMaxLines = 1,
                onClick = onAddNewAccount,
                trailing = {
                    Icon(painter = painterResource(R.drawable.ic_plus_16), contentDescription = null)
                },
                colors = RainbowListItemDefaults.colors(
                    RainbowTheme.colors.surfaceHigh,
                    RainbowTheme.colors.productAccent,
                    RainbowTheme.colors.productAccent
                )
            )
        }
    }
}

/**
 * Only RemoveUserFailed gets its own title; every other error type falls back to the failed-login
 * title.
 */
@Composable
private fun getTitleTextForDialog(state: QuickLoginByAccountScreenState): String {
    return when (state.errorType) {
        QuickLoginByAccountErrorType.RemoveUserFailed -> stringResource(id = R.string.error_deleting_contract)
        else -> stringResource(id = R.string.failed_to_log_in)
    }
}

/**
 * Has three cases, unlike the title helper's two. InvalidSignature shares the generic title but
 * gets its own description, and any other type gets the generic login-failure text.
 */
@Composable
private fun getSubtitleTextForDialog(state: QuickLoginByAccountScreenState): String {
    return when (state.errorType) {
        QuickLoginByAccountErrorType.RemoveUserFailed -> stringResource(id = R.string.error_occured_try_later)
        QuickLoginByAccountErrorType.InvalidSignature -> stringResource(id = R.string.auth_recalled)
        else -> stringResource(id = R.string.could_not_log_in_description)
    }
}

/**
 * Only the accounts field is set, and the other state fields keep their constructor defaults.
 * Seventeen accounts are enough to scroll the heading away and bring up the top bar title.
 */
@Preview(device = Devices.TABLET)
@Composable
private fun QuickLoginByAccountScreenPreview() {
    val testAccountList = listOf(
        UserModel().apply { login = "Договор 1" },
        UserModel().apply { login = "Договор 2" },
        UserModel().apply { login = "Договор 3" },
        UserModel().apply { login = "Договор 4" },
        UserModel().apply { login = "Договор 5" },
        UserModel().apply { login = "Договор 6" },
        UserModel().apply { login = "Договор 7" },
        UserModel().apply { login = "Договор 8" },
        UserModel().apply { login = "Договор 9" },
        UserModel().apply { login = "Договор 10" },
        UserModel().apply { login = "Договор 11" },
        UserModel().apply { login = "Договор 12" },
        UserModel().apply { login = "Договор 13" },
        UserModel().apply { login = "Договор 14" },
        UserModel().apply { login = "Договор 15" },
        UserModel().apply { login = "Договор 16" },
        UserModel().apply { login = "Договор 17" },
    )
    SmarthomeTheme {
        QuickLoginByAccountScreen(
            state = QuickLoginByAccountScreenState(
                accounts = testAccountList
            ),
            snackbarHostState = SnackbarHostState(),
            onActivatedAccount = {},
            onMenuBtnClick = {},
            onSwipeDelete = {},
            onAddNewAccount = {},
            onGoBack = {},
            onDismissDialogForDelete = {},
            onDismissErrorDialog = {},
            onConfirmButtonAction = {}
        )
    }
}
