/*
 * Renders a Compose screen where the user reviews a list of agreements, ticks them, and then
 * either continues or logs out. UserAgreementsScreen holds no state of its own: it reads
 * everything from UserAgreementsScreenState and the loadingLoggedOut flag, and reports each user
 * action through callbacks, so the caller applies every change. Inside a Scaffold it shows one of
 * three bodies: placeholder shimmers while loading, an error page with retry and logout, or the
 * checkable list. The logout dialog follows state.showLogoutDialog, which BottomBar asks to set to
 * true and the dialog's dismiss asks to set back to false, both through onShowLogoutDialogChange.
 */
package ru.sybetra.smarthome.userAgreements.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.button.RainbowOutlinedButton
import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.components.progress.RainbowCircularProgressIndicator
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.shakeable
import ru.sybetra.smarthome.compose.animations.ShakeController
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.userAgreements.presentation.components.UserAgreementItem
import ru.sybetra.smarthome.userAgreements.presentation.model.UserAgreementsScreenState

/**
 * The body checks isLoading before isError, so when both are true the shimmers show. The bottom
 * bar depends only on isError, so it stays visible while loading. Logout from the error page calls
 * onLogoutConfirm directly, while logout from the bottom bar first opens the confirmation dialog.
 */
@Composable
fun UserAgreementsScreen(
    modifier: Modifier = Modifier,
    loadingLoggedOut: Boolean,
    shakeControllers: ShakeController,
    state: UserAgreementsScreenState,
    snackbarHostState: SnackbarHostState,
    onNextButtonClick: () -> Unit,
    onCheckedChange: (id: Int, isChecked: Boolean) -> Unit,
    onShowLogoutDialogChange: (showDialog: Boolean) -> Unit,
    onLogoutConfirm: () -> Unit,
    onUpdateLoadUserAgreements: () -> Unit,
) {
    // The same behavior instance goes to both the Scaffold's nestedScroll and the app bar, so
    // scrolling in the list reaches the bar.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                RainbowAppBar(
                    title = stringResource(R.string.agreements_title),
                    scrollBehavior = scrollBehavior,
                )
            }
        },
        bottomBar = {
            if (!state.isError) {
                // The bar is left out on the error page, where that page's own buttons take over
                // retry and logout.
                BottomBar(
                    onShowLogoutDialogChange = onShowLogoutDialogChange,
                    onNextButtonClick = onNextButtonClick,
                )
            }
        },
        snackbarHost = {
            SnackbarHost(
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxWidth(),
                hostState = snackbarHostState,
            )
        },
        containerColor = RainbowTheme.colors.transparent,
    ) { paddingValue ->
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(RainbowTheme.colors.bgSecondary)
                    .padding(top = paddingValue.calculateTopPadding()),
        ) {
            // This spinner is independent of the state branches below. Box draws later children on
            // top, so the body is painted over it where the two overlap.
            if (loadingLoggedOut) {
                RainbowCircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                )
            }

            // The shimmers get a plain Modifier, so their bars have no extra sizing beyond their
            // defaults.
            if (state.isLoading) {
                AgreementListShimmers(modifier = Modifier)
            } else if (state.isError) {
                // Retry calls onUpdateLoadUserAgreements. The caller must reset isError through
                // state for the list to reappear.
                StatusPageContent.Basic(
                    modifier = Modifier.fillMaxSize(),
                    title = stringResource(R.string.page_temporarily_unavailable),
                    text = stringResource(R.string.try_again_later),
                    button = {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            RainbowFilledButton(
                                text = stringResource(R.string.update),
                                onClick = { onUpdateLoadUserAgreements() },
                                modifier = Modifier.padding(bottom = 16.dp),
                            )
                            RainbowTextButton(
                                text = stringResource(R.string.logout_button),
                                onClick = { onLogoutConfirm() },
                                modifier = Modifier.padding(horizontal = 16.dp),
                            )
                        }
                    },
                )
            } else {
                // Only the top Scaffold padding is applied to the Box, so the bottom inset is
                // added here as list padding instead. For example, a bottom padding of 100.dp
                // gives 152.dp of space below the last item, so that item can scroll clear of the
                // bottom bar.
                LazyColumn(
                    modifier = Modifier
                        .shakeable(shakeControllers)
                        .fillMaxSize(),
                    contentPadding =
                        PaddingValues(
                            top = 16.dp,
                            bottom = paddingValue.calculateBottomPadding() + 52.dp,
                        ),
                ) {
                    // No key is given, so items are tracked by position. An agreement id missing
                    // from checkedStates is shown as unchecked.
                    itemsIndexed(state.agreements) { index, agreement ->
                        val isChecked = state.checkedStates[agreement.id] ?: false

                        UserAgreementItem(
                            modifier = Modifier.fillMaxWidth(),
                            agreement = agreement,
                            checked = isChecked,
                            onCheckedChange = { isChecked ->
                                onCheckedChange(agreement.id, isChecked)
                            },
                            showDivider = index != state.agreements.lastIndex,
                        )
                    }
                }
            }

            // The dialog depends only on showLogoutDialog, so it can appear over any of the three
            // bodies.
            if (state.showLogoutDialog) {
                LogoutDialog(
                    onDismissRequest = { onShowLogoutDialogChange(false) },
                    onConfirm = { onLogoutConfirm() },
                )
            }
        }
    }
}

