/*
 * Shows a list of contract rows with headers between them. setData stores the rows and the current
 * contract id, then redraws everything. Each row's view type is the ordinal of its
 * ContractItemViewType, and that ordinal picks the holder type at creation. Clicks on a contract
 * pass its id back through onContractClick.
 */
package ru.sybetra.smarthome.profile.balance.presentation.component.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.sybetra.authmodule.Models.balance.ContractBilling
import ru.sybetra.smarthome.databinding.HeaderItemBinding
import ru.sybetra.smarthome.databinding.ItemPayContractBinding
import ru.sybetra.smarthome.profile.balance.presentation.model.ContractItemViewType
import ru.sybetra.smarthome.profile.balance.presentation.model.ContractType
import ru.sybetra.smarthome.profile.balance.presenter.viewHolder.ContractViewHolder
import ru.sybetra.smarthome.profile.balance.presenter.viewHolder.HeaderViewHolder

class ContractAdapter(
    private val onContractClick: (contractID: Int) -> Unit,
    private val login : String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A value of -1 means no current contract is set, which makes ContractViewHolder fall back to
     * matching the title against login.
     */
    private var currentId = -1
    private var items: List<ContractType> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == ContractItemViewType.TYPE_BODY.ordinal) {
            // currentId is passed by value when the holder is created, so a recycled holder keeps
            // the id that was current when it was made.
            return ContractViewHolder(
                ItemPayContractBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onContractClick,
                currentId,
                login
            )
        }

        // Any view type other than TYPE_BODY gets a header holder.
        return HeaderViewHolder(
            HeaderItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // Header rows must carry an Int string resource and body rows a ContractBilling, or
            // these casts throw ClassCastException.
            holder.bind(items[position].item as Int)
        } else if (holder is ContractViewHolder) {
            holder.bind(items[position].item as ContractBilling)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    fun setData(items: List<ContractType>, currentId: Int) {
        this.currentId = currentId
        this.items = items
        // The whole list is rebound, because no per-item diff is computed.
        notifyDataSetChanged()
    }
}
