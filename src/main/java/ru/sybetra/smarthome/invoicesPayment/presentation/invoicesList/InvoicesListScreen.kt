/*
 * Renders the invoice payment screen from an immutable InvoicesListScreenState and sends each user
 * action back through onIntent as an InvoicesListIntent. InvoicesListScreen picks the main content
 * (an error page, the invoice list, or nothing) and then adds overlays driven by separate state
 * fields: a payment result sheet, an email-entry sheet for the chosen invoice, and an
 * invalid-email dialog. InvoicesList lays out pending invoices, or an empty state, followed by
 * paid invoices in one LazyColumn. The only state held locally is scroll behaviour and the result
 * sheet's animated corner radius.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.invoicesPayment.presentation.components.PaymentStatusContent
import ru.sybetra.smarthome.invoicesPayment.presentation.invoiceEnterEmail.InvoiceEnterEmailBottomSheet
import ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList.mvi.InvoicesListIntent
import ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList.mvi.InvoicesListScreenState
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PaidInvoice
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PaymentResult
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PendingInvoice

/**
 * Stateless entry point: what is shown depends only on state, and closing or confirming anything
 * goes through onIntent, so overlays disappear only once the state holder clears the matching
 * field.
 */
@Composable
internal fun InvoicesListScreen(
    modifier: Modifier = Modifier,
    state: InvoicesListScreenState,
    onIntent: (InvoicesListIntent) -> Unit,
) {
    // A pinned bar never scrolls off; wiring its nestedScrollConnection into the Scaffold lets the
    // bar react to the list's scroll position.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        containerColor = RainbowTheme.colors.bgSecondary,
        topBar = {
            Column {
                RainbowAppBar(
                    title = stringResource(R.string.invoices_payment),
                    scrollBehavior = scrollBehavior,
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = RainbowTheme.colors.bgSecondary,
                    ),
                    onBackClick = { onIntent(InvoicesListIntent.GoBack) },
                )
                // While isLoading is true, the content invoked here animates in under the app bar
                // and animates out when loading ends, without hiding any list already shown.
                AnimatedVisibility(state.isLoading) {
                    with(ComposableSingletonsInvoicesListScreenKt1) { invoke() }
                }
            }
        },
        content = { innerPadding ->
            when {
                // The error check comes first, so an error page replaces the list even when
                // invoice data is present; its button requests a refresh.
                state.isError -> {
                    StatusPageContent.Error(
                        modifier = Modifier
                            .padding(innerPadding)
                            .fillMaxSize(),
                        description = stringResource(R.string.error_could_not_load_page),
                        onButtonClick = { onIntent(InvoicesListIntent.Refresh) },
                    )
                }

                else -> {
                    val pendingInvoices = state.pendingInvoices
                    // While pendingInvoices is null and there is no error, the content area stays
                    // blank and only the top bar with its loading strip is visible.
                    if (pendingInvoices != null) {
                        InvoicesList(
                            contentPadding = PaddingValues(
                                top = innerPadding.calculateTopPadding(),
                                bottom = innerPadding.calculateBottomPadding() + 52.dp,
                            ),
                            pendingInvoices = pendingInvoices,
                            paidInvoices = state.paidInvoices,
                            onClickPayPendingInvoice = {
                                onIntent(InvoicesListIntent.SelectInvoiceToPay(it))
                            },
                        )
                    }
                }
            }
        },
    )

    // Payment outcome overlay: Success shows the amount, null shows nothing, and any other
    // PaymentResult shows the failure variant with no amount.
    when (val paymentResult = state.paymentResult) {
        is PaymentResult.Success -> {
            PaymentStatusModalPage(
                isSuccess = true,
                amount = paymentResult.amount,
                onDismissRequest = { onIntent(InvoicesListIntent.ClosePaymentResult) },
            )
        }

        null -> Unit

        else -> {
            // Here amount keeps its default, so the status description comes out empty.
            PaymentStatusModalPage(
                isSuccess = false,
                onDismissRequest = { onIntent(InvoicesListIntent.ClosePaymentResult) },
            )
        }
    }

    // The email sheet is shown whenever an invoice is chosen; Pay confirms the invoice captured in
    // this lambda, using the email already held in state.
    state.invoiceChosenToPay?.let { invoice ->
        InvoiceEnterEmailBottomSheet(
            invoiceName = invoice.name,
            invoiceAmount = invoice.amount,
            email = state.email,
            onChangeEmail = { onIntent(InvoicesListIntent.EnterEmail(it)) },
            onClickPay = { onIntent(InvoicesListIntent.ConfirmInvoicePayment(invoice)) },
            onDismissRequest = {
                onIntent(InvoicesListIntent.EnterEmail(""))
                onIntent(InvoicesListIntent.SelectInvoiceToPay(null))
            },
        )
    }

    // Independent of the sheet, so the warning dialog can appear on top of the email-entry sheet.
    if (state.isEmailWarningShown) {
        InvalidEmailAlertDialog(
            onDismissRequest = { onIntent(InvoicesListIntent.CloseEmailWarning) },
        )
    }
}

/**
 * Keys come from invoice ids in both sections, and LazyColumn requires keys to be unique across
 * all items, so a pending and a paid invoice must never share an id.
 */
