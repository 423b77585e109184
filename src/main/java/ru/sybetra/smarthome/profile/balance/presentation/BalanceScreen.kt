/*
 * Draws the account balance screen in Compose from a read-only BalanceScreenState and reports taps
 * back through plain callbacks. BalanceScreen builds a Scaffold with a pinned app bar and then
 * picks one body. While the state is loading it shows the BalanceShimmer placeholder tree;
 * otherwise BalanceContent shows a lazy list with an account card, a balance card and two optional
 * sections. onGoBack goes to the app bar, onChangeAccount to the account card button and
 * onPayClick to the deposit button. The shimmer composables copy the card layouts with placeholder
 * bars, sized by the constants at the end of the file.
 */
package ru.sybetra.smarthome.profile.balance.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import ru.sybetra.authmodule.Models.balance.ServiceBilling
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.button.RainbowOutlinedButton
import ru.sybetra.rainbowcompose.components.utils.clipWithRoundedBasedOnPosition
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerRainbowListItem
import ru.sybetra.smarthome.profile.balance.domain.model.BalanceDetail
import ru.sybetra.smarthome.profile.balance.presentation.component.ServicesItem
import ru.sybetra.smarthome.profile.balance.presentation.component.BalanceDetailItem as BalanceDetailListItem
import ru.sybetra.smarthome.profile.balance.presentation.helpers.ServiceStatus
import ru.sybetra.smarthome.profile.balance.presentation.model.BalanceScreenState
import ru.sybetra.smarthome.profile.balance.presentation.model.ServiceItemUi

/**
 * Entry composable for the screen; it keeps no state of its own beyond the scroll behavior and
 * never changes the state it is given.
 */
@Composable
internal fun BalanceScreen(
    state: BalanceScreenState,
    onGoBack: () -> Unit,
    onChangeAccount: () -> Unit,
    onPayClick: () -> Unit,
) {
    // The same scroll behavior object is passed both to the Scaffold's nestedScroll modifier and
    // to RainbowAppBar, so scroll events from the list reach the bar; giving them different
    // instances would leave the bar unaware of scrolling.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.sybetra_payment),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { innerPadding ->
        if (state.isLoading) {
            // While isLoading is true the whole body is the placeholder, so no partly loaded
            // fields from the state are ever shown next to shimmer bars.
            BalanceShimmer(innerPadding)
        } else {
            // The scaffold's innerPadding is passed down so the list content starts below the top
            // bar instead of under it.
            BalanceContent(
                state = state,
                innerPadding = innerPadding,
                onChangeAccount = onChangeAccount,
                onPayClick = onPayClick,
            )
        }
    }
}

/**
 * Lays out the loaded screen as one LazyColumn: two fixed cards first, then the prepared services
 * section, then the balance detail section, always in that order.
 */
@Composable
private fun BalanceContent(
    state: BalanceScreenState,
    innerPadding: PaddingValues,
    onChangeAccount: () -> Unit,
    onPayClick: () -> Unit,
) {
    // contentPadding takes the scaffold insets through withDefaultContentPadding with the values
    // 16, 32 and 16 dp, so the padding scrolls with the items rather than clipping them.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = innerPadding.withDefaultContentPadding(16.dp, 32.dp, 16.dp)
    ) {
        // The account card and the balance card are always emitted, even when both lists in the
        // state are empty.
        item {
            UserInfoItem(
                state = state,
                onClick = onChangeAccount,
            )
        }

        item {
            BalanceCardInfo(
                state = state,
                onClick = onPayClick
            )
        }
        // Only the heading needs this guard, because itemsIndexed over an empty list emits
        // nothing; without it an empty list would leave a heading with no rows under it.
        if (state.preparedServices.isNotEmpty()) {
            item {
                Text(
                    text = stringResource(R.string.payment_will_be_for_services),
                    modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
                    color = RainbowTheme.colors.textPrimary,
                    style = RainbowTheme.typography.labelLarge
                )
            }
        }

        // Each row gets both its own index and the list's lastIndex so it can tell where it sits;
        // with three services the rows get indexes 0, 1 and 2 and lastIndex 2.
        itemsIndexed(state.preparedServices) { index, service ->
            PreparedServiceItem(
                lastIndex = state.preparedServices.lastIndex,
                index = index,
                service = service,
            )
        }
        // Same rule as the services heading: the account details heading appears only when there
        // is at least one detail entry.
        if (state.balanceDetail.isNotEmpty()) {
            item {
                Text(
                    text = stringResource(R.string.account_details),
                    modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
                    color = RainbowTheme.colors.textPrimary,
                    style = RainbowTheme.typography.labelLarge
                )
            }
        }

        // Detail rows get index and lastIndex in the same way as the service rows above.
        itemsIndexed(state.balanceDetail) { index, detail ->
            BalanceDetailItem(
                lastIndex = state.balanceDetail.lastIndex,
                index = index,
                detail = detail,
            )
        }
    }
}

