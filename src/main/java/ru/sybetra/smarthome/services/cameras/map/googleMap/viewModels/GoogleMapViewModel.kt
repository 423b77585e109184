/*
 * State of the Google city cameras map, shared by GoogleMapFragment and its city and group dialogs
 * through the activity: the public camera groups (a city is a layout, shown by its first group),
 * the chosen city's layout and the ids of its shown groups, and the public cameras of those groups.
 */
package ru.sybetra.smarthome.services.cameras.map.googleMap.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.viewModels.camerasWithTitle
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.viewModels.loadPublicCameras
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.viewModels.loadPublicGroups
import ru.sybetra.ucamsmodule.Models.CameraPublic
import ru.sybetra.ucamsmodule.Models.GroupModel

class GoogleMapViewModel : ViewModel() {

    val groupsResponse = MutableLiveData<Event<List<GroupModel>>>()
    val camerasResponse = MutableLiveData<Event<List<CameraPublic>>>()

    /** Layout of the chosen city; empty until one is chosen. */
    var selectedCityLayout: String = ""
        private set
    val selectedGroupIds = arrayListOf<Int>()

    private var camerasJob: Job? = null

    private val login: String?
        get() = UserManager.get()?.activeUser?.login

    /** One group for each layout, the cities to choose from; null until the groups load. */
    val clearCities: List<GroupModel>?
        get() = groupsResponse.value?.data?.distinctBy { it.layout }?.sortedBy { it.title }

    fun getLayersForCity(cityLayout: String): List<GroupModel> =
        groupsResponse.value?.data.orEmpty().filter { it.layout == cityLayout }

    /** Chooses the city and shows all of its groups. */
    fun setCity(cityLayout: String) {
        selectedCityLayout = cityLayout
        selectedGroupIds.clear()
        selectedGroupIds.addAll(getLayersForCity(cityLayout).map { it.id })
    }

    fun loadGroups() = viewModelScope.loadPublicGroups(login, groupsResponse)

    /** Loads the cameras of the shown groups; a newer load replaces a running one. */
    fun loadCameras() {
        camerasJob?.cancel()
        if (selectedGroupIds.isEmpty()) {
            camerasResponse.value = Event.success(emptyList())
            return
        }
        camerasJob = viewModelScope.loadPublicCameras(login, selectedGroupIds.toList(), camerasResponse)
    }

    /**
     * The loaded cameras whose title holds the query, ignoring case. When none does, the user is
     * told so and null leaves the markers as they are.
     */
    fun searchCameras(query: String): List<CameraPublic>? = camerasWithTitle(camerasResponse.value?.data, query)
}
