/*
 * Shows cameras in up to two titled sections, private first and then public, as a flat list of
 * DataModel rows. update rebuilds that list from scratch and redraws everything. getItemViewType
 * maps each row to a header or a camera layout, and onCreateViewHolder inflates the matching
 * binding into the same holder type.
 */
package ru.sybetra.smarthome.services.cameras.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemCameraSearchBinding
import ru.sybetra.smarthome.databinding.ItemCameraSearchDividerBinding
import ru.sybetra.smarthome.services.cameras.presentation.SearchCameraListViewHolder
import ru.sybetra.ucamsmodule.Models.CameraModel

class SearchCameraListAdapter(
    private val cameraClick: (CameraModel) -> Unit,
    private val favoriteClick: (CameraModel) -> Unit
) : RecyclerView.Adapter<SearchCameraListViewHolder>() {

    val TYPE_HEADER = 1
    val TYPE_CONTENT = 2
    var filteredPrivate: MutableList<CameraModel> = mutableListOf()
    val adapterData: MutableList<DataModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchCameraListViewHolder {
        return if (viewType == TYPE_HEADER){
            val binding = ItemCameraSearchDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SearchCameraListViewHolder(binding)
        } else {
            val binding = ItemCameraSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SearchCameraListViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: SearchCameraListViewHolder, position: Int) {
        holder.bind(adapterData[position])
    }

    override fun getItemCount() = adapterData.size

    override fun getItemViewType(position: Int): Int {
        // Any row that is not a Camera, which means a Header, maps to TYPE_HEADER.
        return if (adapterData[position] is DataModel.Camera) TYPE_CONTENT else TYPE_HEADER
    }

    fun update(cameras: List<CameraModel>) {
        filteredPrivate.clear()
        adapterData.clear()

        // Empty input still notifies the adapter, so the old rows are cleared from the view.
        if (cameras.isEmpty()) {
            notifyDataSetChanged()
            return
        }

        // A camera counts as private if it is a favorite or not public, so a public favorite goes
        // into the private section.
        val filteredCameras = cameras.filter { it.isFav || !it.isPublic }
        // Public cameras are those not already in the private list, found by list membership.
        val filteredPublic = cameras.filter { !filteredCameras.contains(it) }

        if (filteredCameras.isNotEmpty()) {
            adapterData.add(DataModel.Header(BaseApp.instance.getString(R.string.cameras_private)))
            filteredCameras.forEach {
                adapterData.add(DataModel.Camera(it, cameraClick, favoriteClick))
            }
        }

        // The public header appears only if some camera was left out of the private section; for
        // example, 5 cameras with 3 private give 2 public rows under it.
        if (cameras.size > filteredCameras.size) {
            adapterData.add(DataModel.Header(BaseApp.instance.getString(R.string.cameras_public)))
            filteredPublic.forEach {
                adapterData.add(DataModel.Camera(it, cameraClick, favoriteClick))
            }
        }

        notifyDataSetChanged()
    }

}