/**
 * One prepared service row; corners and divider follow its place in the list (as the decompiled
 * ServicesItemContent of the screen's item lambda shows).
 */
@Composable
private fun PreparedServiceItem(
    lastIndex: Int,
    index: Int,
    service: ServiceItemUi,
) {
    ServicesItem(
        serviceName = service.name,
        iconRes = service.iconRes,
        highlighted = service.isActive,
        progress = service.progressTimeUntil,
        statusColor = service.statusColor ?: RainbowTheme.colors.textSecondary,
        statusText = service.status.toTextString(),
        modifier = Modifier.clipWithRoundedBasedOnPosition(index = index, lastIndex = lastIndex),
        showDivider = index != lastIndex,
    )
}

/**
 * One balance detail row: the type's title over the detail's title, and its sum (as the decompiled
 * DetailsItemContent of the screen's item lambda shows).
 */
@Composable
private fun BalanceDetailItem(
    lastIndex: Int,
    index: Int,
    detail: BalanceDetail,
) {
    BalanceDetailListItem(
        typePayment = detail.type,
        subtitle = detail.typeTitle,
        sum = detail.sum,
        modifier = Modifier.clipWithRoundedBasedOnPosition(index = index, lastIndex = lastIndex),
    )
}

/**
 * The screen as [BalanceFragment] hosts it: back pops the fragment, the account button opens the
 * contract list and the deposit button the amount entry sheet.
 */
@Composable
internal fun BalanceScreenContent(
    fragment: BalanceFragment,
    state: BalanceScreenState,
) {
    BalanceScreen(
        state = state,
        onGoBack = { fragment.findNavController().popBackStack() },
        onChangeAccount = {
            fragment.findNavController()
                .navigate(BalanceFragmentDirections.actionBalanceFragmentToContractListFragment())
        },
        onPayClick = { fragment.showEnterAmountProfileFragment() },
    )
}

/**
 * Account card that shows who the payment is for, with a button that hands the tap to onClick.
 */
@Composable
private fun UserInfoItem(
    state: BalanceScreenState,
    onClick: () -> Unit
) {
    // clip rounds the card's corners to 16 dp, so content drawn near the edge is cut to the same
    // shape.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp)),
        colors = CardDefaults.cardColors(
            containerColor = RainbowTheme.colors.surface
        ),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement =  Arrangement.spacedBy(8.dp)
        ) {
            // weight(1f) gives the text column all width the button does not take, so long
            // addresses ellipsize instead of pushing the button out of the row.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                // The address is the headline when present; an empty address falls back to the
                // login, so the top line always has text if either value does.
                Text(
                    text = state.address.ifEmpty { state.login },
                    color = RainbowTheme.colors.textPrimary,
                    style = RainbowTheme.typography.labelLarge,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                // The login appears here only when the address filled the top line. With address
                // "ул. Примерная 1" and login "100000000" both lines show; with an empty address
                // the top line shows the login and this line shows an empty string, so the login
                // is never shown twice.
                Text(
                    text = if (state.address.isNotEmpty()) state.login else "",
                    color = RainbowTheme.colors.textSecondary,
                    style = RainbowTheme.typography.bodyMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            // Passes the tap straight to onClick, which BalanceContent wires to onChangeAccount.
            RainbowOutlinedButton(
                onClick = onClick,
                text = stringResource(R.string.change),
                contentColor = RainbowTheme.colors.productAccent
            )
        }
    }
}

/**
 * Balance card: shows the current balance next to the amount to pay and uses isBalanceSufficient
 * to choose the warning text and colors.
 */
