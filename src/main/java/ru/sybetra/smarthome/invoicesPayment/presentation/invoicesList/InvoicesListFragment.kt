/*
 * Hosts the Compose invoices screen in a fragment and links it to its view model in both
 * directions. State flows from the view model into the screen, and the screen's intents go back to
 * the view model, except GoBack, which the fragment handles itself by navigating up. One-off
 * events are collected separately, only while the view is started. A payment event opens the
 * payment screen, and the success flag that screen reports is sent back to the view model as a
 * ShowPaymentResult intent.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList.mvi.InvoicesListEvent
import ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList.mvi.InvoicesListIntent
import ru.sybetra.smarthome.navigateToInvoicesPaymentFragment

/** Invoices of the user: pending ones to pay and paid ones; paying opens the invoice's payment page. */
class InvoicesListFragment : Fragment() {

    private val viewModel: InvoicesListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the ComposeView is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Collected only while the view lifecycle is at least STARTED.
            val state by viewModel.state.collectAsStateWithLifecycle()
            SmarthomeTheme {
                InvoicesListScreen(
                    state = state,
                    onIntent = { intent ->
                        if (intent == InvoicesListIntent.GoBack) findNavController().navigateUp()
                        else viewModel.onIntent(intent)
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns, so navigation is never attempted from a stopped fragment.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null invoice amount reaches the result intent as an empty string.
                viewModel.events.collect { event ->
                    when (event) {
                        is InvoicesListEvent.ProceedToPayment -> navigateToInvoicesPaymentFragment(
                            invoiceId = event.invoice.id,
                            invoiceName = event.invoice.name,
                            email = event.email,
                        ) { isSuccess ->
                            viewModel.onIntent(
                                InvoicesListIntent.ShowPaymentResult(
                                    isSuccess = isSuccess,
                                    invoiceName = event.invoice.name,
                                    invoiceAmount = event.invoice.amount.orEmpty(),
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
