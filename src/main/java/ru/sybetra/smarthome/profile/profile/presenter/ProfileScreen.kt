/*
 * Renders the profile screen as a stateless Compose UI driven entirely by ProfileScreenState.
 * ProfileScreen builds a Scaffold with a pinned top bar, overlays the logout confirmation dialog
 * while the state asks for it, and hands the rest to ProfileScreenContent, which lays out a
 * scrolling column of items and bubbles whose visibility follows the state flags. Every tap on an
 * item leaves as a ProfileAction through onAction, while the dialog's buttons use their own
 * callbacks. Nothing here changes the state, so every reaction, including showing or hiding the
 * dialog, depends on the caller producing a new state.
 */
package ru.sybetra.smarthome.profile.profile.presenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import okhttp3.internal.immutableListOf

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog
import ru.sybetra.smarthome.profile.profile.presenter.components.PaymentProfileItem
import ru.sybetra.smarthome.profile.profile.presenter.components.ProfileItem
import ru.sybetra.smarthome.profile.profile.presenter.model.ProfileAction
import ru.sybetra.smarthome.profile.profile.presenter.model.ProfileScreenState

/**
 * onAction defaults to a no-op, so a caller that omits it, like the preview, gets items that do
 * nothing when tapped; the two logout callbacks have no default and must always be supplied.
 */
@Composable
fun ProfileScreen(
    state: ProfileScreenState,

    onLogoutConfirm: () -> Unit,
    onDismissRequest: () -> Unit,

    onAction: (ProfileAction) -> Unit = {}
) {

    // Its nestedScrollConnection is attached to the Scaffold below, so the pinned app bar receives
    // the column's scroll events while staying in place.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // Navigation bar insets are excluded from the content insets, so the padding passed down as
    // values holds no bottom navigation bar inset and the list can run beneath it.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                scrollBehavior = scrollBehavior,
                title = stringResource(R.string.nav_profile)
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(
            WindowInsets.navigationBars
        )
    ) { values ->
        if (state.isShowLogoutDialog) {
            // The dialog stays composed only while isShowLogoutDialog is true, so it closes only
            // when the caller clears that flag after onDismissRequest or onLogoutConfirm.
            LogoutDialog(onDismissRequest, onLogoutConfirm)
        }
        // values carries the Scaffold's insets and top bar height, which keeps the first item
        // below the bar.
        ProfileScreenContent(state, values, onAction)
    }
}

