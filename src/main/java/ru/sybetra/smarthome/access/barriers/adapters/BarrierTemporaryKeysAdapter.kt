/*
 * Shows a barrier's temporary keys as a list wrapped in a header, a create-key row and a footer.
 * The adapter keeps its own `keys` list and maps positions onto it: 0 is the header, 1 the create
 * row, 2 through keys.size + 1 are keys, and keys.size + 2 is the footer. `setData` replaces the
 * list and redraws everything, while `removeItem` drops a single row. Key rows show the link, the
 * time left until `endDate`, and rounded bottom corners on the last key.
 */
package ru.sybetra.smarthome.access.barriers.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemAccessBarrierCreateNewKeyBinding
import ru.sybetra.smarthome.databinding.ItemAccessBarrierTempKeyBinding
import ru.sybetra.smarthome.databinding.ItemAccessBarrierTempKeyFooterBinding
import ru.sybetra.smarthome.databinding.ItemAccessBarrierTempKeyHeaderBinding
import ru.sybetra.smarthome.helpers.extension.context
import ru.sybetra.smarthome.helpers.extension.setBackgroundTint
import ru.sybetra.smarthome.helpers.extension.setRoundedCorners
import ru.sybetra.ucamsmodule.Models.Barrier.BarrierTemporaryKey

class BarrierTemporaryKeysAdapter(
    private val onCreateLinkClicked: () -> Unit,
    private val onItemClicked: (linkPosition: Int) -> Unit
) : ListAdapter<BarrierTemporaryKey, RecyclerView.ViewHolder>(BarrierTemporaryKeysCallback) {
    /**
     * Backs `getItem` and `getItemCount`, so rows come from this list and not from `submitList`.
     */
    private var keys = arrayListOf<BarrierTemporaryKey>()

    /**
     * Rows count as the same key when their ids match, and as unchanged when the whole objects are
     * equal.
     */
    object BarrierTemporaryKeysCallback: DiffUtil.ItemCallback<BarrierTemporaryKey>() {
        override fun areItemsTheSame(
            oldItem: BarrierTemporaryKey,
            newItem: BarrierTemporaryKey
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: BarrierTemporaryKey,
            newItem: BarrierTemporaryKey
        ): Boolean = oldItem == newItem
    }

    companion object {
        //region Private constants

        // Corner size
        private const val CORNER_SIZE = 12f

        // View type static values
        private const val HEADER_VIEW_TYPE = 0
        private const val CREATE_VIEW_TYPE = 1
        private const val ITEM_VIEW_TYPE = 2
        private const val FOOTER_VIEW_TYPE = 3

        // Date parse pattern
        private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"

        //endregion
    }

    /**
     * Replaces all keys and redraws every row, including the header, create row and footer.
     */
    fun setData(data: List<BarrierTemporaryKey>) {
        keys.clear()
        keys.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * For example, with 2 keys the positions 2 and 3 are keys and position 4 is the footer.
     */
    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> HEADER_VIEW_TYPE
        position == 1 -> CREATE_VIEW_TYPE
        position == keys.size + 2 -> FOOTER_VIEW_TYPE
        else -> ITEM_VIEW_TYPE
    }

    /**
     * Subtracts the two leading rows, so this is only valid for key positions 2 through keys.size
     * + 1.
     */
    public override fun getItem(position: Int): BarrierTemporaryKey = keys[position - 2]

    /**
     * Adds three rows for the header, create row and footer, so an empty list still shows those
     * three.
     */
    override fun getItemCount(): Int = keys.size + 3

    /**
     * Takes an adapter position, so the two leading rows are subtracted for the list index but not
     * for the notification.
     */
    fun removeItem(position: Int) {
        keys.removeAt(position - 2)
        notifyItemRemoved(position)
    }

    /**
     * Parses `endDate` with `DATE_PATTERN` and measures the time from now to that end date.
     */
    private fun constructTimeLeft(endDate: String, context: Context): String {
        val endTime = DateTimeFormat.forPattern(DATE_PATTERN).parseDateTime(endDate)
        val currentTime = DateTime.now()
        val duration = Duration(currentTime, endTime)

        val resultTime = when {
            // A past end date gives a negative duration, and anything under a full minute
            // truncates to 0, so both show as expired.
            duration.standardMinutes <= 0L -> context.getString(R.string.barrier_temporary_key_expired_short)
            // Shows the remaining whole minutes when less than an hour is left.
            duration.standardMinutes < 60L -> "${duration.standardMinutes} ${context.getString(R.string.minute_briefly)}"
            else -> "${duration.standardHours} ${context.getString(R.string.hour_briefly)}"
        }

        return resultTime
    }

    /**
     * Gives a no-op `bind` default, which `KeyLinkViewHolder` overrides.
     */
    sealed class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        open fun bind(key: BarrierTemporaryKey, onItemClicked: (position: Int) -> Unit, position: Int) {}
    }

    inner class HeaderViewHolder(binding: ItemAccessBarrierTempKeyHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    inner class CreateKeyLinkViewHolder(private val binding: ItemAccessBarrierCreateNewKeyBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(onCreateLinkClicked: () -> Unit) = with(binding.root) {
            // Rounds the last two corners only when there are no keys, because the create row is
            // then the last card before the footer.
            val transparent = if (keys.isEmpty()) CORNER_SIZE else 0f
            setRoundedCorners(CORNER_SIZE, CORNER_SIZE, transparent, transparent)
            setBackgroundTint(this@CreateKeyLinkViewHolder.context(), R.color.backgroundContent)
            setOnClickListener { onCreateLinkClicked() }
        }
    }

    inner class KeyLinkViewHolder(val binding: ItemAccessBarrierTempKeyBinding) : ViewHolder(binding.root) {
        override fun bind(key: BarrierTemporaryKey, onItemClicked: (position: Int) -> Unit, position: Int) = with(binding) {
            tvTitle.text = key.link
            tvTimeLeft.text = constructTimeLeft(key.endDate, context())

            // With 2 keys, `itemCount` is 5 and the last key sits at position 3, which is
            // `itemCount` - 2.
            val transparentCorner = if (position == itemCount - 2) CORNER_SIZE else 0f
            root.setRoundedCorners(0f, 0f, transparentCorner, transparentCorner)
            root.setBackgroundTint(context(), R.color.backgroundContent)
            root.setOnClickListener {
                // Reads the position at click time rather than the bound `position`, so earlier
                // removals are taken into account.
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) onItemClicked(currentPosition)
            }
        }
    }

    inner class FooterViewHolder(binding: ItemAccessBarrierTempKeyFooterBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when(viewType) {
        HEADER_VIEW_TYPE -> HeaderViewHolder(
            ItemAccessBarrierTempKeyHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        CREATE_VIEW_TYPE -> CreateKeyLinkViewHolder(
            ItemAccessBarrierCreateNewKeyBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        ITEM_VIEW_TYPE -> KeyLinkViewHolder(
            ItemAccessBarrierTempKeyBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        FOOTER_VIEW_TYPE -> FooterViewHolder(
            ItemAccessBarrierTempKeyFooterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        else -> throw IllegalArgumentException("BarrierTemporaryKeysAdapter :: Invalid view type")
    }

    /**
     * The header and footer get nothing bound. Key rows get their item through the shifted
     * `getItem`.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is CreateKeyLinkViewHolder) {
            holder.bind(onCreateLinkClicked)
        }
        if (holder is KeyLinkViewHolder) {
            holder.bind(getItem(position), onItemClicked, position)
        }
    }
}
