/*
 * Shows a story banner: it inflates a banner layout, fills it from a StoryModel through
 * initBanner, and passes that model to the onClick callback when the banner is tapped. The image
 * is loaded with Glide.
 */
package ru.sybetra.providerStories.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.example.providerStories.databinding.ViewBannerBinding
import ru.sybetra.providerStories.model.StoryModel

internal class BannerView(context: Context, private val onClick: (StoryModel) -> Unit): FrameLayout(context) {

    private var _binding: ViewBannerBinding? = ViewBannerBinding.inflate(LayoutInflater.from(context), this, false)
    private val binding get() = _binding!!

    private lateinit var story: StoryModel

    init {
        addView(binding.root)
        initListeners()
    }

    private fun initListeners() {
        setBannerClick()
    }

    private fun setBannerClick() {
        binding.root.setOnClickListener {
            // The story is lateinit, so a tap before initBanner has run throws instead of calling
            // onClick.
            onClick.invoke(story)
        }
    }

    fun initBanner(story: StoryModel) {
        this.story = story
        setText(story.titleBanner)
        setImage(story.image)
    }

    private fun setText(text: String?) {
        // Only titles of two or more characters are shown. For a null, empty or one-character
        // title such as "A", tvText keeps its old text and the gradient is hidden.
        if (!text.isNullOrEmpty() && text.length != 1) {
            binding.tvText.text = text
        } else
            binding.gradient.visibility = GONE
    }

    private fun setImage(image: String?) {
        val imageWidth = binding.imageView.width
        Glide
            .with(context)
            .load(image)
            .transition(DrawableTransitionOptions.withCrossFade())
            .fitCenter()
            .into(binding.imageView)
    }

}
