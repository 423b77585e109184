/*
 * Draws one progress segment per Boolean flag, colouring true entries with textPrimary and false
 * ones with backgroundFill. setData moves the highlight by editing the mutable list in place and
 * notifying only the two rows it touches, so the list passed to the constructor is changed by the
 * adapter.
 */
package ru.sybetra.providerStories.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.providerStories.R
import com.example.providerStories.databinding.ViewProgressBinding

import android.view.LayoutInflater

class ProgressAdapter(
    private var progresses: MutableList<Boolean>
) : RecyclerView.Adapter<ProgressAdapter.ProgressViewHolder>() {

    inner class ProgressViewHolder(
        val binding: ViewProgressBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        private val context = binding.root.context

        fun bind(isSelect: Boolean) {
            if (isSelect) binding.root.setBackgroundColor(ContextCompat.getColor(context,
                R.color.textPrimary
            ))
            else binding.root.setBackgroundColor(ContextCompat.getColor(context,
                R.color.backgroundFill
            ))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgressViewHolder {
        return ProgressViewHolder(
            ViewProgressBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ProgressViewHolder, position: Int) {
        holder.bind(progresses[position])
    }

    override fun getItemCount(): Int = progresses.size

    /**
     * Assumes a true entry exists; e.g. flags [false, true, false] with position 2 clear index 1
     * and then set index 2, giving [false, false, true], and rows 1 and 2 are rebound.
     */
    fun setData(position: Int) {
        progresses.let {
            val active = it.indexOf(true)
            it[active] = false
            notifyItemChanged(active)

            it[position] = true
            notifyItemChanged(position)
        }
    }
}
