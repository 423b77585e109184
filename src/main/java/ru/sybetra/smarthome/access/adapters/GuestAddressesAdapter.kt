/*
 * Shows the addresses where the user has guest access, not ownership, limited to houses in the
 * given SKUD house ids. A tap on a row hands its contract to removeGuestAccess. setData filters
 * the incoming contracts, diffs them against the shown list and dispatches only the changes.
 */
package ru.sybetra.smarthome.access.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.authmodule.Models.ContractObject
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ViewLinearButtonBigBinding
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils

class GuestAddressesAdapter(
    private val removeGuestAccess: (ContractObject) -> Unit
) : RecyclerView.Adapter<GuestAddressesAdapter.IntercomViewHolder>() {
    var addresses: List<ContractObject> =
        mutableListOf()

    inner class IntercomViewHolder(val binding: ViewLinearButtonBigBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntercomViewHolder {
        val binding =
            ViewLinearButtonBigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IntercomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IntercomViewHolder, position: Int) {
        val binding = holder.binding
        val address = addresses[position]
        binding.tvText.text = address.address
        MapUtils.gone(binding.tvDescription)
        binding.ivIcon.setImageResource(R.drawable.ic_intercom_guest_access)

        // The callback gets the contract bound to this row, so recycled holders pick up their new
        // contract on each bind.
        binding.root.setOnClickListener { removeGuestAccess(address) }
    }

    override fun getItemCount() = addresses.size

    /**
     * Example: contracts A (owner, house 1), B (guest, house 2) and C (guest, house 3) with
     * skudHouseIds [2, 2] become [B]. A is dropped as owned, C because house 3 is absent, and the
     * duplicate id 2 collapses.
     */
    fun setData(newList: List<ContractObject>, skudHouseIds: List<Int>) {
        val formattedList = getDistinctGuestAddresses(
            newList = newList, skudHouseIds = skudHouseIds.distinct()
        )
        val diffUtil = IntercomsDiffUtilCallback(
            oldList = addresses,
            newList = formattedList
        )
        val diffResults = DiffUtil.calculateDiff(diffUtil)
        // The list is swapped before dispatching so that rows rebound by the dispatched updates
        // read the new list.
        addresses = formattedList
        diffResults.dispatchUpdatesTo(this)
    }

    /**
     * Both filters keep the input order; nothing here removes two contracts with the same address.
     */
    private fun getDistinctGuestAddresses(
        newList: List<ContractObject>,
        skudHouseIds: List<Int>
    ) = newList
        .filter(this::isNotOwner)
        .filter { address -> address.houseId in skudHouseIds }

    private fun isNotOwner(address: ContractObject) = !address.isOwnerObject

    /**
     * An item keeps its identity through its id, and a change to anything except the address is
     * not treated as a content change, so the row is not rebound.
     */
    class IntercomsDiffUtilCallback(
        private val oldList: List<ContractObject>,
        private val newList: List<ContractObject>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean =
            oldList[oldPosition].id == newList[newPosition].id

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
            oldList[oldPosition].address == newList[newPosition].address
    }
}
