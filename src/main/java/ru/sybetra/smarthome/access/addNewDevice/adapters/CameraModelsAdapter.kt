/*
 * Shows a list of DeviceCatalog entries as cards and reports the tapped entry to onItemClick.
 * setData replaces the whole list and redraws every row. When a holder is bound it reads its entry
 * from cameras by its own adapter position. It then loads the entry's image with Glide, cropped to
 * the center with rounded corners, and fills the location and name texts.
 */
package ru.sybetra.smarthome.access.addNewDevice.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import android.view.LayoutInflater
import ru.dalmevia.camagentmodule.models.DeviceCatalog
import ru.sybetra.smarthome.databinding.ItemAddCamModelBinding

class CameraModelsAdapter(
    private val onItemClick: (DeviceCatalog) -> Unit = {},
) :
    RecyclerView.Adapter<CameraModelsAdapter.IntercomViewHolder>() {

    // Read by getItemCount and by each holder's bind; assigning it directly, rather than through
    // setData, skips the redraw.
    var cameras: List<DeviceCatalog> = emptyList()

    fun setData(cams: List<DeviceCatalog>) {
        cameras = cams
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntercomViewHolder {
        val binding =
            ItemAddCamModelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IntercomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IntercomViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        return cameras.size
    }

    inner class IntercomViewHolder(val binding: ItemAddCamModelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            val options = RequestOptions()
                .transform(CenterCrop(), RoundedCorners(32))
            // The entry is looked up by the holder's absoluteAdapterPosition, not by the position
            // that onBindViewHolder receives, which bind() does not get.
            val intercom = cameras[absoluteAdapterPosition]

            Glide.with(binding.img)
                .load(intercom.image)
                .apply(options)
                .into(binding.img)

            binding.title.text = intercom.deviceLocation
            binding.modelTitle.text = intercom.name

            // The listener is replaced on each bind, so a recycled row reports the entry it now
            // shows.
            binding.root.setOnClickListener {
                onItemClick(intercom)
            }
        }
    }

}
