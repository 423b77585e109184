/*
 * Shows a title row followed by intercom address rows, and reports the camera number of a tapped
 * row. setData builds the list and getItemViewType turns each item into a ViewType ordinal.
 * onCreateViewHolder maps that ordinal back to a holder, and onBindViewHolder fills the holder
 * from the item at its position.
 */
package ru.sybetra.smarthome.access.intercom.smartEntryByFace.addPhotoFromIntercom.chooseIntercom.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemSmartEntryHintBinding
import ru.sybetra.smarthome.databinding.ItemSmartEntryIntercomAddressBinding
import ru.sybetra.smarthome.helpers.extension.context

class IntercomAddressesAdapter(
    private val onClickIntercom: (intercomNumber: String) -> Unit
) : ListAdapter<IntercomAddressRVItem, IntercomAddressViewHolder<*>>(diffCallback) {
    fun setData(intercoms: List<IntercomAddressRVItem.Intercom>) {
        // The Title is always put first, so position 0 is the title and the intercoms sit at
        // positions 1 to n; an empty list still shows the title alone.
        submitList(listOf<IntercomAddressRVItem>(IntercomAddressRVItem.Title) + intercoms)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IntercomAddressViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // A null from fromOrdinal, for an unknown view type, falls to the else branch and builds a
        // title holder.
        return when (IntercomAddressViewHolder.ViewType.fromOrdinal(viewType)) {
            IntercomAddressViewHolder.ViewType.INTERCOM -> {
                IntercomAddressViewHolder.IntercomViewHolder(
                    ItemSmartEntryIntercomAddressBinding.inflate(inflater, parent, false)
                )
            }

            else -> {
                IntercomAddressViewHolder.TitleViewHolder(
                    ItemSmartEntryHintBinding.inflate(inflater, parent, false)
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: IntercomAddressViewHolder<*>,
        position: Int
    ) {
        when (holder) {
            is IntercomAddressViewHolder.IntercomViewHolder -> {
                // Skips binding if the item at this position is not an Intercom row, leaving the
                // holder unchanged.
                val intercom = getItem(position) as? IntercomAddressRVItem.Intercom ?: return
                // The click passes the row's cameraNumber to onClickIntercom, not its id.
                holder.bind(
                    address = intercom.address,
                    onClick = { onClickIntercom(intercom.cameraNumber) },
                    shouldRoundTop = intercom.shouldRoundTop,
                    shouldRoundBottom = intercom.shouldRoundBottom
                )
            }

            is IntercomAddressViewHolder.TitleViewHolder -> {
                holder.bind(
                    holder.context().getString(R.string.select_address)
                )
            }
        }
    }

    /**
     * Returns TITLE's ordinal 0 or INTERCOM's ordinal 1, which onCreateViewHolder decodes through
     * the same ViewType entry order.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            IntercomAddressRVItem.Title -> IntercomAddressViewHolder.ViewType.TITLE
            is IntercomAddressRVItem.Intercom -> IntercomAddressViewHolder.ViewType.INTERCOM
        }.ordinal
    }
}
