/*
 * Lists SKUD requests as big button rows, each showing the request address with the application
 * icon and the description hidden. A tap passes that row's request to onApplicationClicked.
 * setData replaces the whole list and redraws every row.
 */
package ru.sybetra.smarthome.access.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.skudmodule.Models.SkudRequestModel
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ViewLinearButtonBigBinding
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils

class ApplicationsByAddressAdapter(
    private val onApplicationClicked: (SkudRequestModel) -> Unit
) : RecyclerView.Adapter<ApplicationsByAddressAdapter.ApplicationViewHolder>() {
    /**
     * Assigning this directly does not notify the adapter, so setData is the way to change the
     * rows.
     */
    var applications: List<SkudRequestModel> = mutableListOf()

    inner class ApplicationViewHolder(val binding: ViewLinearButtonBigBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // The row is read from the current list at bind time, so the list must not shrink
            // without a notify, or this index can fall outside it.
            val application = applications[position]
            binding.tvText.text = application.address
            MapUtils.gone(binding.tvDescription)
            binding.ivIcon.setImageResource(R.drawable.ic_access_application)
            // The listener captures the request bound here, and each rebind of a recycled holder
            // replaces it.
            binding.root.setOnClickListener {
                onApplicationClicked(application)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplicationViewHolder {
        val binding =
            ViewLinearButtonBigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ApplicationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ApplicationViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return applications.size
    }

    fun setData(newList: List<SkudRequestModel>) {
        applications = newList
        // No diff is computed, so every visible row rebinds even when most entries are unchanged.
        notifyDataSetChanged()
    }
}
