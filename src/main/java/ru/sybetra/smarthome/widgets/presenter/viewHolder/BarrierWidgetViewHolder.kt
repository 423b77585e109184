/*
 * Binds one barrier into a selectable config row, showing its title and storing the row position
 * on the radio button. Clicks on the row or on the button both hand the binding to the onClick
 * callback, which holds all selection state.
 */
package ru.sybetra.smarthome.widgets.presenter.viewHolder

import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.databinding.ItemWidgetConfigBinding
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier

internal class BarrierWidgetViewHolder(
    val binding: ItemWidgetConfigBinding,
    private val onClick: (ItemWidgetConfigBinding) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var barrier: Barrier

    fun bind(barrier: Barrier, position: Int) {
        this.barrier = barrier
        // Lets the callback read the clicked position from the binding alone.
        binding.rbWidgetObject.tag = position

        configureViews()
        initListeners()
    }
    private fun configureViews() = setTitle()
    private fun setTitle() {
        binding.tvObjectName.text = barrier.title
    }


    private fun initListeners()
    {
        setRootCLick()
    }

    private fun setRootCLick() {
        binding.apply {
            root.setOnClickListener { onClick(binding) }
            rbWidgetObject.setOnClickListener {onClick(binding)}
        }
    }

}
