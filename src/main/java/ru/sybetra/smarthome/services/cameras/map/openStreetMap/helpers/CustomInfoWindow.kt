/*
 * An info window bubble that lists the cameras of a tapped cluster in a RecyclerView. When it
 * opens, it closes any windows already open on the map. It then turns each stored string into a
 * CameraModel through the view model's getCamera and hands the found models to
 * CamerasInfoWindowAdapter.
 */
package ru.sybetra.smarthome.services.cameras.map.openStreetMap.helpers

import androidx.recyclerview.widget.RecyclerView
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.adapters.CamerasInfoWindowAdapter
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.viewModels.OsmViewModel
import ru.sybetra.ucamsmodule.Models.CameraModel

class CustomInfoWindow(
    layoutResId: Int,
    mapView: MapView,
    private val cameraList: List<String>,
    private val mapViewModel: OsmViewModel
) : MarkerInfoWindow(layoutResId, mapView) {

    override fun onOpen(item: Any?) {
        val infoWindows = getOpenedInfoWindowsOn(mMapView)

        if (infoWindows.isNotEmpty()) {
            closeAllInfoWindowsOn(mMapView)
        }

        // The models are looked up again on every open, so the list shows the view model's cameras
        // as they are at that moment.
        configureRvCamerasInfoWindow(getCameraModels(cameraList))
    }

    private fun configureRvCamerasInfoWindow(cameraModels: MutableList<CameraModel>) {
        mView.findViewById<RecyclerView>(R.id.rvCamerasInfoWindow).apply {
            adapter = CamerasInfoWindowAdapter(cameraModels, this@CustomInfoWindow)
        }
    }

    private fun getCameraModels(cameraList: List<String>): MutableList<CameraModel> {
        val models = mutableListOf<CameraModel>()
        // A string with no matching camera is skipped, so the result can be shorter than
        // cameraList, or empty.
        cameraList.forEach { number ->
            val currentCameraModel = mapViewModel.getCamera(number)
            currentCameraModel?.let {
                models.add(currentCameraModel)
            }
        }
        return models
    }

}
