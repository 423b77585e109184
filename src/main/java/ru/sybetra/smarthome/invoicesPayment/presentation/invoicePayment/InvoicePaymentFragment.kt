/*
 * Hosts the invoice payment Compose screen inside a ComposeView and connects it to a view model
 * built from navigation arguments. The view model's state is collected with lifecycle awareness
 * and passed to InvoicePaymentScreen. The screen's callbacks come back here to navigate up, reload
 * data, open external links or report the payment outcome. The outcome is published as a boolean
 * fragment result before the screen is popped.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.invoicePayment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.UtilsUI

internal class InvoicePaymentFragment : Fragment() {

    private val args: InvoicePaymentFragmentArgs by navArgs()
    /**
     * The factory takes invoiceId and email from the navigation arguments, which are read lazily
     * the first time viewModel is accessed.
     */
    private val viewModel: InvoicePaymentViewModel by viewModels {
        InvoicePaymentViewModel.Factory(
            invoiceId = args.invoiceId,
            email = args.email,
        )
    }

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the UI is torn
            // down when the view is destroyed rather than when it merely detaches.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                // Collection pauses while the view lifecycle is below STARTED, so updates stop
                // reaching a hidden screen.
                val state by viewModel.state.collectAsStateWithLifecycle()

                SmarthomeTheme(
                    colors = getDefaultSmarthomeDarkColorPalette(
                        background = RainbowPalette.Black,
                    ),
                ) {
                    InvoicePaymentScreen(
                        state = state,
                        invoiceName = args.invoiceTitle,
                        onNonNetworkUrl = { url ->
                            handleNonNetworkRedirect(
                                url = url,
                            )
                        },
                        onGoBack = {
                            findNavController().navigateUp()
                        },
                        onPaymentSuccess = {
                            setPaymentResult(isSuccess = true)
                            findNavController().navigateUp()
                        },
                        onPaymentFailure = {
                            setPaymentResult(isSuccess = false)
                            findNavController().navigateUp()
                        },
                        onRefresh = {
                            viewModel.loadData()
                        },
                    )
                }
            }
        }

    /**
     * Wraps isSuccess in a bundle under PAYMENT_RESULT_ARG and sends it under PAYMENT_RESULT_KEY
     * to any listener registered for that key. Callers invoke this before navigateUp.
     */
    private fun setPaymentResult(isSuccess: Boolean) {
        setFragmentResult(
            requestKey = PAYMENT_RESULT_KEY,
            result = bundleOf(
                PAYMENT_RESULT_ARG to isSuccess,
            ),
        )
    }

    /**
     * Hands the URL to the system as an ACTION_VIEW intent. If no installed app can handle it, an
     * error toast is shown and nothing else happens.
     */
    private fun handleNonNetworkRedirect(url: String) {
        try {
            val intent = Intent()
                .setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse(url))

            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            UtilsUI.coolToast(
                requireContext(),
                getString(R.string.error),
            )
        }
    }

    /**
     * Keys a listener needs to receive and read the payment result.
     */
    companion object {
        const val PAYMENT_RESULT_KEY = "invoice_payment_result_key"
        const val PAYMENT_RESULT_ARG = "invoice_payment_result_arg"
    }
}
