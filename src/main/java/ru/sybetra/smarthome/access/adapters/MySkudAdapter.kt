/*
 * Lists the user's contract addresses that have access control, one row per distinct house and
 * flat pair, and shows how many shared guests belong to each. setData filters and deduplicates the
 * addresses against the given house ids, then applies the change through DiffUtil.
 * updateGuestCount stores the full guest list and redraws every row. Each bind counts the guests
 * for its own address, so the two setters can be called in either order.
 */
package ru.sybetra.smarthome.access.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.authmodule.Models.ContractObject
import ru.sybetra.skudmodule.Models.SkudShareGuestModel
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ViewLinearButtonBigBinding
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.extension.context
import ru.sybetra.utils.extensions.getColorCompat

class MySkudAdapter(
    private val onAddressClick: (item: ContractObject) -> Unit
) : RecyclerView.Adapter<MySkudAdapter.IntercomViewHolder>() {
    /**
     * Current rows. They are replaced only in setData, after the diff against the old value has
     * been computed.
     */
    private var addresses: MutableList<ContractObject> = mutableListOf()
    private var guestCount = 0
    private var guestsTotal: List<SkudShareGuestModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntercomViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewLinearButtonBigBinding.inflate(inflater, parent, false)
        return IntercomViewHolder(binding)
    }

    inner class IntercomViewHolder(val binding: ViewLinearButtonBigBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: IntercomViewHolder, position: Int) {
        val address = addresses[position]
        with(holder.binding) {
            tvText.text = address.address
            root.setOnClickListener { open(address) }
            ivIcon.setImageResource(R.drawable.ic_service_intercom)

            // A guest belongs to this row when its house matches and its flat either equals the
            // address flat or is null or empty. Example: for house 5, flat "12", the guests
            // (5,"12"), (5,null) and (5,"7") give a count of 2.
            val guests: MutableList<SkudShareGuestModel> = mutableListOf()
            for (guest in guestsTotal) {

                if (address.houseId != guest.houseId) continue

                if (address.flat == guest.flat) {
                    guests.add(guest)
                    continue
                }

                if (guest.flat.isNullOrEmpty()) guests.add(guest)
            }
            guestCount = guests.size

            // The plural resource picks the wording for the count and also takes the count as its
            // format argument. With no guests, the row shows the share prompt in the tertiary
            // colour instead.
            if (guestCount > 0) {
                tvDescription.text = context(holder).resources.getQuantityString(
                    R.plurals.guest_count,
                    guestCount,
                    guestCount
                )
                tvDescription.setTextColor(UtilsUI.getPrimaryColor(context(holder)))
            } else {
                tvDescription.text = root.context.getString(R.string.share_button)
                tvDescription.setTextColor(context(holder).getColorCompat(R.color.textTertiary))
            }
        }
    }

    override fun getItemCount(): Int {
        return addresses.size
    }


    fun setData(newList: MutableList<ContractObject>, skudHouseIds: List<Int>) {
        // Duplicate house ids are dropped before filtering. The diff must be calculated while
        // addresses still holds the old list, so the assignment comes after it.
        val listObjects = getDistinctOwnerAddresses(newList, skudHouseIds.distinct())
        val diffCallback = IntercomsDiffUtilCallback(addresses, listObjects)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The cast holds because getDistinctOwnerAddresses builds its result with mutableListOf.
        addresses = listObjects as MutableList<ContractObject>
        diffResult.dispatchUpdatesTo(this)
    }

    fun updateGuestCount(guests: List<SkudShareGuestModel>) {
        guestCount = guests.size
        guestsTotal = guests
        notifyDataSetChanged()
    }

    private fun open(item: ContractObject) {
        onAddressClick.invoke(item)
    }

    private fun getDistinctOwnerAddresses(originalItems: MutableList<ContractObject>, skudHouseIds: List<Int>): List<ContractObject> {
        return mutableListOf<ContractObject>().apply {
            // Keeps addresses whose house is in skudHouseIds and, among those, only the first for
            // each house and flat pair, in the original order. For example, two contracts for
            // house 5, flat 12 yield one row.
            originalItems.filter { skudHouseIds.contains(it.houseId) }.forEach { address ->
                if (none { it.houseId == address.houseId && it.flat == address.flat }) {
                    add(address)
                }
            }
        }
    }


    class IntercomsDiffUtilCallback(private val oldList: List<ContractObject>, private val newList: List<ContractObject>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Rows are matched by contract id, and a matched row is rebound only when its address text
         * differs, so changes in other fields alone do not trigger a rebind through the diff.
         */
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldList[oldPosition].id == newList[newPosition].id
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            val oldItem = oldList[oldPosition]
            val newItem = newList[newPosition]
            return oldItem.address == newItem.address
        }
    }
}
