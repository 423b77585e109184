/*
 * Shows sensor events as a list with date header rows and a footer row, using ListAdapter so each
 * submitted list is diffed against the previous one before rows change. Headers and the footer are
 * not added here: the caller must build the whole flattened list, with headers placed where they
 * should appear. getItemViewType maps each item kind to an enum ordinal. onCreateViewHolder turns
 * that ordinal into the matching holder, and onBindViewHolder casts the item at the same position
 * back to that kind. Headers and event dates use the same date pattern, so a header can be matched
 * against today's date.
 */
package ru.sybetra.smarthome.services.telemetryNew.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemTeleSensorEventBinding
import ru.sybetra.smarthome.databinding.ItemTeleSensorEventFooterBinding
import ru.sybetra.smarthome.databinding.ItemTeleSensorEventHeaderBinding
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.extension.getColor
import ru.sybetra.telemetrymodule.newtelemetry.models.sensors.SensorEventModel
import ru.sybetra.utils.extensions.setTint

class SensorEventAdapter : ListAdapter<SensorEventAdapter.DataItem, RecyclerView.ViewHolder>(
    EventDiffUtilCallback
) {

    /**
     * One row of the list. Only EventItem and HeaderItem carry data, and FooterItem is a single
     * shared object.
     */
    sealed class DataItem {
        class EventItem(val event: SensorEventModel) : DataItem()
        class HeaderItem(val date: String) : DataItem()
        object FooterItem : DataItem()
    }

    /**
     * The ordinals are used as the view type ints on both the create and type sides, so reordering
     * the constants changes the numbers but keeps both sides consistent.
     */
    enum class EventItemViewType {
        TYPE_HEADER,
        TYPE_EVENT,
        TYPE_FOOTER
    }

    /**
     * Row identity is the event id for events, the date string for headers, and simply being the
     * footer for the footer object. A pair of items of different kinds never counts as the same
     * item.
     */
    object EventDiffUtilCallback : DiffUtil.ItemCallback<DataItem>() {
        override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean =
            if (oldItem is DataItem.EventItem && newItem is DataItem.EventItem) {
                oldItem.event.id == newItem.event.id
            } else if (oldItem is DataItem.HeaderItem && newItem is DataItem.HeaderItem) {
                oldItem.date == newItem.date
            } else {
                oldItem is DataItem.FooterItem && newItem is DataItem.FooterItem
            }

        /**
         * Events compare the whole model with ==, so the row is rebound whenever
         * SensorEventModel's equals reports a difference. Headers and the footer carry nothing
         * beyond their identity.
         */
        override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean =
            if (oldItem is DataItem.EventItem && newItem is DataItem.EventItem) {
                oldItem.event == newItem.event
            } else if (oldItem is DataItem.HeaderItem && newItem is DataItem.HeaderItem) {
                oldItem.date == newItem.date
            } else {
                oldItem is DataItem.FooterItem && newItem is DataItem.FooterItem
            }

    }

    /**
     * Any view type other than event or header, including unexpected values, gets the footer
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            EventItemViewType.TYPE_EVENT.ordinal -> {
                EventViewHolder(
                    ItemTeleSensorEventBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            EventItemViewType.TYPE_HEADER.ordinal -> {
                HeaderViewHolder(
                    ItemTeleSensorEventHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                FooterViewHolder(
                    ItemTeleSensorEventFooterBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

    /**
     * The casts depend on getItemViewType giving this position the same kind as its holder. Footer
     * holders fall through both checks and are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EventViewHolder) {
            holder.bind((getItem(position) as DataItem.EventItem).event)
        } else if (holder is HeaderViewHolder) {
            holder.bind((getItem(position) as DataItem.HeaderItem).date)
        }
    }

    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is DataItem.HeaderItem -> EventItemViewType.TYPE_HEADER.ordinal
            is DataItem.EventItem -> EventItemViewType.TYPE_EVENT.ordinal
            is DataItem.FooterItem -> EventItemViewType.TYPE_FOOTER.ordinal
        }

    /**
     * Goes through submitList like any other update, so removing the rows is animated by the diff.
     */
    fun clear() {
        submitList(emptyList())
    }

    inner class HeaderViewHolder(val binding: ItemTeleSensorEventHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Only exact text equality with today's date formatted with PATTERN_DATE turns the header
         * into the "today" label. A header built with another pattern or locale is shown as given.
         */
        fun bind(date: String) {
            // Evaluated at bind time. A header bound before midnight keeps its label until it is
            // rebound.
            val todayDate = SimpleDateFormat(PATTERN_DATE, Locale.getDefault()).format(Date())
            binding.tvTitle.text = if (date == todayDate) {
                binding.root.context.getString(R.string.tele_event_today)
            } else {
                date
            }
        }
    }

    inner class EventViewHolder(val binding: ItemTeleSensorEventBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(event: SensorEventModel) {
            binding.tvText.text = event.message

            // created is converted with toLong, so a value that isn't a whole number throws
            // NumberFormatException. The date and time are then cleared while the rest of the
            // row is still bound. For example, 1700000000 s × 1000 gives 1700000000000 ms.
            try {
                // created is given in seconds
                val dateInMills = event.created.toLong() * 1000
                binding.tvDate.text =
                    Utils.millsToDateStringWithPattern(dateInMills, PATTERN_DATE)
                binding.tvTime.text =
                    Utils.millsToDateStringWithPattern(dateInMills, PATTERN_TIME)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                binding.tvDate.text = ""
                binding.tvTime.text = ""
            }

            // The icon and both colours are the same for every event and do not depend on the
            // event's content.
            binding.ivIcon.setImageResource(R.drawable.ic_check)
            binding.ivIcon.setTint(getColor(R.color.success_green))

            binding.cvIconCard.setCardBackgroundColor(
                getColor(R.color.success_light_green)
            )
        }
    }

    inner class FooterViewHolder(val binding: ItemTeleSensorEventFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    companion object {
        /**
         * Shared by the header's today check and by the event date text, which is why the two must
         * stay the same pattern.
         */
        private const val PATTERN_TIME = "HH:mm:ss"
        private const val PATTERN_DATE = "dd.MM.yyyy"
    }
}
