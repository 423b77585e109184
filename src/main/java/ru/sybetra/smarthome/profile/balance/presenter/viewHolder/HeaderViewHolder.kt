/*
 * Shows a header row whose title comes from a string resource passed to bind.
 */
package ru.sybetra.smarthome.profile.balance.presenter.viewHolder

import androidx.recyclerview.widget.RecyclerView

import kotlin.properties.Delegates

import ru.sybetra.smarthome.databinding.HeaderItemBinding

class HeaderViewHolder(
    private val binding: HeaderItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The notNull delegate throws if the value is read before bind has set it.
     */
    private var stringRes: Int by Delegates.notNull()

    fun bind(stringRes: Int) {
        this.stringRes = stringRes
        configureViews()
    }

    private fun configureViews() {
        configureTitleTV()
    }

    private fun configureTitleTV() {
        binding.tvTitle.setText(stringRes)
    }

}
