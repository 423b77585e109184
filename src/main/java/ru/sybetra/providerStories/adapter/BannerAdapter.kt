/*
 * Feeds a list of StoryModel items into BannerView rows; each view receives the click callback
 * when it is created and its story on bind, and setData swaps the whole list.
 */
package ru.sybetra.providerStories.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.sybetra.providerStories.model.StoryModel
import ru.sybetra.providerStories.ui.BannerView

class BannerAdapter(
    private var stories: List<StoryModel>,
    private val onClick: (StoryModel) -> Unit
) :
    RecyclerView.Adapter<BannerAdapter.StoryViewHolder>() {

    inner class StoryViewHolder(
        val bannerView: BannerView
    ) : RecyclerView.ViewHolder(bannerView) {
        fun bind(story: StoryModel) {
            bannerView.initBanner(story)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        return StoryViewHolder(BannerView(parent.context, onClick))
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        holder.bind(stories[position])
    }

    override fun getItemCount(): Int {
        return stories.size
    }

    /**
     * Replaces the list and redraws every row, since no per-item change is computed; an empty list
     * leaves zero rows.
     */
    fun setData(stories: List<StoryModel>) {
        this.stories = stories
        notifyDataSetChanged()
    }
}
