/*
 * View holders for the two row kinds of the intercom address list, each wrapping its generated
 * view binding. The adapter picks a holder through ViewType, whose ordinal serves as the
 * RecyclerView view type, then calls that holder's own bind. Title rows show bold text, and
 * intercom rows show an address, forward clicks and set corner radii from their flags.
 */
package ru.sybetra.smarthome.access.intercom.smartEntryByFace.addPhotoFromIntercom.chooseIntercom.recycler

import android.graphics.Typeface

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemSmartEntryHintBinding
import ru.sybetra.smarthome.databinding.ItemSmartEntryIntercomAddressBinding
import ru.sybetra.smarthome.helpers.extension.context
import ru.sybetra.smarthome.helpers.extension.setBackgroundTint
import ru.sybetra.smarthome.helpers.extension.setRoundedCorners

sealed class IntercomAddressViewHolder<T : ViewBinding>(
    open val binding: T
) : RecyclerView.ViewHolder(binding.root) {
    class TitleViewHolder(
        override val binding: ItemSmartEntryHintBinding
    ) : IntercomAddressViewHolder<ItemSmartEntryHintBinding>(binding) {
        fun bind(text: String) {
            binding.root.apply {
                this.text = text
                // Keeps the view's current typeface family and applies only the bold style.
                setTypeface(typeface, Typeface.BOLD)
            }
        }
    }

    class IntercomViewHolder(
        override val binding: ItemSmartEntryIntercomAddressBinding
    ) : IntercomAddressViewHolder<ItemSmartEntryIntercomAddressBinding>(binding) {
        fun bind(
            address: String,
            onClick: () -> Unit,
            shouldRoundTop: Boolean,
            shouldRoundBottom: Boolean
        ) {
            binding.apply {
                tvAddress.text = address
                root.setOnClickListener { onClick() }
                // Each flag sets a pair of corners to 16F or square; a lone row with both flags
                // true is rounded on all four corners.
                root.setRoundedCorners(
                    topStartRadius = if (shouldRoundTop) 16F else 0F,
                    topEndRadius = if (shouldRoundTop) 16F else 0F,
                    bottomStartRadius = if (shouldRoundBottom) 16F else 0F,
                    bottomEndRadius = if (shouldRoundBottom) 16F else 0F
                )
                root.setBackgroundTint(context(), R.color.surface)
            }
        }
    }

    enum class ViewType {
        TITLE,
        INTERCOM;
        companion object {
            /**
             * Returns null for an ordinal with no entry, such as -1 or 2.
             */
            fun fromOrdinal(ordinal: Int) = entries.firstOrNull { ordinal == it.ordinal }
        }
    }
}
