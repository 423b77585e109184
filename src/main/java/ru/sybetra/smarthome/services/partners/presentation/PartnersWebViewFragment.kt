/*
 * Shows the partners page in a WebView with JavaScript enabled, padding its root below the system
 * bars. Inset handling, back-press behaviour and loading the URL (rebased through ServerSetting)
 * are wired up in onViewCreated. onDestroyView undoes the activity-level insets listener and
 * destroys the WebView, so the order of setup and teardown matters.
 */
package ru.sybetra.smarthome.services.partners.presentation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentPartnersWebViewBinding
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate

@SuppressLint("SetJavaScriptEnabled")
class PartnersWebViewFragment : BaseFragment(R.layout.fragment_partners_web_view) {

    val binding: FragmentPartnersWebViewBinding by FragmentViewBindingDelegate(
        FragmentPartnersWebViewBinding::class.java, this
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureViews()
    }

    private fun configureViews() {
        setListeners()
        configureWebView()
    }

    private fun setListeners() {
        setWindowInsetsListener()
        setBackBtnPressListener()
    }

    private fun setWindowInsetsListener() {
        // The listener sits on the activity's decor view rather than on this fragment's views, so
        // it outlives the fragment view unless it is cleared in onDestroyView. The insets are
        // returned unchanged so the decor view's children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView) { _, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            updateTopPaddingWebView(systemBarsInsets.top)
            insets
        }
    }

    /**
     * Only the top padding changes; for example, a top system-bar inset of 72px sets flRoot's top
     * padding to 72, and left, right and bottom keep their current values.
     */
    private fun updateTopPaddingWebView(statusBarHeight: Int) {
        with(binding.flRoot) {
            setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
        }
    }

    private fun setBackBtnPressListener() {
        // The callback is bound to viewLifecycleOwner, so it is removed with the view. Back first
        // walks the WebView history and pops the navigation stack only when no history remains.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            if (binding.wvPartners.canGoBack()) {
                binding.wvPartners.goBack()
            } else {
                findNavController().popBackStack()
            }
        }
    }

    private fun configureWebView() {
        binding.wvPartners.settings.javaScriptEnabled = true
        binding.wvPartners.settings.domStorageEnabled = true
        // A plain WebViewClient makes links load inside this WebView instead of being handed to
        // another app.
        binding.wvPartners.webViewClient = WebViewClient()
        binding.wvPartners.loadUrl(ru.sybetra.smarthome.network.ServerSetting.rebase(PARTNERS_URL))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed before the WebView is destroyed, so later inset changes no
        // longer reach this binding.
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView, null)
        binding.wvPartners.destroy()
    }
    companion object {
        private const val PARTNERS_URL = "https://my.provider.example/partners#mobile-view"
    }

}
