/*
 * The cameras of a tapped cluster in its info window: each row shows the camera's preview and
 * title, and a tap closes the window and opens the player on that camera, with the window's other
 * cameras to swipe to.
 */
package ru.sybetra.smarthome.services.cameras.map.openStreetMap.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.CameraMapBubbleBinding
import ru.sybetra.smarthome.player.PlayerActivity
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.helpers.CustomInfoWindow
import ru.sybetra.ucamsmodule.Models.CameraModel
import ru.sybetra.ucamsmodule.UcamsManager

class CamerasInfoWindowAdapter(
    private val cameraModels: MutableList<CameraModel>,
    private val infoWindow: CustomInfoWindow,
) : RecyclerView.Adapter<CamerasInfoWindowAdapter.CameraViewHolder>() {

    class CameraViewHolder(val binding: CameraMapBubbleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraViewHolder =
        CameraViewHolder(CameraMapBubbleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CameraViewHolder, position: Int) {
        val camera = cameraModels[position]
        holder.binding.apply {
            tvCameraNameMap.text = camera.title
            Glide.with(ivCameraPreviewMap)
                .load(UcamsManager.get().withMedia().getPreviewURL(camera, true))
                .placeholder(R.drawable.camera_preview_default)
                .into(ivCameraPreviewMap)
            root.setOnClickListener {
                infoWindow.close()
                PlayerActivity.startMultiCameraLive(ArrayList(cameraModels.map { it.number }), camera.number, true)
            }
        }
    }

    override fun getItemCount(): Int = cameraModels.size
}
