/*
 * Lists the guests that access was shared with, showing each guest's title and share date. Tapping
 * a row's delete area passes the guest id and row position to the callback. setData and removeAt
 * both redraw the whole list, which also refreshes which row hides its divider.
 */
package ru.sybetra.smarthome.access.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.skudmodule.Models.SkudShareGuestModel
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemSharedBinding
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils

class SharedGuestsAdapter(private val onGuestClicked: (guestId: Int, position: Int) -> Unit) : RecyclerView.Adapter<SharedGuestsAdapter.GuestViewHolder>() {
    var guests: MutableList<SkudShareGuestModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemSharedBinding.inflate(inflater, parent, false)
        return GuestViewHolder(binding)
    }

    inner class GuestViewHolder(val binding: ItemSharedBinding) : RecyclerView.ViewHolder(binding.root)


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: GuestViewHolder, position: Int) {
        val item = guests[position]
        with(holder.binding) {
            // The created timestamp is formatted by Utils.ISOtoDateTimeShort and appended after
            // the label, separated by a space.
            tvSharedDate.text = "${root.context.getString(R.string.shared_date)} ${Utils.ISOtoDateTimeShort(item.created, false)}"
            tvSharedName.text = item.title
            clDelete.setOnClickListener { onGuestClicked(item.id, position) }
            // Only the last row hides its divider. Every other row sets it visible again, because
            // a recycled view may have been the last row before.
            if (isLast(position)) {
                hideDivider(this)
            } else {
                MapUtils.visible(divider)
            }
        }
    }

    /**
     * With three guests only position 2 counts as last. With an empty list no position matches.
     */
    private fun isLast(position: Int): Boolean = position == guests.size - 1

    private fun hideDivider(binding: ItemSharedBinding) {
        MapUtils.gone(binding.divider)
    }

    override fun getItemCount(): Int {
        return guests.size
    }

    fun setData(newList: MutableList<SkudShareGuestModel>) {
        guests = newList
        notifyDataSetChanged()
    }

    /**
     * Removes by index from the same list object that setData stored, since that list is assigned
     * rather than copied.
     */
    fun removeAt(position: Int) {
        guests.removeAt(position)
        notifyDataSetChanged()
    }
}
