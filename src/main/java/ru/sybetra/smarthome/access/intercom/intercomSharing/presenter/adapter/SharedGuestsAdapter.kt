/*
 * Shows shared guests as list rows, each with the guest title, a "shared" date line, a translucent
 * icon card and a click that reports the guest id. The ListAdapter diffs each submitted list
 * through SharedGuestDiffUtilCallback: rows are matched by id and redrawn when the models are no
 * longer equal. onBindViewHolder tells each holder whether it is the last row, so only that row
 * gets rounded bottom corners.
 */
package ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.skudmodule.Models.SkudShareGuestModel
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemGuestSharedBinding
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.extension.context
import ru.sybetra.smarthome.helpers.extension.setBackgroundTint
import ru.sybetra.smarthome.helpers.extension.setRoundedCorners
import kotlin.math.roundToInt

class SharedGuestsAdapter(
    private val onGuestClick: (id: Int) -> Unit,
) : ListAdapter<SkudShareGuestModel, SharedGuestsAdapter.SharedGuestViewHolder>(
    SharedGuestDiffUtilCallback
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharedGuestViewHolder {
        return SharedGuestViewHolder(
            ItemGuestSharedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SharedGuestViewHolder, position: Int) {
        val item = getItem(position)
        // The last-row flag is checked against currentList.lastIndex, so with three guests only
        // position 2 passes true.
        holder.bind(item, position == currentList.lastIndex)
    }

    object SharedGuestDiffUtilCallback : DiffUtil.ItemCallback<SkudShareGuestModel>() {
        override fun areItemsTheSame(
            oldItem: SkudShareGuestModel,
            newItem: SkudShareGuestModel,
        ): Boolean {
            // Matching on id lets DiffUtil treat an edited guest as the same row and update it in
            // place instead of removing and reinserting it.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: SkudShareGuestModel,
            newItem: SkudShareGuestModel,
        ): Boolean {
            // Relies on the model's equals, so any changed field, such as title or created,
            // triggers a rebind.
            return oldItem == newItem
        }
    }

    inner class SharedGuestViewHolder(
        private val binding: ItemGuestSharedBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(guestModel: SkudShareGuestModel, shouldRoundBottom: Boolean) = with(binding) {
            // The created timestamp is passed through Utils.ISOtoDateTimeShort and appended after
            // the localized prefix with one space.
            val text = context().getString(R.string.shared_date) + " " + Utils
                .ISOtoDateTimeShort(guestModel.created, false)
            tvText.text = guestModel.title
            tvDescription.text = text
            // (255 * 0.3) is 76.5, which rounds to 77. withAlpha replaces the alpha rather than
            // scaling it, so rebinding a recycled holder keeps it at 77.
            cvIconCard.setCardBackgroundColor(cvIconCard.cardBackgroundColor.withAlpha((255 * 0.3).roundToInt()))
            root.setOnClickListener {
                // Only the id reaches the constructor callback, never the model itself.
                onGuestClick.invoke(guestModel.id)
            }

            // Only the last item gets rounded bottom corners
            if (shouldRoundBottom) {
                root.setRoundedCorners(bottomLeft = CORNER_SIZE, bottomRight = CORNER_SIZE)
            }
            root.setBackgroundTint(context(), R.color.backgroundContent)
        }
    }

    private companion object {
        const val CORNER_SIZE = 16f
    }
}