@Composable
private fun BalanceCardInfo(
    state: BalanceScreenState,
    onClick: ()-> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp)),
        colors = CardDefaults.cardColors(
            containerColor = RainbowTheme.colors.surface
        ),
    ) {
        Column (
            modifier = Modifier.padding(16.dp)
        ) {
            // The two text columns keep their natural width. Each Spacer with weight(1f) takes
            // half of the leftover width, one between the columns and one after the second.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                Column {
                    Text(
                        text = stringResource(R.string.pay_balance),
                        style = RainbowTheme.typography.bodyMedium,
                        color = RainbowTheme.colors.textPrimary,
                    )
                    // The balance string from the state is put into the price_format_rub resource
                    // as is; no number parsing happens here. It turns red when isBalanceSufficient
                    // is false.
                    Text(
                        text = stringResource(R.string.price_format_rub, state.balance),
                        style = RainbowTheme.typography.headlineSmall,
                        color = if (!state.isBalanceSufficient) {
                            RainbowTheme.colors.red
                        } else {
                            RainbowTheme.colors.textPrimary
                        }
                    )
                }
                Spacer(Modifier.weight(1f))
                Column {
                    Text(
                        text = stringResource(R.string.pay_to_pay),
                        style = RainbowTheme.typography.bodyMedium,
                        color = RainbowTheme.colors.textPrimary,
                    )

                    // The amount to pay is always drawn in the primary text color, whatever the
                    // balance.
                    Text(
                        text = stringResource(R.string.price_format_rub, state.paymentAmount),
                        style = RainbowTheme.typography.headlineSmall,
                        color = RainbowTheme.colors.textPrimary,
                    )
                }
                Spacer(Modifier.weight(1f))
            }

            // The message text and its color both come from the same isBalanceSufficient flag, so
            // an insufficient balance always shows the warning text in red and a sufficient one
            // the neutral text in the secondary color.
            Text(
                text = if (!state.isBalanceSufficient) {
                    stringResource(R.string.pay_no_enougt_mon)
                } else {
                    stringResource(R.string.pay_enough_mon)
                },
                modifier = Modifier.padding(bottom = 8.dp),
                style = RainbowTheme.typography.bodyMedium,
                color = if (!state.isBalanceSufficient) {
                    RainbowTheme.colors.red
                } else {
                    RainbowTheme.colors.textSecondary
                }
            )

            // The deposit button fills the card width and calls onClick, which is onPayClick from
            // BalanceScreen.
            RainbowFilledButton(
                onClick = onClick,
                text = stringResource(R.string.deposit),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            )
        }
    }
}

/**
 * Loading placeholder; its fixed, small set of bars is composed all at once in a scrollable Column
 * instead of a lazy list.
 */
@Composable
private fun BalanceShimmer(innerPadding: PaddingValues) {
    ShimmerProvider {
        // innerPadding is applied first so the placeholders sit below the top bar, then a 16 dp
        // horizontal inset lines them up with the real cards.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ){
            // The 32 dp top spacer gives the placeholder stack a top gap before the first card.
            Spacer(modifier = Modifier.height(32.dp))
            // User info card
            ShimmerUserInfoCard()
            // Balance card
            ShimmerBalanceCard()
            // Services header
            ShimmerHeader()
            // Services list items
            RainbowBubble {
                // Always draws five placeholder rows, whatever number of services later loads.
                repeat(5) {
                    ShimmerListItem()
                }
            }
            // A 52 dp spacer ends the placeholder stack with empty space at the bottom.
            Spacer(modifier = Modifier.height(52.dp))
        }
    }
}

/**
 * Placeholder copy of UserInfoItem: two bars in a weighted column for address and login, plus one
 * bar in the place of the change button.
 */
@Composable
private fun ShimmerUserInfoCard() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp)),
        colors = CardDefaults.cardColors(
            containerColor = RainbowTheme.colors.surface
        ),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Shimmer(
                    width = SHIMMER_HEADLINE_WIDTH_MEDIUM.dp,
                )

                Shimmer(
                    width = SHIMMER_HEADLINE_WIDTH_SHORT.dp,
                )
            }

            // A fixed 100 dp bar takes the place of the outlined change button at the end of the
            // row.
            Shimmer(100.dp)
        }
    }
}

/**
 * Placeholder copy of BalanceCardInfo, with the same two-column row, weighted spacers, message
 * line and full-width button.
 */
