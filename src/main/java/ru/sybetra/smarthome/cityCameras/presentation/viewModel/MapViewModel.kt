/*
 * Drives a city-camera map screen: it loads public camera groups, then loads the cameras of the
 * selected groups and turns them into map markers, search results and a selected-camera list. User
 * actions arrive through onIntent, which updates the MapState and search StateFlows or emits
 * one-off map commands on the event SharedFlow. Observers started in init chain these flows:
 * appliedGroups drives camera loading, cameras drives markers, and the mapReady flag gates marker
 * building, the first location request and pending focus requests. The group dialog edits a draft
 * copy in MapState.cityCamerasState, and only applying the dialog copies that draft into
 * appliedGroups.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.cityCameras.presentation.event.CityCamerasMapEvent
import ru.sybetra.smarthome.cityCameras.presentation.intent.CityCamerasMapIntent
import ru.sybetra.smarthome.cityCameras.presentation.model.AvailableCamerasGroup
import ru.sybetra.smarthome.cityCameras.presentation.model.CameraPublicUi
import ru.sybetra.smarthome.cityCameras.presentation.model.LocationPermissionStatus
import ru.sybetra.smarthome.cityCameras.presentation.model.MarkerMap
import ru.sybetra.smarthome.cityCameras.presentation.model.MarkerMapGoogle
import ru.sybetra.smarthome.cityCameras.presentation.model.MarkerMapOsm
import ru.sybetra.smarthome.cityCameras.presentation.state.CameraState
import ru.sybetra.smarthome.cityCameras.presentation.state.MapState
import ru.sybetra.smarthome.cityCameras.presentation.state.SearchCamerasOnMapState
import ru.sybetra.smarthome.cityCameras.presentation.state.UserLocationState
import ru.sybetra.smarthome.folders.data.FoldersRepositoryImpl
import ru.sybetra.smarthome.folders.domain.FoldersRepository
import ru.sybetra.smarthome.folders.domain.model.FolderDevice
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.CityCamerasState
import ru.sybetra.ucamsmodule.Models.GroupModel
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * folderId is passed unchanged to the repository with every camera load. hasGmsServices only feeds
 * the Google/OSM map choice made once at construction.
 */
