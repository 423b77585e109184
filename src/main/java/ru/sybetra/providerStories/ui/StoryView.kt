/*
 * Shows one full story inside a MotionLayout: title, description, image, an action button and,
 * when the story has a video link, an embedded video player in a WebView. initStory fills every
 * view from a StoryModel and must run before onPause or onResume, which read the same lateinit
 * story. Button clicks and video player navigation open URLs through ACTION_VIEW intents.
 * CustomClient decides which player URLs leave the WebView.
 */
package ru.sybetra.providerStories.ui

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.webkit.WebViewClientCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.example.providerStories.R
import com.example.providerStories.databinding.ViewStoryBinding
import ru.sybetra.providerStories.adapter.StoryAdapter
import ru.sybetra.providerStories.model.StoryModel
import ru.sybetra.utils.extensions.dpToPx

internal class StoryView(context: Context) : FrameLayout(context), StoryAdapter.StoryViewLifeCycle {

    private var _binding: ViewStoryBinding? = ViewStoryBinding.inflate(LayoutInflater.from(context), this, false)
    private val binding get() = _binding!!

    private lateinit var story: StoryModel

    private companion object {
        const val BASE_VIDEO_DOMAIN_URL = "https://www.youtube.com/"
    }

    init {
        addView(binding.root)
    }

    /**
     * This checks only that urlYt is non-null. An empty link still pauses the WebView even though
     * setYtLink never configured it.
     */
    override fun onPause() {
        if (story.urlYt != null) {
            binding.ytWebView.onPause()
        }
    }

    override fun onResume() {
        if (story.urlYt != null) {
            binding.ytWebView.onResume()
        }
    }

    /**
     * setLink runs after setYtLink, so its listener replaces the one setYtLink installs on
     * mbAction. The button therefore opens story.url, not the video link.
     */
    fun initStory(story: StoryModel) {
        this.story = story
        setTitle(story.title)
        setText(story.description)
        story.urlYt?.run {
            if (isNotEmpty()) {
                setYtLink(this)
            }
        }
        setLink(story.url)
        setLinkText(story.linkText)
        setImage(story.image)
        initButton()
    }

    fun dpToPx(dp: Int): Int {
        // Scales by the logical display density. For example, 10 dp at a density of 2.0
        // gives 20 px.
        return context.dpToPx(dp)
    }

    private fun initButton() {
        // The button is hidden whenever url is null or empty, even when a video link is present.
        binding.mbAction.visibility = if (story.url.isNullOrEmpty()) View.GONE else View.VISIBLE
        val typedValue = TypedValue().apply {
            context.theme.resolveAttribute(R.attr.colorPrimary, this, true)
        }
        binding.mbAction.backgroundTintList = ColorStateList.valueOf(typedValue.data)
        // Drawable alpha ranges from 0 to 255, so 15 leaves the primary-colour tint very faint.
        binding.mbAction.background.alpha = 15
    }

    fun getMotionLayout(): MotionLayout = binding.root

    private fun setTitle(text: String?) {
        binding.tvTitle.text = text
    }

    private fun setText(text: String?) {
        binding.tvDescription.text = text
    }

    private fun setLink(link: String?) {
        // When link is null the listener is still installed but does nothing.
        val clickAction = OnClickListener { link?.run{ openLink(this) } }
        binding.mbAction.setOnClickListener(clickAction)
    }

    private fun setYtLink(link: String) {
        binding.ytWebView.apply {
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.backgroundFill
                )
            )
            webViewClient = CustomClient()
            visibility = VISIBLE
            settings.javaScriptEnabled = true
            // The generated HTML is loaded as a string, and this base URL gives the page that
            // domain as its origin.
            loadDataWithBaseURL(
                BASE_VIDEO_DOMAIN_URL,
                buildEmbedVideoFrame(link),
                "text/html",
                "utf-8",
                null
            )
        }
        binding.mbAction.setOnClickListener {
            openLink(link)
        }
    }

    private fun openLink(link: String) {
        // With no app to handle the URI, startActivity throws. Any exception here, including a
        // failed parse, shows the error toast instead.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            context.startActivity(intent)
        } catch (ex: Exception) {
            Toast.makeText(context, context.getString(R.string.button_error), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun setLinkText(linkText: String?) {
        binding.mbAction.text =
            if (linkText.isNullOrEmpty()) context.getString(R.string.button_link) else linkText
    }

    private fun setImage(image: String?) {
        // skipMemoryCache keeps the decoded image out of Glide's memory cache. CENTER_INSIDE
        // downsamples the image so it fits within the target size.
        Glide
            .with(context)
            .load(image)
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .skipMemoryCache(true)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.ivStory)
    }

    private fun buildEmbedVideoFrame(videoLink: String): String {
        val id = Uri.encode(
            videoLink.substringAfterLast("v=").substringAfterLast("/")
                .substringBefore("&").substringBefore("?")
        )
        val embedUrl =
            "https://www.youtube.com/" + "/embed/${id}" + "?fs=0&enablejsapi=1&modestbranding=0&showinfo=0"

        return """
            <html>
                <body style="padding: 0px; margin: 0px;">
                    <iframe width="100%" height="100%" src="$embedUrl" frameborder="0"</iframe>
                </body>
            </html>    
        """.trimIndent()
    }

    /**
     * Every navigation inside the player is handled by hand, so the override always returns true.
     */
    private class CustomClient : WebViewClientCompat() {

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(webview: WebView, url: String?): Boolean {
            // A new WebChromeClient is attached on each navigation callback.
            webview.webChromeClient = WebChromeClient()
            // Player URLs containing "time_continue" are sent to an external viewer, and the
            // current page is reloaded. Returning true keeps the WebView from loading the URL.
            if (!url.isNullOrEmpty() && url.contains("time_continue")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    webview.context.startActivity(intent)
                    // When the WebView has no current URL this loads an empty string.
                    webview.loadUrl(webview.url ?: "")
                } catch (ignored: Exception) {
                }
                return true
            }

            // Every other URL, or an empty string for null, is loaded in the same WebView.
            webview.loadUrl(url ?: "")

            return true
        }
    }
}
