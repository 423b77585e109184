/*
 * Lists child accounts that an item is shared with, keeping its own list and collapsed/expanded
 * flag instead of the ListAdapter's current list. setData replaces the list and collapses it.
 * getItemCount and getItemViewType then choose which rows exist. While collapsed with more than
 * MAX_VISIBLE_ITEMS accounts, the last row is a "show more" row whose tap expands the list.
 * Account rows style their divider and corners from their position relative to itemCount, so the
 * first and last visible rows form a rounded block.
 */
package ru.sybetra.smarthome.access.cameras.ucamsSharing.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemAccessCommonBinding
import ru.sybetra.smarthome.databinding.ItemShowMoreBinding
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.extension.context
import ru.sybetra.smarthome.helpers.extension.setBackgroundTint
import ru.sybetra.smarthome.helpers.extension.setRoundedCorners
import ru.sybetra.ucamsmodule.Models.ShareModel

class ChildAccountsAdapter(
    private val onSharedAccountClick: (ShareModel) -> Unit
) : ListAdapter<ShareModel, RecyclerView.ViewHolder>(
    ChildAccountsDiffUtilCallback
) {

    private companion object {
        const val CORNER_SIZE = 16f

        const val MAX_VISIBLE_ITEMS = 5

        const val VIEW_TYPE_ACCOUNT = 0
        const val VIEW_TYPE_SHOW_MORE = 1
    }

    /**
     * Reset to false by setData and set to true only by the "show more" row; nothing in this
     * adapter collapses the list again.
     */
    private var isExpanded = false
    private var childAccounts: List<ShareModel> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_SHOW_MORE) {
            ShowMoreViewHolder(
                ItemShowMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else {
            ChildAccountViewHolder(
                ItemAccessCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChildAccountViewHolder -> {
                // Account rows only ever sit at positions below MAX_VISIBLE_ITEMS while collapsed,
                // so indexing childAccounts by position stays in range.
                holder.bind(childAccounts[position], position)
            }
            is ShowMoreViewHolder -> {
                // Hidden count, for example 8 accounts gives 8 - 5 = 3 in the "show more" text.
                holder.bind(childAccounts.size - MAX_VISIBLE_ITEMS)
            }
        }
    }

    // While collapsed, only the first MAX_VISIBLE_ITEMS accounts are shown, followed by a "show more" row
    override fun getItemCount(): Int {
        return if (!isExpanded && childAccounts.size > MAX_VISIBLE_ITEMS) {
            MAX_VISIBLE_ITEMS + 1
        } else {
            childAccounts.size
        }
    }

    /**
     * Position MAX_VISIBLE_ITEMS is the extra row added by getItemCount, so it is the only
     * position that can be VIEW_TYPE_SHOW_MORE. For example, 8 collapsed accounts give positions 0
     * to 4 as accounts and 5 as "show more".
     */
    override fun getItemViewType(position: Int): Int {
        return if (!isExpanded && childAccounts.size > MAX_VISIBLE_ITEMS && position == MAX_VISIBLE_ITEMS) {
            VIEW_TYPE_SHOW_MORE
        } else {
            VIEW_TYPE_ACCOUNT
        }
    }

    inner class ChildAccountViewHolder(private val binding: ItemAccessCommonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(account: ShareModel, position: Int) {
            binding.apply {
                tvTitle.text = account.username
                tvDescription.text =
                    binding.root.context.getString(R.string.connection_date) + Utils.ISOtoDateTime(
                        account.date,
                        false
                    )

                // Compared with itemCount, not the list size, so while collapsed the fifth account
                // keeps its divider above the "show more" row. Once expanded, only the real last
                // account hides it.
                divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE

                root.setOnClickListener {
                    onSharedAccountClick(account)
                }

                // The first two corner arguments get CORNER_SIZE only at position 0 and the last
                // two only on the final row. A single-item list gets all four. Other positions
                // pass 0f explicitly so recycled views lose corners from an earlier bind.
                root.setRoundedCorners(
                    if (position == 0) CORNER_SIZE else 0f,
                    if (position == 0) CORNER_SIZE else 0f,
                    if (position == itemCount - 1) CORNER_SIZE else 0f,
                    if (position == itemCount - 1) CORNER_SIZE else 0f
                )

                root.setBackgroundTint(this@ChildAccountViewHolder.context(), R.color.backgroundContent)
            }
        }

    }

    inner class ShowMoreViewHolder(private val binding: ItemShowMoreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(remainingCount: Int) {
            binding.tvShowMore.text = binding.root.context.getString(R.string.show_more, remainingCount)
            binding.root.setOnClickListener {
                // notifyDataSetChanged makes the RecyclerView query getItemCount again, which now
                // returns the full list size. For example, 8 accounts grow from 6 rows to 8.
                isExpanded = true
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Called instead of submitList, so new data always starts collapsed and every row is rebound
     * without a diff.
     */
    fun setData(newList: List<ShareModel>) {
        childAccounts = newList
        isExpanded = false
        notifyDataSetChanged()
    }

    /**
     * Treats two accounts as the same row when their userId matches, and as unchanged only when
     * the models are equal.
     */
    object ChildAccountsDiffUtilCallback : DiffUtil.ItemCallback<ShareModel>() {
        override fun areItemsTheSame(oldItem: ShareModel, newItem: ShareModel): Boolean {
            return oldItem.userId == newItem.userId
        }

        override fun areContentsTheSame(oldItem: ShareModel, newItem: ShareModel): Boolean {
            return oldItem == newItem
        }

    }
}