@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class MapViewModel(
    private val folderId: Int?,
    hasGmsServices: Boolean,
    private val foldersRepository: FoldersRepository = FoldersRepositoryImpl,
) : ViewModel() {

    /**
     * Must stay declared above _state, because property initializers run in order and
     * resolveIsGoogleMap reads this value while _state is being built.
     */
    private val hasGmsServices: Boolean = hasGmsServices

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is dropped
     * rather than queued. That is why focus requests wait in pendingFocus until the map is ready.
     */
    private val _event = MutableSharedFlow<CityCamerasMapEvent>()
    val event = _event.asSharedFlow()

    /**
     * isGoogleMap is resolved once here, and nothing in this class changes it afterwards.
     */
    private val _state = MutableStateFlow(MapState(isGoogleMap = resolveIsGoogleMap()))
    val state = _state.asStateFlow()

    private val _searchState = MutableStateFlow(SearchCamerasOnMapState())
    val stateSearchCameras = _searchState.asStateFlow()

    /**
     * Single source for markers, search results and selectedCameras. A marker click replaces the
     * whole list with one camera's isSelected flipped.
     */
    private val cameras = MutableStateFlow<List<CameraPublicUi>>(emptyList())
    /**
     * Holds the committed group selection. Toggles in the dialog change only
     * state.cityCamerasState until the dialog is applied.
     */
    private val appliedGroups = MutableStateFlow<List<AvailableCamerasGroup>>(emptyList())
    private val searchQuery = MutableStateFlow("")

    /**
     * Holds at most one focus request. A newer request overwrites an undelivered one.
     */
    private val pendingFocus = MutableStateFlow<CityCamerasMapEvent.FocusOnMarker?>(null)

    /**
     * Keeps every loaded group, including those dropped by the per-layout dedup, so that All city
     * resolves to every group id.
     */
    private var allGroupModels: List<GroupModel> = emptyList()

    private var loadCamerasJob: Job? = null

    // Общий изменяемый стейт для того, чтобы каждая новая под корутина не обрабатывала как новый стейт
    private val mapReady = state
        .map { it.isMapReady }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, state.value.isMapReady)

    /**
     * Starts on the first subscriber and then stays active. It recomputes whenever any camera's
     * selection or the camera list changes.
     */
    val selectedCameras = cameras
        .map { list -> list.filter { it.isSelected } }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    init {

        // Runs first, so the initial empty appliedGroups leads straight to
        // loadCameras(emptyList()) before any groups are loaded.
        observeSelectedGroupsAndReloadCameras()

        observeSearchQuery()

        observeMapReadyOneRequestFindLocation()

        observeMarkersUpdate()

        observePendingFocusDispatch()

    }


    /**
     * Single entry point from the UI. Each intent maps to exactly one private handler, and several
     * dialog intents share cancelGroupSelection.
     */
    fun onIntent(intent: CityCamerasMapIntent) {
        when (intent) {


            CityCamerasMapIntent.OnStartedCityCamera -> {
                loadIfNeed()
            }


            is CityCamerasMapIntent.OnQueryChange -> {
                updateQuery(intent.query)
            }

            // Клик по камере в результатах поиска
            is CityCamerasMapIntent.OnSearchedCameraItemClick -> {
                requestFocusOnCamera(intent.cameraPublicUi)
            }


            // Обновление позиции пользователя
            is CityCamerasMapIntent.OnUserLocationChanged -> {
                updateUserLocation(intent.lat, intent.lon)
            }

            // Обработки диалогового окна

            CityCamerasMapIntent.OnCurrentCameraGroupBtnClick -> {
                showSelectGroupDialog()
            }

            CityCamerasMapIntent.OnCityCamerasDialogDismissRequest -> {
                cancelGroupSelection()
            }

            CityCamerasMapIntent.OnCityCamerasDialogDoneBtnClick -> {
                applyGroupSelection()
            }

            CityCamerasMapIntent.OnCityCamerasDialogCancelBtnClick -> {
                cancelGroupSelection()
            }

            is CityCamerasMapIntent.OnCityCamerasDialogItemSelect -> {
                toggleGroupSelection(intent.availableCamerasGroup)
            }

            // Всё что связанно с картой

            is CityCamerasMapIntent.GrantedLocationPermission -> {
                onLocationPermissionChanged(
                    intent.locationPermissionStatus
                )
            }

            is CityCamerasMapIntent.OnMapReadyChanged -> {
                setMapReady(intent.isMapReady)
            }

            CityCamerasMapIntent.OnFindMeLocationBtnClick -> {
                emitFindLocation()
            }

            CityCamerasMapIntent.OnZoomBtnClick -> {
                emitZoom()
            }

            CityCamerasMapIntent.OnUnZoomBtnClick -> {
                emitUnZoom()
            }



            is CityCamerasMapIntent.OnCameraIdle -> {
                onCameraIdle(intent.cameraState)
            }

            is CityCamerasMapIntent.OnMarkerClick -> {
                onMarkerClick(intent.markerMap)
            }

        }
    }

    private fun loadIfNeed() {


        // Loads only when no load is running and no groups are applied yet.
        if (!state.value.isLoadingCities && appliedGroups.value.isEmpty())
        {
            loadCameraGroups()
        }

    }


    // Запускаем бесконечный цикл, который слушает изменения в searchQuery и проверяет,
    // совпадает ли текст с названиями наших камер
    // Когда текст в строке поиска меняется, обновляем результаты в UI
    private fun observeSearchQuery(){
        viewModelScope.launch {
            searchQuery
                .onEach {
                    // Clears results at once for an empty query, without waiting for the debounce.
                    if (it.isEmpty()) {
                        _searchState.update { state -> state.copy(isLoading = false, searchResult = emptyList()) }
                    }
                }
                .debounce(300L)
                .distinctUntilChanged()
                .collectLatest { query -> if (query.isNotEmpty()) updateSearchResults(query) }
        }
    }

    private fun observeMapReadyOneRequestFindLocation() {
        // Fires FindLocation only on the first false-to-true change of mapReady. take(1) then ends
        // the collection, so later ready changes do nothing here.
        mapReady
            .filter { it }
            .take(1)
            .onEach { _event.emit(CityCamerasMapEvent.FindLocation) }
            .launchIn(viewModelScope)
    }

    private fun observeMarkersUpdate() {
        // While the map is ready, every cameras emission rebuilds markerMaps. When mapReady turns
        // false, flatMapLatest switches to an empty flow, and the last markers stay in state.
        // Becoming ready again replays the current camera list, because cameras is a StateFlow.
        mapReady
            .flatMapLatest { ready -> if (ready) cameras else emptyFlow() }
            .onEach { markerMaps ->
                _state.update {
                    it.copy(markersMap = markerMaps.camerasToMarkers())
                }
            }.launchIn(viewModelScope)
    }

    private fun observePendingFocusDispatch() {
        viewModelScope.launch {
            // A request set before the map is ready stays stored and is emitted as soon as
            // mapReady becomes true.
            mapReady
                .flatMapLatest { ready -> if (ready) pendingFocus.filterNotNull() else emptyFlow() }
                .collect { focus ->
                    _event.emit(focus)
                    // Reset after emitting, so the same request is not sent again when the map
                    // next becomes ready. It also lets an identical later request differ from the
                    // current value and pass through.
                    pendingFocus.value = null
                }
        }
    }

    private fun observeSelectedGroupsAndReloadCameras() {
        viewModelScope.launch {
            // distinctUntilChanged on the selected subset means only a real change in selection
            // reloads cameras. Applying an unchanged dialog does not trigger a request.
            appliedGroups
                .map { groups -> groups.filter { it.isSelected } }
                .distinctUntilChanged()
                .map { selectedGroups ->
                    if (selectedGroups.any { it is AvailableCamerasGroup.AllCity }) {
                        // Example: if models have ids 3, 5 and 7, selecting All city loads [3, 5,
                        // 7], even where several groups share one layout.
                        allGroupModels.map { it.id }
                    } else {
                        selectedGroups.map { it.id }
                    }
                }
                .collectLatest { groupIds -> loadCameras(groupIds) }

        }
    }

    // Сохраняет текущие координаты пользователя в стейт

    private fun updateUserLocation(lat: Double, lon: Double) {
        _state.update {
            it.copy(lastUserLocation = UserLocationState(lat, lon))
        }
    }

    // Создаётся событие, которое говорит: «Нужно сфокусироваться на координатах этой камеры».
    // Помещает его в позицию ожидания.
    // Обсервер этого ожидания отправит событие, когда карта будет готова.
    private fun requestFocusOnCamera(cameraPublicUi: CameraPublicUi) {
        // Only the coordinates are kept. The observer in observePendingFocusDispatch delivers the
        // request and clears it.
        pendingFocus.value = CityCamerasMapEvent.FocusOnMarker(
            latitude = cameraPublicUi.latitude,
            longitude = cameraPublicUi.longitude
        )
    }

    private fun updateQuery(newQuery: String) {
        searchQuery.value = newQuery
        _searchState.update { it.copy(query = newQuery) }
    }


    // Функция проверяет, содержит ли название каждой камеры текст, который мы сейчас вводим в строке поиска.
    // Ищет только совпадения (не обращает внимания на регистр букв).
    // Полученный список камер сохраняется в стейт поиска, чтобы UI мог его показать.
    private fun updateSearchResults(query: String) {
        _searchState.update { searchState ->
            val filtered = cameras.value.filter { cameraPublicUi ->
                cameraPublicUi.title.contains(query, ignoreCase = true)
            }
            // isSearching is always set to false here, so a finished search and a cleared query
            // both leave it false.
            searchState.copy(isLoading = false, searchResult = filtered)
        }
    }


    //  Диалоги
    private fun showSelectGroupDialog() {
        _state.update { it.copy(isCitySelectDialogShown = true) }
    }

    private fun hideSelectGroupDialog() {
        _state.update { it.copy(isCitySelectDialogShown = false) }
    }

    private fun cancelGroupSelection() {
        hideSelectGroupDialog()
        // Throws away the dialog's toggles by rebuilding the draft from the last applied groups.
        _state.update { it.copy(cityCamerasState = CityCamerasState(appliedGroups.value)) }
    }

    private fun applyGroupSelection() {
        hideSelectGroupDialog()
        // Committing the draft sets appliedGroups, which reloads cameras through
        // observeSelectedGroupsAndReloadCameras.
        appliedGroups.value = state.value.cityCamerasState.availableCamerasGroup
    }

    // Включает\выключает группы устройств, контролирется чекбоксом.
    // Если выбрали AllCity, то снимаются выборы с других, а если выбрали что - нибудь другое,
    // AllCity сам снимается.
    private fun toggleGroupSelection(group: AvailableCamerasGroup) {
        // Decisions use the isSelected value carried by the clicked item, not the value currently
        // stored in state.
        val isAllCitySelection = group is AvailableCamerasGroup.AllCity
        val isCurrentlySelected = group.isSelected
        val newSelected = !isCurrentlySelected

        _state.update { current -> current.copy(cityCamerasState = current.cityCamerasState.copy(
            availableCamerasGroup = current.cityCamerasState
                .availableCamerasGroup
                .map {
                    // The order of the branches matters: All city is matched first, so it never
                    // reaches the id branch. Example: toggling an unchecked city group in [All
                    // city on, A off, B off] gives [All city off, A on, B off]. Toggling an
                    // unchecked All city turns All city on and every other group off. Unchecking
                    // All city leaves the other groups as they are.
                    when {
                        it is AvailableCamerasGroup.AllCity -> {
                            it.copySelected(if (isAllCitySelection) newSelected else false)
                        }

                        it.id == group.id -> {
                            it.copySelected(newSelected)
                        }

                        // Если включили "Все города", снимаем выбор с остальных групп
                        isAllCitySelection && !isCurrentlySelected -> {
                            it.copySelected(false)
                        }

                        else -> it
                    }
                }
            )
            )
        }
    }

    // Состояние события в `val event`
    private fun emitFindLocation() {
        // emit suspends, so each one-shot command is sent from a new coroutine in viewModelScope.
        viewModelScope.launch {
            _event.emit(CityCamerasMapEvent.FindLocation)
        }
    }

    private fun onLocationPermissionChanged(status: LocationPermissionStatus) {
        // Any status other than GRANTED counts as not granted. MoveToCurrentPositionUser is
        // emitted only on a grant.
        val hasPermission = status == LocationPermissionStatus.GRANTED
        _state.update { it.copy(hasLocationPermission = hasPermission) }
        if (hasPermission) {
            viewModelScope.launch {
                _event.emit(CityCamerasMapEvent.MoveToCurrentPositionUser)
            }
        }
    }

    private fun emitZoom() {
        viewModelScope.launch {
            _event.emit(CityCamerasMapEvent.Zoom)
        }
    }

    private fun emitUnZoom() {
        viewModelScope.launch {
            _event.emit(CityCamerasMapEvent.UnZoom)
        }
    }


    private fun setMapReady(isMapReady: Boolean) {
        _state.update { it.copy(isMapReady = isMapReady) }
    }

    private fun onCameraIdle(cameraState: CameraState) {
        _state.update { it.copy(lastCameraState = cameraState) }
    }

    private fun onMarkerClick(marker: MarkerMap) {
        // A marker whose number matches no loaded camera is ignored.
        val camera = cameras.value.find { it.number == marker.number } ?: return
        val newSelected = !camera.isSelected
        viewModelScope.launch {
            // The event carries the camera as it was before the toggle, together with the new
            // selection value.
            _event.emit(
                CityCamerasMapEvent.ChangeMarker(
                    number = marker.number,
                    isSelected = newSelected,
                    cameraPublicUi = camera
                )
            )

        }

        // Flipping the camera here feeds both selectedCameras and, while the map is ready, a
        // marker rebuild.
        cameras.update { list ->
            list.map {
                if (it.number == marker.number) it.copy(isSelected = newSelected) else it
            }
        }
    }


    private fun loadCameraGroups() {

        // Loads the groups asynchronously. isLoadingCities stays true until the result arrives,
        // and loadIfNeed reads that flag.
        viewModelScope.launch {

            // Начало загрузки
            _state.update { it.copy(
                isLoadingCities = true,
             )
            }

            // Сама загрузка
            val result = UcamsManager.get().withGroups()
                .loadPublicGroups(
                    userId = UserManager.get()?.activeUser?.login
                )

            // The code reads the result through onSuccess and onFailure, and both branches clear
            // the loading flag.
            result.onSuccess { models ->

                allGroupModels = models

                // Example: models titled b (layout 1), c (layout 1) and a (layout 2) give [All
                // city, a, b]. distinctBy keeps the first group of each layout, and the sort then
                // orders the groups by title.
                val words = mutableListOf<AvailableCamerasGroup>()

                // Добавляем "Все города"
                words += AvailableCamerasGroup.AllCity(isSelected = true)

                words += models
                    // Оставляем по одной группе на каждый layout
                    .distinctBy { it.layout }
                    .sortedBy { it.title }
                    .map { group ->
                        AvailableCamerasGroup.CityWithCameras(
                            isSelected = false,
                            name = group.title,
                            groupModel = group,
                        )
                    }


                _state.update { it.copy(
                    isLoadingCities = false,
                    isError = false,
                    cityCamerasState = CityCamerasState(words)
                ) }

                // Set after allGroupModels, so the All city id lookup in the reload observer
                // already sees the new models. The draft and the applied list start out identical.
                appliedGroups.value = words

            }.onFailure {

                _state.update { it.copy(
                    isLoadingCities = false,
                    isError = true,
                ) }


            }
        }
    }

    // Загрузка камер по группам
    private fun loadCameras(groupIds: List<Int>) {
        loadCamerasJob?.cancel()
        loadCamerasJob = viewModelScope.launch {

            // The request uses the folderId fixed at construction. The same request is repeated
            // for each new id list.
            foldersRepository.getAvailableCityCameras(folderId, groupIds).onSuccess { camerasList ->

                _state.update { it.copy(
                    isError = false,
                ) }

                // Only FolderDevice.CityCamera entries become CameraPublicUi. Other device kinds
                // are dropped. The repository's selection flag becomes each camera's initial
                // isSelected.
                val uiCameraList = camerasList.mapNotNull { selectableFolderDevice ->
                    when (val folderDevice = selectableFolderDevice.folderDevice) {

                        is FolderDevice.CityCamera -> {
                            CameraPublicUi(
                                title = folderDevice.title,
                                previewUrl = folderDevice.previewUrl,
                                number = folderDevice.id,
                                latitude = folderDevice.latitude,
                                longitude = folderDevice.longitude,
                                isSelected = selectableFolderDevice.isSelected
                            )
                        }

                        else -> null
                    }
                }

                onPublicCamerasLoaded(uiCameraList)
            }.onFailure {

                // On failure the previous cameras list is kept, so markers and search still show
                // the earlier result.
                _state.update { it.copy(
                    isError = true,)
                }

            }
        }
    }

    // Сохраняет загруженный список камер
    private fun onPublicCamerasLoaded(newCameras: List<CameraPublicUi>) {
        // Replacing the list drives markers and selectedCameras. It does not re-run the current
        // search.
        cameras.value = newCameras
    }

    // Маппинг камер
    private fun List<CameraPublicUi>.camerasToMarkers(): Set<MarkerMap> {
        // The marker type depends on the map engine chosen at construction. Converting to a Set
        // removes markers that compare equal.
        val isGoogleMap = state.value.isGoogleMap
        return map { camera ->
            if (isGoogleMap) {
                MarkerMapGoogle(
                    camera.number,
                    camera.latitude.toDouble(),
                    camera.longitude.toDouble(),
                    camera.isSelected
                )
            } else {
                MarkerMapOsm(camera.number, camera.latitude.toDouble(), camera.longitude.toDouble(), camera.isSelected)
            }
        }.toSet()
    }

    private fun resolveIsGoogleMap(): Boolean {
        val remoteSettings = UserManager.get()?.remoteSettings
        // Missing remote settings count as disabled. Google maps are used only when both the
        // server flag and device GMS support are true, and OSM markers are used otherwise.
        val gmsEnabledByServer = remoteSettings?.useGmaps() ?: false
        return gmsEnabledByServer && hasGmsServices
    }
}
