/*
 * Shows address search results in a RecyclerView, one row per AddressResponseDto, and passes a
 * tapped row's address back through the callback given to the constructor. ListAdapter compares
 * each submitted list with the one shown before it, using DiffUtilCallback, so rows are changed
 * only through submitList or clear.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byAddress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.skudmodule.Network.SearchAddress.models.AddressResponseDto
import ru.sybetra.smarthome.databinding.ItemAddressBinding

class AddressAdapter(
    private val onItemClicked: (AddressResponseDto) -> Unit
) : ListAdapter<AddressResponseDto, AddressAdapter.ViewHolder>(DiffUtilCallback)
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAddressBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onItemClicked)
    }

    object DiffUtilCallback : DiffUtil.ItemCallback<AddressResponseDto>() {
        /**
         * Rows count as the same item when their displayValue text matches, so two results with
         * identical text are treated as one row; areContentsTheSame then compares the whole DTO
         * with ==.
         */
        override fun areItemsTheSame(oldItem: AddressResponseDto, newItem: AddressResponseDto): Boolean {
            return oldItem.displayValue == newItem.displayValue
        }

        override fun areContentsTheSame(oldItem: AddressResponseDto, newItem: AddressResponseDto): Boolean {
            return oldItem == newItem
        }
    }

    inner class ViewHolder(val binding : ItemAddressBinding)
        : RecyclerView.ViewHolder(binding.root)
    {
        fun bind(address: AddressResponseDto, onItemClicked: (AddressResponseDto) -> Unit) {
            binding.tvAddress.text = address.displayValue

            // The listener is set again on every bind, so a recycled row reports the address it
            // now shows rather than one bound to it earlier.
            binding.root.setOnClickListener {
                onItemClicked(address)
            }
        }
    }

    /**
     * Submitting an empty list makes the diff remove every row.
     */
    fun clear() {
        submitList(listOf())
    }
}