@Composable
private fun ShimmerBalanceCard() {
    // The 32 dp top padding comes before clip, so the gap above the card stays outside the rounded
    // shape and the rounded corners apply only to the card itself.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp)
            .clip(RoundedCornerShape(16.dp)),
        colors = CardDefaults.cardColors(
            containerColor = RainbowTheme.colors.surface
        ),
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                Column {
                    Shimmer(
                        width = SHIMMER_HEADLINE_WIDTH_SHORT.dp,
                        modifier = Modifier.width(100.dp),
                    )

                    Shimmer(
                        width = SHIMMER_HEADLINE_WIDTH_MEDIUM.dp,
                        modifier = Modifier.width(120.dp),
                    )
                }

                Spacer(Modifier.weight(1f))
                // Right column
                Column {
                    Shimmer(
                        width = SHIMMER_HEADLINE_WIDTH_SHORT.dp,
                        modifier = Modifier.width(100.dp),
                    )

                    Shimmer(
                        width = SHIMMER_HEADLINE_WIDTH_MEDIUM.dp,
                        modifier = Modifier.width(120.dp),
                    )
                }

                Spacer(Modifier.weight(1f))
            }

            // Stands in for the sufficient or insufficient balance message, with the same 8 dp
            // bottom gap as the real text.
            Shimmer(
                width = SHIMMER_HEADLINE_WIDTH_LONG.dp,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .width(250.dp),
            )
            // Deposit button shimmer
            Shimmer(
                width = Dp.Infinity,
                height = 40.dp,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(20.dp)
            )
        }
    }
}

/**
 * Placeholder for a section heading; its 32 dp top and 16 dp bottom padding match the real heading
 * Texts in BalanceContent.
 */
@Composable
private fun ShimmerHeader() {
    Shimmer(
        width = 120.dp,
        modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
        height = 16.dp,
        shape = RoundedCornerShape(16.dp),
    )
}

/**
 * One placeholder list row, with a medium headline bar over a short supporting bar.
 */
@Composable
private fun ShimmerListItem() {
    ShimmerRainbowListItem(
        headlineWidth = SHIMMER_HEADLINE_WIDTH_MEDIUM.dp,
        supportingWidth = SHIMMER_HEADLINE_WIDTH_SHORT.dp,
    )
}

/**
 * Design-time preview of the loaded screen built from five sample services; since preparedServices
 * and balanceDetail are empty, only the account and balance cards render.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun BalanceScreenPreview() {
    val testList = listOf(
        ServiceItemUi(
            name = "Интернет",
            iconRes = R.drawable.ic_m_outline_internet,
            isActive = false,
            progressTimeUntil = 0.2f,
            paidService = ServiceBilling(),
            statusColor = RainbowTheme.colors.textSecondary,
            status = ServiceStatus.NotActive,
        ),
        ServiceItemUi(
            name = "Интернет",
            iconRes = R.drawable.ic_m_outline_internet,
            isActive = false,
            progressTimeUntil = 0.2f,
            paidService = ServiceBilling(),
            statusColor = RainbowTheme.colors.textSecondary,
            status = ServiceStatus.NotActive,
        ),
        ServiceItemUi(
            name = "Интернет",
            iconRes = R.drawable.ic_m_outline_internet,
            isActive = false,
            progressTimeUntil = 0.2f,
            paidService = ServiceBilling(),
            statusColor = RainbowTheme.colors.textSecondary,
            status = ServiceStatus.NotActive,
        ),
        ServiceItemUi(
            name = "Интернет",
            iconRes = R.drawable.ic_m_outline_internet,
            isActive = false,
            progressTimeUntil = 0.2f,
            paidService = ServiceBilling(),
            statusColor = RainbowTheme.colors.red,
            status = ServiceStatus.NotActive,
        ),
        ServiceItemUi(
            name = "Интернет",
            iconRes = R.drawable.ic_m_outline_internet,
            isActive = false,
            progressTimeUntil = 0.2f,
            paidService = ServiceBilling(),
            statusColor = RainbowTheme.colors.red,
            status = ServiceStatus.NotActive,
        ),
    )
    // The screen is wrapped in SmarthomeTheme so it renders inside the app theme.
    SmarthomeTheme {

        BalanceScreen(
            state = BalanceScreenState(
                isLoading = false,
                balance = "10.55",
                paymentAmount = "300",
                address = "ул. Примерная 1, 100000000000",
                login = "100000000",
                services = testList.map { it.paidService },
                preparedServices = emptyList(),
                balanceDetail = emptyList(),
            ),
            onGoBack = {},
            onChangeAccount = {},
            onPayClick = {},
        )
    }
}

/**
 * Preview of the loading placeholder alone, with zero scaffold padding.
 */
@Preview(showBackground = true)
@Composable
private fun BalanceShimmerPreview() {
    SmarthomeTheme {
        BalanceShimmer(PaddingValues())
    }
}

/**
 * Shared placeholder widths, as plain numbers turned into dp where they are used: short 120,
 * medium 160, long 200.
 */
private const val SHIMMER_HEADLINE_WIDTH_SHORT = 120
private const val SHIMMER_HEADLINE_WIDTH_MEDIUM = 160
private const val SHIMMER_HEADLINE_WIDTH_LONG = 200
