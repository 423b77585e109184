/*
 * The payment page of a top-up: navigateToPayment passes the page's address as the "url" argument
 * (nav_main's ucamsPaymentFragment), and the layout's web view opens it.
 */
package ru.sybetra.smarthome.commonFragments.payment

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentPaymentBinding
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate

class PaymentFragment : BaseFragment(R.layout.fragment_payment) {

    private val binding by FragmentViewBindingDelegate(FragmentPaymentBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.web) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // the page's own links and redirects stay in this view
            webViewClient = WebViewClient()
            arguments?.getString("url")?.let { loadUrl(it) }
        }
    }
}
