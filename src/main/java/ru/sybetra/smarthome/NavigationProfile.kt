/*
 * Routes that start on profile screens (offices, the invoices list), moved here from
 * NavigationMain.kt unchanged, so that the shared helpers there do not wait for those screens.
 */
package ru.sybetra.smarthome

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList.InvoicesListFragment
import ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList.InvoicesListFragmentDirections
import ru.sybetra.smarthome.profile.office.presenter.OfficeFragment

fun OfficeFragment.navigateToCities(cityName: String) {
    val bundle = bundleOf(
        "name_city" to cityName
    )
    findMasterNavController().navigate(
        R.id.action_global_cityFragment,
        bundle,
    )
}

fun InvoicesListFragment.navigateToInvoicesPaymentFragment(
    invoiceId: Int,
    invoiceName: String,
    email: String,
    onPaymentResult: (Boolean) -> Unit
) {
    // The listener is registered before navigating so the payment screen's result under this key
    // is delivered here when it is set. Registering again for the same key replaces the earlier
    // callback. A missing flag counts as false.
    setFragmentResultListener("invoice_payment_result_key") { _, bundle ->
        onPaymentResult(
            bundle.getBoolean("invoice_payment_result_arg", false)
        )
    }
    findNavController().navigate(
        InvoicesListFragmentDirections.actionInvoicesListFragmentToInvoicePaymentFragment(
            invoiceId, invoiceName, email
        )
    )
}
