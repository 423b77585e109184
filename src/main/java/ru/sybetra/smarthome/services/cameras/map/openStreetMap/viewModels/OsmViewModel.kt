/*
 * State of the OSM city cameras map, shared by OsmFragment and its dialogs through the activity:
 * the public camera groups as cities (one city a layout), the chosen city and the names of its
 * shown groups, and the public cameras of those groups as map markers. Search runs over the loaded
 * cameras of the city.
 */
package ru.sybetra.smarthome.services.cameras.map.openStreetMap.viewModels

import android.preference.PreferenceManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.osmdroid.config.Configuration
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.models.CamerasGroup
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.models.City
import ru.sybetra.ucamsmodule.Models.CameraModel
import ru.sybetra.ucamsmodule.Models.CameraPublic
import ru.sybetra.ucamsmodule.Models.GroupModel
import ru.sybetra.ucamsmodule.UcamsManager

class OsmViewModel : ViewModel() {

    val cameraGroupsResponse = MutableLiveData<Event<List<GroupModel>>>()
    val camerasResponse = MutableLiveData<Event<List<CameraPublic>>>()
    val selectedCity = MutableLiveData<City>()
    /** Names (CamerasGroup.name) of the shown groups of the selected city. */
    val selectedGroupsNames = MutableLiveData<List<String>>()

    lateinit var cities: List<City>
    var userCity: String? = null
    var cityInfoDownloaded = false

    /** The selected city's groups that are shown. */
    val selectedGroups: List<CamerasGroup>
        get() = selectedCity.value?.groups.orEmpty().filter { it.name in selectedGroupsNames.value.orEmpty() }

    private var camerasJob: Job? = null

    private val login: String?
        get() = UserManager.get()?.activeUser?.login

    fun isCitiesInit() = this::cities.isInitialized

    /** osmdroid's settings and the user agent that the tile servers ask for. */
    fun configureOsm() {
        val context = BaseApp.instance
        Configuration.getInstance().load(context, PreferenceManager.getDefaultSharedPreferences(context))
        Configuration.getInstance().userAgentValue = context.packageName
    }

    fun loadCameraGroups() = viewModelScope.loadPublicGroups(login, cameraGroupsResponse)

    /**
     * One city for each layout, named by its first group's title, with every group of that layout.
     * The map is not read: the cities' positions are not known before their cameras load.
     */
    fun convertCamerasGroupToCitiesList(cameraGroups: List<GroupModel>, map: MapView): List<City> =
        cameraGroups.groupBy { it.layout }.map { (layout, groups) ->
            City(
                layout = layout,
                name = groups.first().title,
                groups = groups.map { CamerasGroup(it.id, it.name.ifEmpty { it.title }, it.cameras, it.title) },
            )
        }

    /** Loads the cameras of the city's groups that selectedGroupsNames names; a newer load replaces a running one. */
    fun loadCamerasWithCity(city: City) {
        val names = selectedGroupsNames.value.orEmpty()
        val groupIds = city.groups.filter { it.name in names }.map { it.id }
        camerasJob?.cancel()
        if (groupIds.isEmpty()) {
            camerasResponse.value = Event.success(emptyList())
            return
        }
        camerasJob = viewModelScope.loadPublicCameras(login, groupIds, camerasResponse)
    }

    /** Shows these groups of the selected city; the map's observer of selectedGroupsNames loads their cameras. */
    fun loadCamerasWithGroups(groups: List<CamerasGroup>) {
        selectedGroupsNames.value = groups.map { it.name }
    }

    /**
     * The loaded cameras whose title holds the query, ignoring case. When none does, the user is
     * told so and null leaves the markers as they are.
     */
    fun searchCameras(query: String): List<CameraPublic>? = camerasWithTitle(camerasResponse.value?.data, query)

    /** A marker for each camera, titled with the camera's number (the info window looks cameras up by it). */
    fun configureMarkers(cameras: List<CameraPublic>, mapView: MapView): List<Marker> =
        cameras.map { camera ->
            Marker(mapView).apply {
                position = GeoPoint(camera.latitude, camera.longitude)
                title = camera.number
                icon = ContextCompat.getDrawable(mapView.context, R.drawable.map_pin)
                infoWindow = null
                setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
            }
        }

    /** The details of a loaded camera, kept by UcamsManager when the cameras loaded. */
    fun getCamera(number: String): CameraModel? = UcamsManager.get().withCameras().getCameraByNumber(number)
}

/** Loads the public camera groups into [response] (the Google map's view model loads them so too). */
internal fun CoroutineScope.loadPublicGroups(login: String?, response: MutableLiveData<Event<List<GroupModel>>>) {
    response.value = Event.loading()
    launch {
        UcamsManager.get().withGroups().loadPublicGroups(login)
            .onSuccess { response.value = Event.success(it) }
            .onFailure { response.value = Event.error(it.message ?: BaseApp.instance.getString(R.string.connection_error), it) }
    }
}

/** Loads the public cameras of these groups into [response], each camera once (the Google map's view model loads them so too). */
internal fun CoroutineScope.loadPublicCameras(login: String?, groupIds: List<Int>, response: MutableLiveData<Event<List<CameraPublic>>>): Job {
    response.value = Event.loading()
    return launch {
        UcamsManager.get().withGroups().loadPublicCameras(login, groupIds)
            .onSuccess { cameras -> response.value = Event.success(cameras.distinctBy { it.number }) }
            .onFailure { response.value = Event.error(it.message, it) }
    }
}

/**
 * The cameras whose title holds the query, ignoring case. When none does, the user is told so and
 * null leaves the markers as they are.
 */
internal fun camerasWithTitle(cameras: List<CameraPublic>?, query: String): List<CameraPublic>? {
    val found = cameras.orEmpty().filter { it.title.orEmpty().contains(query, ignoreCase = true) }
    if (found.isEmpty()) {
        UtilsUI.CoolToast(BaseApp.instance.getString(R.string.search_nothing_found), 3)
        return null
    }
    return found
}
