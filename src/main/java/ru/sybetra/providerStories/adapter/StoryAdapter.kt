/*
 * Pages StoryView instances, one per StoryModel, each sized to fill the parent, and lets callers
 * pause or resume a story through its holder.
 */
package ru.sybetra.providerStories.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.sybetra.providerStories.model.StoryModel
import ru.sybetra.providerStories.ui.StoryView

class StoryAdapter(
    private val stories: List<StoryModel>
) : RecyclerView.Adapter<StoryAdapter.StoryViewHolder>() {

    /**
     * Stable ids come from getItemId, which returns the position itself.
     */
    init {
        setHasStableIds(true)
    }

    interface StoryViewLifeCycle {
        fun onPause()
        fun onResume()
    }

    /**
     * Forwards pause and resume to the wrapped StoryView.
     */
    inner class StoryViewHolder(
        val storyView: StoryView
    ) :
        RecyclerView.ViewHolder(storyView) {
        fun bind(story: StoryModel) {
            storyView.initStory(story)
        }

        fun onPause() {
            storyView.onPause()
        }

        fun onResume() {
            storyView.onResume()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val view = StoryView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return StoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        holder.bind(stories[position])
    }

    override fun getItemCount(): Int = stories.size

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Returning the position as the view type gives each page its own type, so a holder is only
     * recycled for the same position it was created for.
     */
    override fun getItemViewType(position: Int) = position
}
