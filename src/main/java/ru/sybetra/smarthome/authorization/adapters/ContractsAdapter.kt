/*
 * Shows authorization contracts as RecyclerView rows. Each row is inflated from
 * SelectContractItemBinding and filled by ContractViewHolder.bind with the title, up to two
 * addresses and a count of the rest. The caller passes the whole list through setData, which
 * replaces the stored list and redraws every row. Clicks report the contract's id, not its row
 * position, through the constructor callback.
 */
package ru.sybetra.smarthome.authorization.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.authmodule.Models.auth.AuthContract
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.SelectContractItemBinding
import ru.sybetra.smarthome.helpers.extension.hide
import ru.sybetra.smarthome.helpers.extension.show

class ContractsAdapter(val onClick: (Int) -> Unit) :
    RecyclerView.Adapter<ContractsAdapter.ContractViewHolder>() {

    /**
     * Starts empty, so getItemCount is zero until setData is first called.
     */
    private var contractList: List<AuthContract> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractViewHolder =
        ContractViewHolder(
            SelectContractItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun onBindViewHolder(holder: ContractViewHolder, position: Int) =
        holder.bind(contractList[position])

    override fun getItemCount(): Int = contractList.size

    inner class ContractViewHolder(val binding: SelectContractItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills the row based on the address count: none sets the not-found text, one or more fill
         * the first line, two or more the second, and three or more the summary line.
         */
        fun bind(contract: AuthContract) {
            val total = contract.addresses.size
            val resources = itemView.resources
            binding.secondAddress.hide()
            binding.addressQuantity.hide()
            binding.contractID.text = contract.title.toString()
            if (total == 0) binding.firstAddress.text = resources.getString(R.string.address_not_found)
            if (total != 0) {
                binding.firstAddress.show()
                binding.firstAddress.text = stripAddress(contract.addresses.first().stringView)
            }
            if (total > 1) {
                binding.secondAddress.show()
                binding.secondAddress.text = stripAddress(contract.addresses[1].stringView)
            }
            if (total > 2) {
                binding.addressQuantity.show()
                // With five addresses, this shows three as the extra count, and the plural form
                // is picked from that count.
                binding.addressQuantity.text = resources.getString(
                    R.string.contract_extra_addresses,
                    total - 2,
                    resources.getQuantityString(
                        R.plurals.address_quantity,
                        total - 2
                    )
                )
            }
            binding.root.setOnClickListener { onClick(contract.id) }
        }
    }

    // Shortens "<house> кв. <flat>" to "<house>-<flat>"
    private fun stripAddress(address: String) = address.replace(" кв. ", "-")

    /**
     * Keeps the caller's list itself and redraws all rows, because no per-item difference is
     * computed.
     */
    fun setData(newList: List<AuthContract>) {
        contractList = newList
        notifyDataSetChanged()
    }
}
