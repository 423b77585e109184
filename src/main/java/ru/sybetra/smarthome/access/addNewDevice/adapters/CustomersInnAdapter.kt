/*
 * Lists customers found by INN, each either a LegalEntity or an Entrepreneur, and reports the
 * tapped one to onItemClick. As a ListAdapter it diffs submitted lists with CustomerDiffUtil. A
 * row keeps its identity by INN and is redrawn when its contents differ by equality within the
 * same subtype. Binding shows the short name and legal address for a legal entity, and only the
 * name for an entrepreneur.
 */
package ru.sybetra.smarthome.access.addNewDevice.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.dalmevia.camagentmodule.models.CustomerTypeInfoINN
import ru.dalmevia.camagentmodule.models.Entrepreneur
import ru.dalmevia.camagentmodule.models.LegalEntity
import ru.sybetra.smarthome.databinding.ItemInnCustomerInfoBinding
import ru.sybetra.smarthome.helpers.extension.hide
import ru.sybetra.smarthome.helpers.extension.show

class CustomersInnAdapter(
    private val onItemClick: (CustomerTypeInfoINN) -> Unit
) : ListAdapter<CustomerTypeInfoINN, CustomersInnAdapter.InnCustomerInfoViewHolder>(
    CustomerDiffUtil
) {
    object CustomerDiffUtil : DiffUtil.ItemCallback<CustomerTypeInfoINN>() {
        override fun areItemsTheSame(
            oldItem: CustomerTypeInfoINN,
            newItem: CustomerTypeInfoINN
        ): Boolean {
            // Two entries with equal inn count as the same row, even if one is a LegalEntity and
            // the other an Entrepreneur.
            return oldItem.inn == newItem.inn
        }

        override fun areContentsTheSame(
            oldItem: CustomerTypeInfoINN,
            newItem: CustomerTypeInfoINN
        ): Boolean {
            // Contents match only if the new item has the old item's subtype and compares equal.
            // If the subtype changed, the as? cast yields null, the comparison fails and the row
            // is redrawn. The when has no else branch, so it relies on these two subtypes covering
            // the type.
            return when (oldItem) {
                is LegalEntity -> oldItem == newItem as? LegalEntity
                is Entrepreneur ->
                    oldItem == newItem as? Entrepreneur
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnCustomerInfoViewHolder {
        val binding =
            ItemInnCustomerInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InnCustomerInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InnCustomerInfoViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class InnCustomerInfoViewHolder(val binding: ItemInnCustomerInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val entity = getItem(position)
            when (entity) {
                is LegalEntity -> {
                    binding.title.text = entity.shortName
                    // show() is needed because a recycled row may have had its address hidden by
                    // an earlier Entrepreneur bind.
                    binding.address.show()
                    binding.address.text = entity.legalAddress
                }
                is Entrepreneur -> {
                    binding.title.text = entity.name
                    binding.address.hide()
                }
            }

            binding.root.setOnClickListener {
                onItemClick(entity)
            }
        }
    }

}
