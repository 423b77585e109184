/*
 * Drives the camera list screen: a paged camera list that reloads on demand, a debounced text
 * search, and one-shot navigation events. Intents come in through onIntent and then change the
 * query, toggle the search panel, emit a reload or retry signal, or send a navigation event. Each
 * reload signal goes through flatMapLatest into a new repository pager, and mapping its items also
 * records camera numbers in loadedCameraIds, which a later camera click sends along. Query changes
 * update the search state at once, then after debouncing run a repository search whose outcome
 * fills searchedCamerasState.
 */
package ru.sybetra.smarthome.videoMonitoring.main.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.videoMonitoring.main.data.VideoMonitoringRepositoryImpl
import ru.sybetra.smarthome.videoMonitoring.main.domain.VideoMonitoringRepository
import ru.sybetra.smarthome.videoMonitoring.main.presentation.event.VideoMonitoringEvent
import ru.sybetra.smarthome.videoMonitoring.main.presentation.intent.VideoMonitoringIntent
import ru.sybetra.smarthome.videoMonitoring.main.presentation.model.CameraUi
import ru.sybetra.smarthome.videoMonitoring.main.presentation.model.toUi
import ru.sybetra.smarthome.videoMonitoring.main.presentation.state.VideoMonitoringState
import ru.sybetra.ucamsmodule.CameraSorting

/**
 * The repository defaults to VideoMonitoringRepositoryImpl when none is passed, so the class can
 * be built with no arguments.
 */
