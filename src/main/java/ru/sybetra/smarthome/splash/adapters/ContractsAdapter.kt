/*
 * Lists contracts for selection, one row each, and reports a tapped row's contract id through
 * onClick. setData replaces the whole list and redraws every row. Each row shows the title, then
 * up to two addresses with " кв. " replaced by a hyphen, then a count line for any further
 * addresses.
 */
package ru.sybetra.smarthome.splash.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.sybetra.authmodule.Models.auth.AuthContract
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.SelectContractItemBinding
import ru.sybetra.smarthome.helpers.extension.hide
import ru.sybetra.smarthome.helpers.extension.show

class ContractsAdapter(
    val onClick: (id: Int) -> Unit
) : RecyclerView.Adapter<ContractsAdapter.ContractViewHolder>() {

    /**
     * Starts empty, so no rows appear until setData is called.
     */
    private var contractList = listOf<AuthContract>()

    inner class ContractViewHolder(val binding: SelectContractItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // secondAddress and addressQuantity are shown or hidden on every bind, so a recycled
        // holder keeps nothing from the contract it showed before.
        fun bind(contract: AuthContract) {
            val addressCount = contract.addresses.size
            val res = itemView.resources
            binding.apply {
                contractID.text = contract.title.toString()
                // With no addresses, firstAddress shows the not-found message instead; its
                // visibility is not changed in this case.
                if (addressCount == 0) {
                    firstAddress.text = res.getString(R.string.address_not_found)
                }
                if (addressCount != 0) {
                    show(firstAddress)
                    firstAddress.text = contract.addresses.first().stringView.stripAddress()
                }
                if (addressCount > 1) {
                    show(secondAddress)
                    secondAddress.text = contract.addresses[1].stringView.stripAddress()
                } else {
                    secondAddress.hide()
                }
                if (addressCount > 2) {
                    show(addressQuantity)
                    // For example, with 5 addresses two are shown in full and this line reports 3
                    // more, with the plural form picked for that count of 3.
                    addressQuantity.text =
                        res.getString(
                            R.string.contract_extra_addresses,
                            addressCount - 2,
                            res.getQuantityString(R.plurals.address_quantity, addressCount - 2)
                        )

                } else {
                    addressQuantity.hide()
                }
                root.setOnClickListener {
                    onClick(contract.id)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractViewHolder {
        val binding =
            SelectContractItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContractViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContractViewHolder, position: Int) {
        // position comes from the adapter and stays below getItemCount, so it indexes contractList
        // directly.
        holder.bind(contractList[position])
    }


    override fun getItemCount(): Int = contractList.size

    /**
     * The lint warning is suppressed because each call swaps the whole list and then redraws every
     * row rather than only the changed ones.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(newList: List<AuthContract>) {
        contractList = newList
        notifyDataSetChanged()
    }

    /**
     * Replaces every " кв. " in the text, so "д. 5 кв. 12" is shown as "д. 5-12".
     */
    private fun String.stripAddress() = this.replace(" кв. ", "-")

}