@Composable
private fun InvoicesList(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    pendingInvoices: List<PendingInvoice>,
    paidInvoices: List<PaidInvoice>,
    onClickPayPendingInvoice: (PendingInvoice) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
    ) {
        item {
            // Leading 8 dp gap above the first row, inside the scrolling content.
            Spacer(modifier = Modifier.height(8.dp))
        }

        if (pendingInvoices.isEmpty()) {
            // With no pending invoices, a single empty-state item receives the paid list; paid
            // rows are still added below it when that list is non-empty.
            item { InvoicesListEmptyState(paidInvoices) }
        } else {
            // One modifier instance is shared by every pending row, giving each row 8 dp below it;
            // paid rows get only horizontal padding and so sit flush together.
            val modifiers = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)

            items(
                items = pendingInvoices,
                key = { it.id },
            ) { invoice ->
                PendingInvoiceItem(
                    pendingInvoice = invoice,
                    modifier = modifiers,
                    onClickPayPendingInvoice = {
                        onClickPayPendingInvoice(invoice)
                    },
                )
            }
        }

        if (paidInvoices.isNotEmpty()) {
            // Extra 8 dp separates the paid section from whatever precedes it, whether pending
            // rows or the empty state.
            item { Spacer(modifier = Modifier.height(8.dp)) }

            val modifiers = Modifier.padding(horizontal = 16.dp)
            itemsIndexed(
                items = paidInvoices,
                key = { _, invoice -> invoice.id },
            ) { _, paidInvoice ->
                PaidInvoiceItem(
                    paidInvoice = paidInvoice,
                    modifier = modifiers,
                )
            }
        }
    }
}

@Composable
private fun InvalidEmailAlertDialog(
    onDismissRequest: () -> Unit,
) {
    RainbowAlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButtonText = stringResource(R.string.button_close),
        title = stringResource(R.string.enter_email),
        text = stringResource(R.string.email_is_required_for_receipt),
    )
}

/**
 * Full-screen bottom sheet for the payment outcome; the button, the close action and a swipe
 * dismissal all call the same onDismissRequest.
 */
@Composable
private fun PaymentStatusModalPage(
    isSuccess: Boolean = true,
    amount: String? = "",
    onDismissRequest: () -> Unit = {},
) {
    // Starts rounded; the effect below switches it to s0 once the sheet targets Expanded.
    var radius by remember { mutableStateOf(RainbowTheme.size.s16) }

    // Skipping the partial state makes the sheet open straight toward Expanded, so the corners
    // animate from rounded to square as it opens and back to rounded while it is dragged away.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Square corners when the sheet is fully expanded, rounded otherwise
    LaunchedEffect(sheetState.targetValue) {
        radius = if (sheetState.targetValue == SheetValue.Expanded) {
            RainbowTheme.size.s0
        } else {
            RainbowTheme.size.s16
        }
    }

    // Animates between the s16 and s0 radii instead of jumping, and the sheet shape is rebuilt
    // from the animated value on each frame.
    val curveRadius by animateDpAsState(targetValue = radius, label = "")

    val containerColor = RainbowTheme.colors.bgSecondary
    val configuration = LocalConfiguration.current
    // Passed as sheetMaxWidth so that on wide screens the sheet spans the full width instead of
    // stopping at the library's default maximum width.
    val screenWidth = configuration.screenWidthDp.dp

    ModalBottomSheet(
        dragHandle = null,
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        shape = RoundedCornerShape(curveRadius),
        containerColor = containerColor,
        sheetMaxWidth = screenWidth,
    ) {
        PaymentStatusContent(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            isProcessing = isSuccess,
            description = amount.orEmpty(),
            onButtonClick = onDismissRequest,
            onClose = onDismissRequest,
        )
    }
}

/**
 * Preview with two pending and two paid invoices with distinct ids, no loading, error or payment
 * result, on the dark palette with a black secondary background.
 */
@SmarthomePreview
@Composable
private fun InvoicesPaymentScreenPreview() {
    val invoices = listOf(
        PendingInvoice(
            id = 1,
            name = "John",
            description = "Long",
            amount = "1 500 ₽",
            createdAt = "13.11.2002",
            blockedAt = "11.13.2021",
            blockState = PendingInvoice.BlockState.WARNING,
        ),
        PendingInvoice(
            id = 2,
            name = "John",
            description = "Long",
            amount = "1 500 ₽",
            createdAt = "13.11.2002",
            blockedAt = "11.13.2021",
            blockState = PendingInvoice.BlockState.WARNING,
        ),
    )
    val paidInvoices = listOf(
        PaidInvoice(
            id = 3,
            name = "Оплаченный счёт",
            amount = "1 500 ₽",
            paidAt = "11.02.2025",
        ),
        PaidInvoice(
            id = 4,
            name = "Оплаченный счёт",
            amount = "1 500 ₽",
            paidAt = "11.02.2025",
        ),
    )

    SmarthomeTheme(
        colors = getDefaultSmarthomeDarkColorPalette(
            bgSecondary = RainbowPalette.Black,
        ),
    ) {
        InvoicesListScreen(
            state = InvoicesListScreenState(
                isLoading = false,
                isError = false,
                pendingInvoices = invoices,
                paidInvoices = paidInvoices,
                paymentResult = null,
            ),
            onIntent = {},
        )
    }
}