class VideoMonitoringViewModel(
    private val videoMonitoringRepository: VideoMonitoringRepository = VideoMonitoringRepositoryImpl()
) : ViewModel() {

    /**
     * Read once at construction; with no active user or login, the camera list stays empty and
     * every search fails.
     */
    private val user = UserManager.get()?.activeUser

    private val _state = MutableStateFlow(VideoMonitoringState())
    val state = _state.asStateFlow()

    // Numbers of cameras loaded into the paged list, passed to the multi-camera screen
    private val loadedCameraIds = linkedSetOf<String>()

    /**
     * A buffered channel read through receiveAsFlow hands each event to only one collector and
     * holds it while nobody collects, so a navigation event is not delivered again once handled.
     */
    private val _event = Channel<VideoMonitoringEvent>(Channel.BUFFERED)
    val event = _event.receiveAsFlow()

    /**
     * replay = 1 keeps the latest reload signal, so a collector of camerasFlow that subscribes
     * after init still gets the signal emitted there and starts loading.
     */
    private val reloadCameras = MutableSharedFlow<Unit>(replay = 1)

    /**
     * flatMapLatest drops the previous pager on each reload; cachedIn keeps the paged data in
     * viewModelScope so a new collector reuses it instead of loading again.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val camerasFlow = reloadCameras
        .flatMapLatest { getCameras() }
        .cachedIn(viewModelScope)

    private val _query = MutableStateFlow("")
    val query = _query.asStateFlow()

    /**
     * Has no replay or buffer, so a retry emitted while nothing collects is lost.
     */
    private val retryLastSearch = MutableSharedFlow<Unit>()

    init {
        observeQuery()
        updateCameras()
    }

    fun onIntent(intent: VideoMonitoringIntent) {
        when (intent) {
            is VideoMonitoringIntent.CameraClick -> openCameraScreen(intent.camera)
            is VideoMonitoringIntent.SearchChange -> changeQuery(intent.query)
            is VideoMonitoringIntent.ChangeExpandedSearch -> changeExpandedSearch(intent.isExpanded)
            VideoMonitoringIntent.RefreshSearch -> refreshLastSearch()
            is VideoMonitoringIntent.CameraFromSearchClick -> openSearchedCamera(intent.camera)
            VideoMonitoringIntent.UpdateCameras -> updateCameras()
        }
    }

    /**
     * Collapsing the search also clears the query, and observeQuery then resets the results to
     * empty with no loading, error or empty flag.
     */
    private fun changeExpandedSearch(isExpanded: Boolean) {
        _state.update { it.copy(isShowSearchCameras = isExpanded) }
        if (!isExpanded) changeQuery("")
    }

    @OptIn(FlowPreview::class)
    private fun observeQuery() {
        viewModelScope.launch {
            // The raw text goes into state at once so the field follows typing; the search waits
            // for 500 ms of quiet, trims the text and skips a value equal to the previous trimmed
            // one, so "cam" followed later by "cam " runs no second search.
            val queryFlow = query
                .onEach { query ->
                    _state.update {
                        it.copy(
                            searchedCamerasState = it.searchedCamerasState.copy(query = query)
                        )
                    }
                }
                .debounce(DEBOUNCE_QUERY_TIME_MILLIS)
                .map { it.trim() }
                .distinctUntilChanged()

            // A retry re-emits the last query, bypassing distinctUntilChanged
            merge(queryFlow, retryLastSearch.map { state.value.searchedCamerasState.query })
                .collectLatest { query ->
                    if (query.isBlank()) {
                        // A blank or whitespace-only query clears the results and flags without
                        // calling the repository.
                        _state.update {
                            it.copy(
                                searchedCamerasState = it.searchedCamerasState.copy(
                                    isLoading = false,
                                    cameras = emptyList(),
                                    isError = false,
                                    isEmptyResult = false
                                )
                            )
                        }
                        return@collectLatest
                    }

                    // collectLatest cancels this block when a newer query or retry arrives, so a
                    // slow earlier search never overwrites the state of a later one.
                    _state.update {
                        it.copy(
                            searchedCamerasState = it.searchedCamerasState.copy(
                                isLoading = true,
                                isError = false,
                                isEmptyResult = false
                            )
                        )
                    }

                    val result = searchCameras(query)

                    if (result.isSuccess) {
                        val cameras = result.getOrThrow()
                        _state.update {
                            it.copy(
                                searchedCamerasState = it.searchedCamerasState.copy(
                                    isLoading = false,
                                    cameras = cameras,
                                    isError = false,
                                    isEmptyResult = cameras.isEmpty()
                                )
                            )
                        }
                    }
                    // A Result is either success or failure, so exactly one of these two branches
                    // updates state; on failure the previous results are dropped.
                    if (result.exceptionOrNull() != null) {
                        _state.update {
                            it.copy(
                                searchedCamerasState = it.searchedCamerasState.copy(
                                    isLoading = false,
                                    cameras = emptyList(),
                                    isError = true,
                                    isEmptyResult = false
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * A missing login becomes a failure, which observeQuery shows as an error; repository cameras
     * are mapped with toUi and repository errors pass through unchanged.
     */
    private suspend fun searchCameras(query: String): Result<List<CameraUi>> {
        val login =
            user?.login ?: return Result.failure(Exception("Not found login"))

        val response = videoMonitoringRepository.searchCameras(login, query)

        return response.fold(
            onSuccess = { cameras ->
                val ui = cameras.map { it.toUi() }
                Result.success(ui)
            },
            onFailure = { exception ->
                Result.failure(exception)
            }
        )
    }

    /**
     * With no buffer, emit waits until the collector in observeQuery takes the signal, which then
     * searches again with the stored raw query, untrimmed.
     */
    private fun refreshLastSearch() {
        viewModelScope.launch {
            retryLastSearch.emit(Unit)
        }
    }

    private fun changeQuery(query: String) {
        _query.value = query
    }

    /**
     * Runs on every reload signal; with no login it returns an empty flow and no items are loaded.
     */
    private fun getCameras(): Flow<PagingData<CameraUi>> {
        val login = user?.login ?: return emptyFlow()

        // Cleared before the new pager starts so numbers from the previous list do not reach the
        // next click; the set then grows as pages are mapped, keeping load order and ignoring
        // duplicates.
        loadedCameraIds.clear()

        // The sort is read from preferences on every reload, so a changed preference takes effect
        // on the next UpdateCameras.
        val response = videoMonitoringRepository.getCameras(
            login,
            null,
            getCurrentSort()
        )

        return response.map { data ->
            data.map { camera ->
                CameraUi(
                    number = camera.number,
                    address = camera.address,
                    title = camera.title,
                    preview = camera.preview,
                    inactivityReason = camera.inactivityReason,
                    inactivityStart = camera.inactivityStart
                ).also { cameraUi ->
                    loadedCameraIds.add(cameraUi.number)
                }
            }
        }
    }

    /**
     * Sends only the numbers of pages mapped so far, in load order, as a copied list that later
     * page loads do not change.
     */
    private fun openCameraScreen(camera: CameraUi) {
        viewModelScope.launch {
            val cameraIds = loadedCameraIds.toList()

            _event.send(
                VideoMonitoringEvent.OpenMultiCameraLiveScreen(
                    numberCameras = cameraIds,
                    cameraStartView = camera
                )
            )
        }
    }

    /**
     * A camera picked from search opens alone, with a one-item list holding its own number.
     */
    private fun openSearchedCamera(camera: CameraUi) {
        viewModelScope.launch {
            _event.send(
                VideoMonitoringEvent.OpenMultiCameraLiveScreen(
                    numberCameras = listOf(camera.number),
                    cameraStartView = camera
                )
            )
        }
    }

    /**
     * The stored string is turned into a constant by name with CameraSorting.valueOf, so it has to
     * be one of that enum's names; with nothing stored the default is CAM_ORDER_ADDRESS_ASC.
     */
    private fun getCurrentSort(): CameraSorting? {
        val sharedPreferences = BaseApp.sharedPreferences
        val sort = sharedPreferences.getString(
            SORT_CAMERAS,
            "CAM_ORDER_ADDRESS_ASC"
        )
        return if (sort != null) {
            CameraSorting.valueOf(sort)
        } else {
            null
        }
    }

    /**
     * Each call emits a signal that restarts camerasFlow with a freshly read sort order.
     */
    private fun updateCameras() {
        viewModelScope.launch {
            reloadCameras.emit(Unit)
        }
    }

    companion object {
        /**
         * Milliseconds the query must stay unchanged before a search runs.
         */
        private const val DEBOUNCE_QUERY_TIME_MILLIS = 500L
        /**
         * Preferences key holding the chosen sort name.
         */
        private const val SORT_CAMERAS = "sort_cameras"
    }
}
