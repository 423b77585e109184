/*
 * Shows a web page in an embedded WebView under a toolbar. The URL and an optional title string
 * resource come from the fragment arguments. onViewCreated loads the page, sets up the toolbar,
 * then registers back handling and inset handling. Toolbar navigation clicks and the system back
 * press both go through handleBackAction, which steps back through WebView history before leaving
 * the screen. The WebViewClient refreshes the navigation icon as each page starts and finishes, so
 * it shows a back arrow while history exists and a close icon otherwise.
 */
package ru.sybetra.smarthome.urlviewer.presentation

import android.graphics.Bitmap
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.annotation.TransitionRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentUrlViewerBinding
import ru.sybetra.smarthome.helpers.AnimationActions

class UrlViewerFragment : Fragment(), AnimationActions {

    companion object {
        const val URL_KEY = "UrlKey"
        const val TITLE_STRING_RES_ID_KEY = "TitleKey"

        private const val DEFAULT_TITLE_STRING_RES_ID = -1
    }

    private var _binding: FragmentUrlViewerBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView, because _binding is only
     * assigned in onCreateView.
     */
    private val binding get() = _binding!!

    /**
     * Read from the arguments on every access; a missing key yields an empty string, which is then
     * passed to loadUrl.
     */
    private val url get() = requireArguments().getString(URL_KEY) ?: ""
    /**
     * A missing key yields -1, and setupToolbar then leaves the toolbar's title as it is.
     */
    private val titleStringResId get() = requireArguments().getInt(TITLE_STRING_RES_ID_KEY, DEFAULT_TITLE_STRING_RES_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the transitions are in place before the fragment's enter animation
        // runs.
        setTransitions(
            R.transition.slide_right,
            R.transition.fade_out
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUrlViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // configureWebView runs first, so the WebView has its client and has started loading
        // before setupToolbar reads canGoBack to pick the first icon.
        configureWebView()
        setupToolbar()
        setListeners()
    }

    private fun setListeners() {
        setBackBtnPressListener()
        setWindowInsetListener()
    }

    private fun setupToolbar() {
        binding.toolbarUrlViewer.setNavigationOnClickListener { handleBackAction() }
        if (titleStringResId != DEFAULT_TITLE_STRING_RES_ID) binding.toolbarUrlViewer.setTitle(getString(titleStringResId))
        updateNavigationIcon()
    }

    private fun handleBackAction() {
        // For example, after the user follows two links, the first two back actions move back
        // within the WebView, and the third pops this fragment.
        if (binding.wvUrlViewer.canGoBack()) {
            binding.wvUrlViewer.goBack()
        } else {
            findNavController().popBackStack()
        }
    }

    private fun updateNavigationIcon() {
        val navigationIconResId = if (binding.wvUrlViewer.canGoBack()) {
            R.drawable.ic_m_outline_back
        } else {
            R.drawable.ic_m_outline_close
        }
        binding.toolbarUrlViewer.navigationIcon = ContextCompat.getDrawable(requireContext(), navigationIconResId)
    }

    private fun setWindowInsetListener() {
        // Takes the top system-bar inset as the toolbar's top padding; returning CONSUMED stops
        // the insets from being passed on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llRoot) { _, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            updateTopPaddingWebView(statusBarHeight)
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Replaces only the toolbar's top padding and keeps its left, right and bottom padding.
     */
    private fun updateTopPaddingWebView(height: Int) {
        binding.toolbarUrlViewer.setPadding(
            binding.toolbarUrlViewer.paddingLeft,
            height,
            binding.toolbarUrlViewer.paddingRight,
            binding.toolbarUrlViewer.paddingBottom
        )
    }

    private fun setBackBtnPressListener() {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { handleBackAction() }
    }

    private fun configureWebView() {
        // Turns on JavaScript and DOM storage so that pages which depend on scripts or local
        // storage can run.
        binding.wvUrlViewer.settings.javaScriptEnabled = true
        binding.wvUrlViewer.settings.domStorageEnabled = true

        binding.wvUrlViewer.webViewClient = object : WebViewClient() {
            // canGoBack can change with each navigation, so the icon is refreshed both when a page
            // starts loading and when it finishes.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                updateNavigationIcon()
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                updateNavigationIcon()
            }
        }

        binding.wvUrlViewer.loadUrl(url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any load that is still running, then releases the WebView.
        binding.wvUrlViewer.stopLoading()
        binding.wvUrlViewer.destroy()
        _binding = null
    }

    override fun setTransitions(@TransitionRes enterTransitionRes: Int, @TransitionRes exitTransitionRes: Int) {
        TransitionInflater.from(requireContext()).apply {
            this@UrlViewerFragment.enterTransition = inflateTransition(enterTransitionRes)
            this@UrlViewerFragment.exitTransition = inflateTransition(exitTransitionRes)
        }
    }
}