/**
 * Draws itemCount static placeholder rows, each with a grey bar at 70% width and one at 40%. The
 * caller's modifier goes into every bar, not into the Column, because it is folded into
 * shimmerItemModifier.
 */
@Composable
fun AgreementListShimmers(
    modifier: Modifier = Modifier,
    itemCount: Int = 6,
) {
    Column {
        repeat(itemCount) {
            // The order of this chain matters. Padding comes before clip and background, so the
            // grey fill sits inside the 16.dp start inset. Clip comes before background, so the
            // fill gets rounded corners. The width fraction is applied ahead of this chain, so it
            // is measured from the full width, padding included.
            val shimmerItemModifier =
                modifier
                    .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
                    .height(8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(RainbowTheme.colors.grey4)

            // The container color matches the screen's bgSecondary background, so only the grey
            // bars stand out.
            ListItem(
                headlineContent = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .then(shimmerItemModifier),
                    )
                },
                supportingContent = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.4f)
                            .then(shimmerItemModifier),
                    )
                },
                colors =
                    ListItemDefaults.colors(
                        containerColor = RainbowTheme.colors.bgSecondary,
                    ),
            )
        }
    }
}

/**
 * A thin wrapper that passes dismiss and confirm through unchanged, with the logout title and text
 * filled in from resources.
 */
@Composable
fun LogoutDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
) {
    RainbowAlertDialog(
        onDismissRequest = onDismissRequest,
        title = stringResource(R.string.logout_button),
        dismissButtonText = stringResource(R.string.cancel),
        confirmButtonText = stringResource(R.string.logout_from_account_button_text),
        text = stringResource(R.string.logout_dialog_text),
        onConfirm = onConfirm,
    )
}

/**
 * Places the logout and next buttons at opposite edges. Logout here only asks for the dialog and
 * does not end the session itself.
 */
@Composable
private fun BottomBar(
    onShowLogoutDialogChange: (showDialog: Boolean) -> Unit,
    onNextButtonClick: () -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        RainbowOutlinedButton(
            text = stringResource(R.string.logout_button),
            onClick = { onShowLogoutDialogChange(true) },
            contentColor = RainbowTheme.colors.productAccent,
        )
        RainbowFilledButton(
            text = stringResource(R.string.next),
            onClick = { onNextButtonClick() },
        )
    }
}

/**
 * Applies SmarthomeTheme with a dark palette whose background is RainbowPalette.black. The content
 * block is empty, so nothing from this file is drawn inside it.
 */
@Preview(showBackground = true)
@Composable
fun AgreementsScreenPreview() {
    SmarthomeTheme(
        darkColors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black),
    ) {
    }
}