@Composable
private fun ProfileScreenContent(
    state: ProfileScreenState,
    values: PaddingValues,
    onAction: (ProfileAction) -> Unit = {}
) {
    // The column scrolls on its own remembered state, takes the Scaffold values through
    // withDefaultContentPadding with 16, 32 and 16 dp, and puts 32 dp between each top-level
    // block.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                values.withDefaultContentPadding(16.dp, 32.dp, 16.dp)
            ),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The login serves as both the title and the avatar letter; with a no-op click and an
        // empty trailing slot this card acts as a static header.
        ProfileItem(
            title = state.login,
            onClick = {},
            modifier = Modifier.clip(RoundedCornerShape(16.dp)),
            description = stringResource(R.string.user),
            leadingContent = { LeadingAccountIcon(state.login) },
            trailingContent = {}
        )
        // Items outside a bubble clip themselves to 16 dp corners so they match the rounded
        // bubbles.
        ProfileItem(
            title = stringResource(R.string.add_smartness),
            onClick = { onAction(ProfileAction.ADD_SMART) },
            modifier = Modifier.clip(RoundedCornerShape(16.dp)),
            iconId = R.drawable.ic_m_outline_add,
            iconTint = RainbowTheme.colors.productAccent,
            trailingContent = {}
        )

        // Both flags are checked before drawing the bubble so it never appears empty; for example,
        // with the provider flag false and isPaymentEnabled true, the bubble holds only the
        // invoices entry.
        if (state.isProviderSybetra || state.isPaymentEnabled) {
            RainbowBubble {
                if (state.isProviderSybetra) {
                    // paymentSum is shown as given, with no formatting in this file.
                    PaymentProfileItem(
                        title = stringResource(R.string.sybetra_payment),
                        paymentSum = state.paymentSum,
                        onClick = { onAction(ProfileAction.PAYMENTS) }
                    )
                }
                if (state.isPaymentEnabled) {
                    // pendingInvoicesSum is likewise shown unformatted.
                    PaymentProfileItem(
                        title = stringResource(R.string.invoices_payment),
                        paymentSum = state.pendingInvoicesSum,
                        onClick = { onAction(ProfileAction.BILL_PAYMENT) }
                    )
                }
            }
        }

        // This settings bubble is always shown.
        RainbowBubble {
            ProfileItem(
                title = stringResource(R.string.folder_settings),
                onClick = { onAction(ProfileAction.FOLDERS) },
                iconId = R.drawable.ic_m_outline_folder
            )
            // The badge on this row appears only while hasAppSettingsBadge is true.
            ProfileItem(
                title = stringResource(R.string.app_settings),
                onClick = { onAction(ProfileAction.APP_SETTING) },
                iconId = R.drawable.ic_m_outline_settings,
                isBadgeVisible = state.hasAppSettingsBadge
            )
        }

        // Same guard as the payment bubble: the learning entry follows the provider flag, the
        // store entry follows isVisibleSmartieStoreItem, and the bubble is skipped when both are
        // false.
        if (state.isProviderSybetra || state.isVisibleSmartieStoreItem) {
            RainbowBubble {
                if (state.isProviderSybetra) {
                    ProfileItem(
                        title = stringResource(R.string.smarties_learning),
                        onClick = { onAction(ProfileAction.SMARTIES_LEARNING) },
                        iconId = R.drawable.ic_m_outline_school
                    )
                }

                if (state.isVisibleSmartieStoreItem) {
                    ProfileItem(
                        title = stringResource(R.string.smarties_store),
                        onClick = { onAction(ProfileAction.SMARTIES_STORE) },
                        iconId = R.drawable.ic_m_outline_store
                    )
                }
            }
        }

        // Support and about are always visible, whatever the state flags.
        RainbowBubble {
            ProfileItem(
                title = stringResource(R.string.prof_communication_with_support),
                onClick = { onAction(ProfileAction.SUPPORT) },
                iconId = R.drawable.ic_m_outline_headset
            )
            ProfileItem(
                title = stringResource(R.string.prof_about_app),
                onClick = { onAction(ProfileAction.ABOUT) },
                iconId = R.drawable.ic_m_outline_circle_info
            )
        }
        // Tapping here only emits ProfileAction.LOGOUT; onLogoutConfirm runs only from the
        // dialog's confirm button, once the state turns isShowLogoutDialog on.
        ProfileItem(
            modifier = Modifier.clip(RoundedCornerShape(16.dp)),
            title = stringResource(R.string.logout_button),
            onClick = { onAction(ProfileAction.LOGOUT) },
            iconId = R.drawable.ic_m_outline_logout,
            iconTint = RainbowTheme.colors.red,
            trailingContent = {}
        )
    }
}

/**
 * Draws a circular avatar of size s40 with a grey gradient and the name's first character centred.
 * For "alex" it shows "a" unchanged, since nothing uppercases it, and for an empty name
 * firstOrNull gives null, so orEmpty leaves the circle blank.
 */
@Composable
private fun LeadingAccountIcon(name: String) {
    Box(
        modifier = Modifier
            .size(RainbowTheme.size.s40)
            .clip(CircleShape)
            .background(
                brush = Brush.linearGradient(
                    immutableListOf(RainbowTheme.colors.grey5, RainbowTheme.colors.grey)
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = name.firstOrNull()?.toString().orEmpty(),
            color = RainbowTheme.colors.white,
            style = RainbowTheme.typography.titleLarge
        )
    }
}

/**
 * Passes both callbacks straight to RainbowAlertDialog, with fixed yes and cancel labels and the
 * logout title and text.
 */
@Composable
private fun LogoutDialog(onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
    RainbowAlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButtonText = stringResource(R.string.yes),
        dismissButtonText = stringResource(R.string.cancel),
        onConfirm = onConfirm,
        title = stringResource(R.string.logout_profile),
        text = stringResource(R.string.logout_dialog_text)
    )
}

/**
 * Both flags are set, so the payment bubble shows both entries and the learning entry appears;
 * other fields take the state class's defaults and the callbacks are no-ops.
 */
@Composable
@Preview
private fun ProfileScreenPreview() {
    SmarthomeTheme {
        ProfileScreen(
            state = ProfileScreenState(
                isProviderSybetra = true,
                isPaymentEnabled = true
            ),
            onLogoutConfirm = {},
            onDismissRequest = {}
        )
    }
}
