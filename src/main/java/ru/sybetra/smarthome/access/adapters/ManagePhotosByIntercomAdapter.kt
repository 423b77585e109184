/*
 * Lists one row per contract with a switch for photo upload, ordered by the given SKUD house ids.
 * When the user taps a switch, the switch is left at its old state. The wanted state, the contract
 * id and the switch are passed to onIntercomSwitch so the caller can set the switch afterwards.
 * setData rebuilds the list with duplicates removed and redraws all rows.
 */
package ru.sybetra.smarthome.access.adapters

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.authmodule.Models.ContractObject
import ru.sybetra.smarthome.databinding.ItemIntercomManagerBinding
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils

class ManagePhotosByIntercomAdapter(
    private val onIntercomSwitch: (Boolean, Int, CompoundButton) -> Unit
) : RecyclerView.Adapter<ManagePhotosByIntercomAdapter.AddressViewHolder>() {
    var addresses: List<ContractObject> =
        mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder =
        AddressViewHolder(
            ItemIntercomManagerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = addresses[position]

        with(holder.binding) {
            tvIntercomManagerTitle.text = address.address
            switchIntercomManager.isChecked = address.isPhotoUploadEnabled

            // Move events are consumed so that dragging the thumb cannot flip the switch. Down and
            // up events pass through, so a tap still reaches the click listener.
            switchIntercomManager.setOnTouchListener { _, motionEvent ->
                when (motionEvent.actionMasked) {
                    MotionEvent.ACTION_MOVE -> true
                    else -> false
                }
            }

            switchIntercomManager.setOnClickListener {
                // By the time the click listener runs, CompoundButton has already toggled itself,
                // so this line restores the old state. Example: the switch is off, and a tap turns
                // it on, this sets it back off, and onIntercomSwitch receives true.
                switchIntercomManager.isChecked = !switchIntercomManager.isChecked
                onIntercomSwitch(
                    switchIntercomManager.isChecked.not(),
                    address.id,
                    switchIntercomManager
                )
            }

            // The divider is set in both branches because a recycled holder may arrive with it
            // hidden from an earlier last-row bind.
            if (isLast(position)) {
                hideDivider(this)
            } else {
                MapUtils.visible(divider)
            }
        }
    }

    /**
     * This uses the current list size, so after a list change only a full rebind moves the hidden
     * divider to the new last row.
     */
    private fun isLast(position: Int) = position == itemCount - 1

    private fun hideDivider(binding: ItemIntercomManagerBinding) {
        MapUtils.gone(binding.divider)
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    fun setData(newList: List<ContractObject>, skudHouseIds: List<Int>) {
        addresses = formAddressList(newList, skudHouseIds)
        notifyDataSetChanged()
    }

    /**
     * Works in two passes: first it removes duplicates, then it orders what remains by house id.
     */
    private fun formAddressList(
        contractsList: List<ContractObject>,
        skudHouseIds: List<Int>
    ): List<ContractObject> {
        val formattedList = mutableListOf<ContractObject>()
        val filteredHousesIds = HashSet<List<String?>>()
        val noDuplicateContractsList = mutableListOf<ContractObject>()

        // Keep one contract per flat, address and scope
        contractsList.forEach { contractObject ->
            if (filteredHousesIds.add(
                    listOf(
                        contractObject.flat,
                        contractObject.address,
                        contractObject.scope
                    )
                )
            ) {
                noDuplicateContractsList.add(contractObject)
            }
        }

        // Order contracts by the given house ids
        for (id in skudHouseIds) {
            noDuplicateContractsList.forEach { contractObject ->
                if (contractObject.houseId == id && contractObject !in formattedList) {
                    formattedList.add(contractObject)
                }
            }
        }
        return formattedList
    }

    inner class AddressViewHolder(val binding: ItemIntercomManagerBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }
}
