/*
 * Runs the main smart-home screen as an MVI view model: `MainIntent` values come in through
 * `onIntent`, one combined `MainState` goes out through `state`, and one-off `MainEvent` values go
 * out through the `events` channel. Loading is triggered by changes of the active user's login,
 * which run `loadAllData` to load devices, folders, notices, partner config, store products and
 * stories in sequence. The device list is a separate paging flow keyed on the selected folder,
 * with per-device opening states overlaid from `openableDevicesState`. Notices are rebuilt
 * whenever `refreshNotices` emits. Tooltip and one-time animation flags persist in
 * `BaseApp.sharedPreferences`.
 */
package ru.sybetra.smarthome.main.presentation

import android.util.Log
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlin.coroutines.resume
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.map
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.SkudModel
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.Constants
import ru.sybetra.smarthome.compose.components.device.DeviceState
import ru.sybetra.smarthome.folders.data.FoldersRepositoryImpl
import ru.sybetra.smarthome.folders.domain.FoldersRepository
import ru.sybetra.smarthome.folders.domain.model.Folder
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.model.FolderUi
import ru.sybetra.smarthome.folders.presentation.model.RelayUi
import ru.sybetra.smarthome.helpers.AppEvent
import ru.sybetra.smarthome.helpers.AppEvents
import ru.sybetra.smarthome.main.domain.interactor.ActiveServicesNoticeInteractor
import ru.sybetra.smarthome.main.domain.interactor.ApplicationsByAddressNoticeInteractor
import ru.sybetra.smarthome.main.domain.interactor.NoticeInteractor
import ru.sybetra.smarthome.main.domain.interactor.OurHouseNoticeInteractor
import ru.sybetra.smarthome.main.domain.model.CurrentNotices
import ru.sybetra.smarthome.main.domain.model.Notice
import ru.sybetra.smarthome.ourHouse.domain.models.toUi
import ru.sybetra.smarthome.main.presentation.mapper.toDomain
import ru.sybetra.smarthome.main.presentation.mvi.PartnersPromotionsState
import ru.sybetra.smarthome.main.presentation.components.MainAppBarState
import ru.sybetra.smarthome.folders.presentation.model.copyWithState
import ru.sybetra.smarthome.folders.presentation.model.toUi
import ru.sybetra.smarthome.main.domain.repository.NoticeDismissalRepository
import ru.sybetra.smarthome.main.presentation.model.FolderOnMainScreen
import ru.sybetra.smarthome.main.presentation.model.NoticeActionUi
import ru.sybetra.smarthome.main.presentation.model.toFolderOnMainScreen
import ru.sybetra.smarthome.main.presentation.mvi.FoldersState
import ru.sybetra.smarthome.main.presentation.mvi.MainDialogsState
import ru.sybetra.smarthome.main.presentation.mvi.MainEvent
import ru.sybetra.smarthome.main.presentation.mvi.MainIntent
import ru.sybetra.smarthome.main.presentation.mvi.MainState
import ru.sybetra.smarthome.main.presentation.mvi.MainTooltipState
import ru.sybetra.smarthome.main.presentation.mvi.OpenableDevicesState
import ru.sybetra.smarthome.main.presentation.mvi.SmartieProductStoreState
import ru.sybetra.smarthome.main.presentation.mvi.StoriesState
import ru.sybetra.smarthome.ourHouse.data.OurHouseTenantPleaRepositoryImpl
import ru.sybetra.smarthome.profile.notification.data.NotificationBadgeRepository
import ru.sybetra.smarthome.services.partners.domain.models.ConfigPartners
import ru.sybetra.smarthome.services.partners.domain.useCases.GetConfigPartnersFlow
import ru.sybetra.smarthome.smartieStore.data.SmartieStoreRepositoryImpl
import ru.sybetra.smarthome.smartieStore.domain.SmartieStoreRepository
import ru.sybetra.smarthome.smartieStore.presentation.model.SmartieProductUi
import ru.sybetra.smarthome.smartieStore.presentation.model.toUi
import ru.sybetra.smarthome.smarties.barriers.main.data.BarrierRepositoryImpl
import ru.sybetra.smarthome.smarties.barriers.main.domain.BarrierRepository
import ru.sybetra.smarthome.smarties.main.data.SmartieServicesRepositoryImpl
import ru.sybetra.smarthome.stories.data.StoriesRepositoryImpl
import ru.sybetra.smarthome.stories.domain.StoriesRepository
import ru.sybetra.smarthome.stories.domain.model.Story
import ru.sybetra.telemetrymodule.TelemetryCallbacks
import ru.sybetra.telemetrymodule.TelemetryManager
import ru.sybetra.telemetrymodule.newtelemetry.network.sensors.SensorsRepository
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * Only `noticeDismissalRepository` has no default, and `Factory` passes only that, so every other
 * dependency is the default built here. The address and our-house interactors are plain
 * constructor parameters read only by the `notices` initializer, while the active-services
 * interactor is built with the same dismissal repository as the view model.
 */
class MainViewModel(
    noticeDismissalRepository: NoticeDismissalRepository,
    addressApplicationsNoticeInteractor: NoticeInteractor = ApplicationsByAddressNoticeInteractor(),
    ourHouseNoticeInteractor: NoticeInteractor = OurHouseNoticeInteractor(OurHouseTenantPleaRepositoryImpl),
    private val activeServicesNoticeInteractor: NoticeInteractor = ActiveServicesNoticeInteractor(
        SmartieServicesRepositoryImpl(),
        noticeDismissalRepository
    ),
    private val smartieStoreRepository: SmartieStoreRepository = SmartieStoreRepositoryImpl(),
    private val foldersRepository: FoldersRepository = FoldersRepositoryImpl,
    private val storiesRepository: StoriesRepository = StoriesRepositoryImpl,
    private val sensorsRepo: SensorsRepository = SensorsRepository(),
    private val repository: BarrierRepository = BarrierRepositoryImpl(),
    private val notificationBadgeRepository: NotificationBadgeRepository = NotificationBadgeRepository,
) : ViewModel() {

    private val getConfigPartnersFlow = GetConfigPartnersFlow()

    /**
     * Holds the partner settings shown on the screen, with every flag off until `loadAllData`
     * replaces it; `showPartnersPromotionBanner` can later turn on only the promotions flag.
     */
    private val configPartners = MutableStateFlow(
        ConfigPartners(
            isAvailable = false,
            isVisible = false,
            text = "",
            imageUrlJson = "",
            backgroundUrlJson = ""
        )
    )

    /**
     * Starts with `isLoading = true` and is replaced as a whole by `getSmartiesProductStoreState`,
     * which always returns a finished state, even when the request fails.
     */
    private val smartieProductStoreState: MutableStateFlow<SmartieProductStoreState> = MutableStateFlow(
        SmartieProductStoreState(isLoading = true)
    )
    /**
     * The preference is read once, here, at construction; after `EmptyFolderAnimAutoPlayed` stores
     * it, later view models start with the empty-folder animation turned off.
     */
    private val foldersState: MutableStateFlow<FoldersState> = MutableStateFlow(
        FoldersState(shouldAutoPlayEmptyFolderAnim = !hasAutoPlayedEmptyFolderAnim)
    )
    private val storiesState: MutableStateFlow<StoriesState> = MutableStateFlow(StoriesState())

    /**
     * True only until the first `loadAllData` finishes; while it is still true, a load raises no
     * refreshing flag, so the first load shows loading rather than refresh.
     */
    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    /**
     * Set by `loadAllData` only after the first load has finished, and cleared again in its
     * `finally` block.
     */
    private val refreshingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val dialogsState: MutableStateFlow<MainDialogsState> = MutableStateFlow(MainDialogsState())
    /**
     * Moves `Hidden` to `MainScreen` to `FolderSettings` and back to `Hidden`, driven by
     * `shouldShowTooltip` and `dismissCurrentTooltip`.
     */
    private val tooltipState: MutableStateFlow<MainTooltipState> = MutableStateFlow(MainTooltipState.Hidden)
    /**
     * Set when the permission request is finished or the permission dialog is dismissed; together
     * with `isVisibleScreen` it gates the tooltip.
     */
    private val isCompletedRequestPermissions = MutableStateFlow(false)
    private val isVisibleScreen = MutableStateFlow(false)

    /**
     * A buffered channel, so `send` does not wait for a collector until the buffer is full, and
     * each event reaches a single collector of `events` rather than being broadcast.
     */
    internal val _events = Channel<MainEvent>(Channel.Factory.BUFFERED)
    val events: Flow<MainEvent> = _events.receiveAsFlow()

    /**
     * Has no replay and no buffer, so an `emit` made while `notices` has no collector is lost;
     * each emit that is received restarts the notices pipeline.
     */
    private val refreshNotices = MutableSharedFlow<Unit>()

    /**
     * `transformLatest` cancels the previous combined notice flow on each new trigger, so only the
     * flows started by the latest `refreshNotices` emission feed `state`.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val notices = refreshNotices
        .transformLatest {
            // The three interactors are combined; while any of them is still pending the notices
            // are pending, otherwise their notices are joined in this order.
            emitAll(
                NoticesCombinedFlow(
                    activeServicesNoticeInteractor.getCurrent(),
                    addressApplicationsNoticeInteractor.getCurrent(),
                    ourHouseNoticeInteractor.getCurrent(),
                )
            )
        }

    private val areNoticesExpanded = MutableStateFlow(false)

    /**
     * The array form of `combine` produces no `MainState` until every one of the twelve sources
     * has emitted, so `state` stays at `MainState()` until `refreshNotices` has fired at least
     * once. Each value is cast by position, so the order of the sources above must match the
     * indices below.
     */
    val state: StateFlow<MainState> = combine<Any?, MainState>(
        loadingState,
        refreshingState,
        configPartners,
        smartieProductStoreState,
        foldersState,
        notices,
        areNoticesExpanded,
        storiesState,
        dialogsState,
        tooltipState,
        notificationBadgeRepository.getCountUnreadNotification(),
        isCompletedRequestPermissions
    ) { values ->
        MainState(
            isLoading = values[0] as Boolean,
            isRefreshing = values[1] as Boolean,
            partnersPromotionsState = (values[2] as ConfigPartners).let {
                PartnersPromotionsState(
                    isAvailable = it.isAvailable,
                    isVisible = it.isVisible,
                    title = it.text,
                    imageUrlJson = it.imageUrlJson,
                    backgroundUrlJson = it.backgroundUrlJson,
                )
            },
            smartieProductStoreState = values[3] as SmartieProductStoreState,
            foldersState = values[4] as FoldersState,
            notices = (values[5] as? CurrentNotices.Result)?.notices ?: emptyList(),
            areNoticesExpanded = values[6] as Boolean,
            storiesState = values[7] as StoriesState,
            dialogsState = values[8] as MainDialogsState,
            tooltipState = values[9] as MainTooltipState,
            appBarState = MainAppBarState.Default(values[10] as Int),
            isCompletedRequestPermissions = values[11] as Boolean
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, MainState())

    /**
     * Maps a folder id to its device paging flow; `getDevicesByFolder` fills it, `loadFolders`
     * clears it and `updateCurrentFolderPager` drops the selected folder's entry.
     */
    private val pagerCache = mutableMapOf<Int, Flow<PagingData<FolderDeviceUi>>>()

    /**
     * `mapNotNull` skips states with no selected folder, so the last selected id is kept when the
     * selection goes empty. With `Lazily` it stays `null` until the flow gets its first
     * subscriber.
     */
    private val selectedFolderIdState: StateFlow<Int?> = foldersState
        .mapNotNull { state ->
            state.folders.firstOrNull { it.isSelected }?.folderUi?.id
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = null
        )
    /**
     * Maps device keys to their transient `DeviceState`; a key with no entry means no state is
     * shown.
     */
    private val openableDevicesState = MutableStateFlow(OpenableDevicesState())

    /**
     * Emitting here re-runs the device pipeline for the current folder id without the id changing.
     */
    private val refreshCurrentFolder = MutableSharedFlow<Unit>()

    /**
     * The `onStart` emission lets the first folder id pass `combine` without waiting for a
     * refresh, and each later refresh re-emits the same id. `transformLatest` then switches to
     * that folder's pager, reusing the cached one unless `loadFolders` or
     * `updateCurrentFolderPager` has dropped it.
     * Every page is then overlaid with the device states held in `openableDevicesState`.
     */
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val devices: Flow<PagingData<FolderDeviceUi>> = selectedFolderIdState
        .filterNotNull()
        .distinctUntilChanged()
        .combine(refreshCurrentFolder.onStart { emit(Unit) }) { folderId, _ ->
            folderId
        }
        .transformLatest { id ->
            emitAll(getDevicesByFolder(id, false))
        }
        .combine(openableDevicesState) { pagingData, deviceStates ->
            pagingData.map { icon ->
                val state = deviceStates.deviceStates[icon.id]
                // The state is looked up by `icon.id`, so only entries stored under the bare
                // device id are shown here.
                icon.copyWithState(state ?: DeviceState.DEFAULT)
            }
        }
        .cachedIn(viewModelScope)

    /**
     * Read through `UserManager` on every access, so it always reflects the active user at that
     * moment.
     */
    private val user: UserModel?
        get() = UserManager.get()?.activeUser

    /**
     * Evaluated once at construction and used only for the stories request, so a later user change
     * does not alter it in this instance.
     */
    private val typeUser = if (user?.isUK() == true) LEGAL_ENTITY_TYPE else INDIVIDUAL_TYPE

    /**
     * Also fixed at construction; `DEFAULT_CITY_ID` is used when no user is active or the user has
     * no city.
     */
    private val cityId = user?.cityID ?: DEFAULT_CITY_ID

    /**
     * Has no replay, so a position emitted while nothing collects `onStoriesPositionFound` is
     * dropped.
     */
    private val _onStoriesPositionFound = MutableSharedFlow<Int>()
    val onStoriesPositionFound: SharedFlow<Int> = _onStoriesPositionFound.asSharedFlow()

    /**
     * The initial value is an empty success, which `observeStories` copies into `storiesState`
     * before real data arrives. `observeStories` collects this for the lifetime of
     * `viewModelScope`, so the five-second `WhileSubscribed` timeout never stops the upstream
     * while the view model lives.
     */
    private val storiesResult: StateFlow<Result<List<Story>>> = storiesRepository.observeStories()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            Result.success(emptyList())
        )

    /**
     * Reads and writes go straight to shared preferences on every access; `apply` updates memory
     * at once and writes to disk in the background.
     */
    private var alreadyAskedSkudPermissions: Boolean
        get() = BaseApp.sharedPreferences.getBoolean("perms_skud_asked_2", false)
        set(isAsked) {
            BaseApp.sharedPreferences.edit()
                .putBoolean("perms_skud_asked_2", isAsked)
                .apply()
        }

    /**
     * Becomes true only when the tooltip sequence reaches its last step, so leaving the screen
     * partway shows the sequence again next time.
     */
    private var showedMainScreenTooltip: Boolean
        get() = BaseApp.sharedPreferences.getBoolean("showed_main_screen_tooltip", false)
        set(value) {
            BaseApp.sharedPreferences.edit()
                .putBoolean("showed_main_screen_tooltip", value)
                .apply()
        }

    private var hasAutoPlayedEmptyFolderAnim: Boolean
        get() = BaseApp.sharedPreferences.getBoolean("auto_played_empty_folder_anim", false)
        set(value) {
            BaseApp.sharedPreferences.edit()
                .putBoolean("auto_played_empty_folder_anim", value)
                .apply()
        }

    /**
     * Starts the observers that load data on user changes, keep stories in sync, react to folder
     * events and gate the tooltip, all bound to `viewModelScope`.
     */
    init {
        observeCurrentUser()
        observeStories()
        observeAppEvents()
        observeTooltipVisibility()
    }

    /**
     * Single entry point for UI intents; most branches either update a state flow directly or
     * launch a coroutine that sends a `MainEvent`.
     */
    fun onIntent(intent: MainIntent) {
        when (intent) {
            MainIntent.AddDevicesClick -> navigateToAddDevices()
            MainIntent.AddSmarties -> viewModelScope.launch {
                _events.send(MainEvent.OpenAddingSmarties)
            }

            MainIntent.CloseInactiveDeviceDialog -> hideInactiveDeviceDialog()
            is MainIntent.EditFolderClick -> navigateToEditFolder(intent.folder.folderUi)
            MainIntent.ConfirmDeleteFolderClick -> deleteFolder()
            MainIntent.CancelDeleteFolderClick -> hideDeleteFolderConfirmDialog()
            MainIntent.FoldersSettingClick -> openFoldersSetting()
            is MainIntent.UpdateCurrentFolder -> updateCurrentFolderPager()
            // Reloads the folder list, clears cached pagers and refreshes the selected folder's
            // devices.
            MainIntent.UpdateAllFolders -> loadFolders()
            is MainIntent.NoticeItemIntent -> onNoticeItemAction(intent.action)
            is MainIntent.StoryClick -> openStory(intent.index, intent.intOffset)
            is MainIntent.FolderDeviceClick -> handleFolderDeviceClick(intent.folderDeviceUi)
            is MainIntent.FolderDeviceActionClick -> handleFolderDeviceActionClick(intent.folderDeviceUi)
            MainIntent.Refresh -> refresh()
            is MainIntent.VisibleScreen -> updateVisibleScreenState(intent.isVisible)
            MainIntent.CompletedRequestPermissions -> completedRequestPermissions()
            MainIntent.ConfirmStartRequestPermissions -> confirmStartRequestPermissions()
            MainIntent.DismissPermissionDialog -> dismissPermissionDialog()
            is MainIntent.MoveToFirst -> moveDeviceToFirstPosition(intent.position)
            is MainIntent.MoveToLast -> moveDeviceToLastPosition(intent.position)
            MainIntent.ViewAllDevices -> openSmartiesScreen()
            MainIntent.UpdateOurHouseData -> refreshOurHouse()
            MainIntent.OpenNotifications -> viewModelScope.launch {
                _events.send(MainEvent.OpenNotifications)
            }

            MainIntent.PartnersPromotionsClick -> viewModelScope.launch {
                _events.send(MainEvent.OpenPartnersPromotions)
            }

            MainIntent.PartnersPromotionsLoaded -> showPartnersPromotionBanner()
            is MainIntent.SelectFolder -> selectFolder(intent.selectedFolder)
            is MainIntent.DeleteFolderClick -> showDeleteFolderConfirmDialog(intent.folder)
            // Only expands notices; nothing in this class sets the flag back to false.
            MainIntent.ExpandNotices -> areNoticesExpanded.value = true
            MainIntent.DismissTooltip -> dismissCurrentTooltip()
            is MainIntent.StoryPositionFound -> getCurrentOffsetSelectedStories(intent.xPosition)
            is MainIntent.SmartieProductItemClick -> openSmartieProduct(intent.smartieProduct)
            // Stores the flag first, so the animation is not auto-played again even after the view
            // model is recreated.
            MainIntent.EmptyFolderAnimAutoPlayed -> {
                hasAutoPlayedEmptyFolderAnim = true
                foldersState.update {
                    it.copy(shouldAutoPlayEmptyFolderAnim = false)
                }
            }
        }
    }

    /**
     * Runs the loaders one after another in a single coroutine; loaders that return `Result`
     * report failures without throwing, so only thrown exceptions reach the `catch` block.
     * `loadFolders` launches its own coroutine, so folder loading is not awaited before the steps
     * after it. `isRefresh` is not read.
     */
    private fun loadAllData(isRefresh: Boolean) {
        viewModelScope.launch {
            try {
                // During the very first load only the loading flag is shown; later calls show the
                // refresh indicator instead.
                if (loadingState.value != true) {
                    refreshingState.value = true
                }
                // получаем объекты ucam
                loadBarriers()
                // получаем домофоны
                loadIntercoms()
                // получаем счетчики
                loadTelemetryMeters()
                // получаем сенсоры
                loadTelemetrySensors()
                // получаем папки и их устройства
                loadFolders()
                // Обновляем уведомления
                updateBanners()
                // The partner config, store state and stories below are written only if nothing
                // above has thrown.
                configPartners.value = getConfigPartners()
                smartieProductStoreState.value = getSmartiesProductStoreState()
                val stories = getStoriesState().stories
                storiesState.value =
                    storiesState.value.copy(stories = stories)
            } catch (e: Exception) {
                Log.e("Exception", "loadData = ${e.message}")
            } finally {
                // Runs even after an exception, so both indicators are always cleared.
                loadingState.value = false
                refreshingState.value = false
            }
        }
    }

    /**
     * Emits `refreshNotices`, which rebuilds all four notice sources, not only the our-house one.
     */
    private fun refreshOurHouse() {
        viewModelScope.launch {
            updateBanners()
        }
    }

    /**
     * Dismiss calls `dismiss` on the first `CurrentNotices` that `notices` yields, then triggers a
     * rebuild so `state` picks up the change.
     */
    private fun onNoticeItemAction(action: NoticeActionUi) = viewModelScope.launch {
        when (action) {
            is NoticeActionUi.Dismiss -> {
                activeServicesNoticeInteractor.onAction(action.toDomain())
                refreshNotices.emit(Unit)
            }

            is NoticeActionUi.Click -> when (val notice = action.notice) {
                is Notice.ApplicationByAddressStatus -> _events.send(
                    MainEvent.OpenApplicationByAddress(notice.id, notice.address, notice.phone)
                )
                Notice.ConnectSmarties -> _events.send(MainEvent.OpenAddingSmarties)
                is Notice.OurHouse -> _events.send(
                    MainEvent.NavigateToOurHouseTenantPlea(notice.tenantPlea.toUi())
                )
                Notice.Favourites -> navigateToAddDevices()
            }
        }
    }

    /**
     * Returns the all-off default when there is no active user, the user has no provider id, or
     * the provider is not in `Constants.SYBETRA_PROVIDERS`; otherwise it returns the first value of
     * the partner config flow.
     */
    private suspend fun getConfigPartners(): ConfigPartners {
        val defaultConfig = ConfigPartners(
            isAvailable = false,
            isVisible = false,
            text = "",
            imageUrlJson = "",
            backgroundUrlJson = ""
        )
        val providerId = UserManager.get()?.activeUser?.providerId ?: return defaultConfig
        return if (providerId !in Constants.SYBETRA_PROVIDERS) {
            defaultConfig
        } else {
            getConfigPartnersFlow.invoke().first()
        }
    }

    /**
     * Looks up the cameras user by the active login and loads barriers with its token, which may
     * be `null`; the success value is dropped, so callers see only success or the failure cause.
     */
    private suspend fun loadBarriers(): Result<Unit> {
        val ucamsData = UcamsManager.get().withUser().getUser(user?.login)
        return UcamsManager.get().withBarrier()
            .loadBarriers(ucamsData?.token)
            .fold(
                onSuccess = { Result.success(Unit) },
                onFailure = { Result.failure(it) }
            )
    }

    /**
     * Returns after the trigger has been handed to the current collectors of `notices`, or at once
     * if there are none.
     */
    private suspend fun updateBanners() = refreshNotices.emit(Unit)

    /**
     * Bridges the callback API into a suspend call; a `null` success list becomes an empty list,
     * and a failure wraps the error text, which may be `null`, in an `Exception`.
     */
    private suspend fun loadIntercoms(): Result<List<SkudModel>> = suspendCancellableCoroutine { cont ->
        val tokenAccess = UserManager.get()?.getAccessToken(user?.login)
        SkudManager.get().withSkud().loadSkudObjects(tokenAccess, object : Callback.SkudListResult {
            override fun OnSuccess(data: List<SkudModel>?) {
                cont.resume(Result.success(data.orEmpty()))
            }

            override fun OnFail(code: Int, error: String?) {
                cont.resume(Result.failure(Exception(error)))
            }
        })
    }

    /**
     * Suspends until the telemetry manager reports back through its callback, then returns success
     * or a failure carrying the message.
     */
    private suspend fun loadTelemetryMeters(): Result<Unit> = suspendCancellableCoroutine { cont ->
        TelemetryManager.get().loadTelemetryDevices(
            user?.tokenAccess,
            object : TelemetryCallbacks.TelemetryLoadCallback {
                override fun onSuccess() {
                    cont.resume(Result.success(Unit))
                }

                override fun onFailure(message: String?) {
                    cont.resume(Result.failure(Exception(message)))
                }
            }
        )
    }

    /**
     * The cache is cleared before fetching, so the next pager request for any folder builds a new
     * pager. Devices are refreshed only after a successful fetch; on failure the folders and
     * pagers already in use stay as they are.
     */
    private fun loadFolders() {
        viewModelScope.launch {
            pagerCache.clear()
            foldersRepository.getFolders()
                .onSuccess { folders ->
                    updateFolders(folders)
                    // Forces the `devices` pipeline to re-collect, even when the selected id did
                    // not change.
                    refreshCurrentFolder.emit(Unit)
                }
        }
    }

    /**
     * Loads sensor devices with the user's token and keeps only success or the failure cause.
     */
    private suspend fun loadTelemetrySensors(): Result<Unit> =
        sensorsRepo.loadSensorDevices(user?.tokenAccess)
            .fold(
                onSuccess = { Result.success(Unit) },
                onFailure = { Result.failure(it) }
            )

    /**
     * The first folder is selected by default, unless the previously selected id is still present.
     * For example, with old selection 7 and new ids [3, 7, 9], folder 7 stays selected; with old
     * selection 5 and the same list, folder 3 is selected. An empty list leaves nothing selected.
     */
    private fun updateFolders(folders: List<Folder>) {
        foldersState.update { state ->
            val uiFolders = folders.mapIndexed { index, folder ->
                folder.toFolderOnMainScreen(isSelected = index == 0)
            }
            val oldSelectedFolderId = state.folders.firstOrNull { it.isSelected }?.folderUi?.id
            val updatedFolders = if (
                oldSelectedFolderId != null &&
                uiFolders.any { it.folderUi?.id == oldSelectedFolderId }
            ) {
                uiFolders.map { it.copy(isSelected = it.folderUi?.id == oldSelectedFolderId) }
            } else {
                uiFolders
            }
            state.copy(folders = updatedFolders)
        }
    }

    /**
     * Turns a failed folder request into an empty list.
     */
    private suspend fun getFoldersList(): List<Folder> =
        foldersRepository.getFolders()
            .getOrNull()
            .orEmpty()

    /**
     * A failed request yields an empty story list, and the returned state is always marked as
     * loaded.
     */
    private suspend fun getStoriesState(): StoriesState {
        val stories = storiesRepository.fetchStories(typeUser, cityId)
            .getOrNull()
            .orEmpty()
        return StoriesState(isLoading = false, stories = stories)
    }

    /**
     * Re-runs the full load only when the login changes, so a repeated value for the same account
     * does nothing; a `null` user is ignored. If `UserManager.get()` returns `null`, nothing is
     * observed.
     */
    private fun observeCurrentUser() {
        UserManager.get()?.activeUserLD?.asFlow()
            ?.distinctUntilChangedBy { it?.login }
            ?.onEach { user ->
                user?.let {
                    loadAllData(false)
                }
            }
            ?.launchIn(viewModelScope)
    }

    /**
     * A `null` id gives an empty page. With `isNeedRefresh` a new pager replaces the cached one;
     * otherwise the cached pager is reused and built only when missing.
     */
    private fun getDevicesByFolder(
        folderId: Int?,
        isNeedRefresh: Boolean
    ): Flow<PagingData<FolderDeviceUi>> {
        if (folderId == null) return flowOf(PagingData.empty())
        return if (isNeedRefresh) {
            createDevicePages(folderId)
                .also { pagerCache[folderId] = it }
        } else {
            pagerCache[folderId] ?: createDevicePages(folderId).also { pagerCache[folderId] = it }
        }
    }

    /**
     * `onStart` emits an empty page on every collection, so the previous folder's devices
     * disappear at once when the folder changes. Every icon's `deviceState` is cleared, which
     * leaves the overlay in `devices` as the only source of device state.
     */
    private fun createDevicePages(folderId: Int): Flow<PagingData<FolderDeviceUi>> {
        return foldersRepository.getDevicesInFolder(folderId)
            .cachedIn(viewModelScope)
            .onStart {
                emit(PagingData.empty())
            }
            .map { devices ->
                devices.map { icon ->
                    icon.toUi().copyWithState(DeviceState.DEFAULT)
                }
            }
    }

    /**
     * Marks selected each item that equals `selectedFolder`; if none match, all are deselected and
     * `selectedFolderIdState` keeps the previous id. Selection always triggers a vibration event.
     */
    private fun selectFolder(selectedFolder: FolderOnMainScreen) {
        foldersState.update { state ->
            state.copy(
                folders = state.folders.map {
                    it.copy(isSelected = it == selectedFolder)
                }
            )
        }
        sendVibrateEvent()
    }

    /**
     * Stores the folder to delete, which `deleteFolder` reads after the user confirms.
     */
    private fun showDeleteFolderConfirmDialog(folder: FolderOnMainScreen) {
        foldersState.update {
            it.copy(
                isFolderDeletionDialogVisible = true,
                requestDeleteFolder = folder
            )
        }
    }

    private fun hideDeleteFolderConfirmDialog() {
        foldersState.update {
            it.copy(
                isFolderDeletionDialogVisible = false,
                requestDeleteFolder = null,
                isProgressDeleteFolder = false
            )
        }
    }

    /**
     * Shows progress, deletes by id, and hides the dialog whatever the result. Success reloads
     * folders in a separate coroutine, and failure sends `ErrorDeleteFolder`.
     */
    private fun deleteFolder() {
        viewModelScope.launch {
            val folderForDelete = foldersState.value.requestDeleteFolder
            // Confirming with no pending folder only closes the dialog.
            if (folderForDelete == null) {
                hideDeleteFolderConfirmDialog()
                return@launch
            }

            foldersState.update {
                it.copy(isProgressDeleteFolder = true)
            }
            // A folder with no UI model is sent to the repository with id 0.
            val deleteResult = foldersRepository.deleteFolder(folderForDelete.folderUi?.id ?: 0)

            if (deleteResult.isSuccess) {
                loadFolders()
            }
            deleteResult.onFailure {
                _events.send(MainEvent.ErrorDeleteFolder)
            }
            hideDeleteFolderConfirmDialog()
        }
    }

    /**
     * Wrapped in a coroutine because `emit` suspends and callers are not suspending.
     */
    private fun updateCurrentFolderPager() {
        viewModelScope.launch {
            selectedFolderIdState.value?.let { pagerCache.remove(it) }
            refreshCurrentFolder.emit(Unit)
        }
    }

    /**
     * Does nothing when no folder is selected.
     */
    private fun navigateToAddDevices() {
        viewModelScope.launch {
            val folderId = getSelectedFolderId() ?: return@launch
            _events.send(MainEvent.NavigateToAddDeviceInFolder(folderId))
        }
    }

    private fun getSelectedFolderId(): Int? {
        return foldersState.value.folders
            .firstOrNull { it.isSelected }
            ?.folderUi
            ?.id
    }

    private fun navigateToEditFolder(folderUi: FolderUi) {
        viewModelScope.launch {
            _events.send(MainEvent.NavigateToEditFolder(folderUi))
        }
    }

    private fun openFoldersSetting() {
        viewModelScope.launch {
            _events.send(MainEvent.OpenFoldersSetting)
        }
    }

    /**
     * An index out of range gives an empty story name, but the event is still sent with that index
     * and offset.
     */
    private fun openStory(index: Int, intOffset: IntOffset) {
        viewModelScope.launch {
            val storyName = storiesState.value.stories.getOrNull(index)?.name.orEmpty()
            _events.send(MainEvent.OpenStory(storyName, index, intOffset))
        }
    }

    /**
     * Forwards the measured x position to `onStoriesPositionFound` collectors.
     */
    private fun getCurrentOffsetSelectedStories(xPosition: Int) {
        viewModelScope.launch {
            _onStoriesPositionFound.emit(xPosition)
        }
    }

    /**
     * Called directly by the UI rather than through `onIntent`, and only stores the scroll
     * position for later restoring.
     */
    fun updateStoriesScrollPosition(position: Int) {
        storiesState.update {
            it.copy(storiesScrollPosition = position)
        }
    }

    /**
     * Successful results overwrite the story list, while failures keep the current list.
     * `loadAllData` also writes stories, so whichever write comes last wins.
     */
    private fun observeStories() {
        viewModelScope.launch {
            storiesResult.collect { result ->
                storiesState.update { currentState ->
                    result.fold(
                        onSuccess = { stories ->
                            currentState.copy(stories = stories)
                        },
                        onFailure = {
                            currentState
                        }
                    )
                }
            }
        }
    }

    /**
     * Refreshes the device pager only for an `UpdateFolders` event about the selected folder;
     * while `selectedFolderIdState` is still `null` the event is ignored.
     */
    private fun observeAppEvents() {
        AppEvents.events
            .onEach {
                when (it) {
                    is AppEvent.UpdateFolders -> {
                        val selectedFolderId = selectedFolderIdState.value ?: return@onEach
                        if (it.folderId == selectedFolderId) {
                            updateCurrentFolderPager()
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The `combine` block runs on every change of either flag, and the tooltip is considered only
     * while both are true.
     */
    private fun observeTooltipVisibility() {
        combine(
            isCompletedRequestPermissions,
            isVisibleScreen
        ) { isCompletedRequest, isVisibleScreen ->
            if (isCompletedRequest && isVisibleScreen) {
                shouldShowTooltip()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * For a barrier, a finished, failed or inactive state is cleared and the action runs again;
     * `PROCESSING` ignores the click. With no recorded state or any other state, a plain barrier
     * click does nothing here. Intercoms, meters and relays go straight to the action; cameras, city
     * cameras, sensors and the all-city-cameras card open their screens (HandleFolderDeviceClickAction).
     */
    private fun handleFolderDeviceClick(folderDeviceUi: FolderDeviceUi) {
        viewModelScope.launch {
            when (folderDeviceUi) {
                is FolderDeviceUi.Barrier -> {
                    val deviceState = openableDevicesState.value.deviceStates[folderDeviceUi.id]
                    when (deviceState) {
                        DeviceState.SUCCESS,
                        DeviceState.ERROR,
                        DeviceState.INACTIVE -> {
                            resetDeviceState(folderDeviceUi.id)
                            handleFolderDeviceActionClick(folderDeviceUi)
                        }

                        DeviceState.PROCESSING ->
                            return@launch

                        else -> {}
                    }
                }

                is FolderDeviceUi.Intercom,
                is FolderDeviceUi.TelemetryMeter -> handleFolderDeviceActionClick(folderDeviceUi)
                else -> HandleFolderDeviceClickAction(folderDeviceUi, this@MainViewModel)(this)
            }
        }
    }

    /**
     * Inactive barriers and intercoms show the inactivity dialog instead of opening. Meters copy
     * their value, and relays and sensors do nothing.
     */
    private fun handleFolderDeviceActionClick(
        folderDeviceUi: FolderDeviceUi,
        relay: RelayUi? = null
    ) {
        when (folderDeviceUi) {
            is FolderDeviceUi.Barrier -> {
                if (folderDeviceUi.isInactive) {
                    showInactiveDeviceDialog(folderDeviceUi.inactivityReason)
                } else {
                    openBarrier(folderDeviceUi)
                }
            }

            is FolderDeviceUi.Intercom -> if (folderDeviceUi.isInactive) {
                showInactiveDeviceDialog(folderDeviceUi.inactivityReason)
            } else {
                // Without a relay, door 0 is used and the state key is the bare intercom id; relay
                // number 2 opens door 2 under key "id_relay_2".
                openIntercom(folderDeviceUi, relay?.number ?: 0, relay?.number)
            }

            is FolderDeviceUi.TelemetryMeter -> copyMeterValue(folderDeviceUi)
            else -> {}
        }
    }

    /**
     * Sends the copy and vibration events, then shows `SUCCESS` for `COPIED_STATE_DURATION_MS`
     * before removing the state.
     */
    private fun copyMeterValue(telemetryMeter: FolderDeviceUi.TelemetryMeter) {
        viewModelScope.launch {
            _events.send(MainEvent.CopyToClipboard(telemetryMeter.value))
            sendVibrateEvent()
            setDeviceState(telemetryMeter.id, DeviceState.SUCCESS)
            delay(COPIED_STATE_DURATION_MS)
            resetDeviceState(telemetryMeter.id)
        }
    }

    /**
     * Returns without showing any state when there is no access token or the id is not numeric.
     * Otherwise it shows `PROCESSING` until the callback sets `SUCCESS` or `ERROR`, and that state
     * is removed after `OPENING_STATE_DURATION_MS`.
     */
    private fun openIntercom(
        intercom: FolderDeviceUi,
        doorNumber: Int,
        relayNumber: Int? = null
    ) {
        viewModelScope.launch {
            val accessToken = user?.login?.let { UserManager.get()?.getAccessToken(it) }
            val doorId = intercom.id.toIntOrNull()
            // Computed before the early return so that both callbacks below update the same key.
            val deviceStateKey = deviceStateKey(intercom.id, relayNumber)
            if (accessToken == null || doorId == null) return@launch
            setDeviceState(deviceStateKey, deviceState = DeviceState.PROCESSING)
            sendVibrateEvent()
            SkudManager.get().withSkud().openSkudObject(
                doorId,
                accessToken,
                doorNumber,
                object : Callback.Result {
                    override fun OnSuccess() {
                        setDeviceState(deviceStateKey, DeviceState.SUCCESS)
                        viewModelScope.launch {
                            delay(OPENING_STATE_DURATION_MS)
                            resetDeviceState(deviceStateKey)
                        }
                    }

                    override fun OnFail(code: Int, error: String?) {
                        setDeviceState(deviceStateKey, DeviceState.ERROR)
                        viewModelScope.launch {
                            delay(OPENING_STATE_DURATION_MS)
                            resetDeviceState(deviceStateKey)
                        }
                    }
                }
            )
        }
    }

    /**
     * Shows `PROCESSING` and vibrates, then opens the barrier using the first module id, or `null`
     * when there is none. Success shows `SUCCESS` for `OPENING_STATE_DURATION_MS`; failure removes
     * the state at once, without an error state.
     */
    private fun openBarrier(barrier: FolderDeviceUi.Barrier) {
        viewModelScope.launch {
            setDeviceState(barrier.id, DeviceState.PROCESSING)
            sendVibrateEvent()
            val barrierKey = barrier.id.toIntOrNull() ?: return@launch
            val moduleId = barrier.moduleIds.firstOrNull()

            repository.openBarrier(barrierKey, moduleId).onSuccess {
                setDeviceState(barrier.id, DeviceState.SUCCESS)
                delay(OPENING_STATE_DURATION_MS)
                resetDeviceState(barrier.id)
            }.onFailure {
                resetDeviceState(barrier.id)
            }
        }
    }

    /**
     * Sent from its own coroutine, so callers do not wait for the event to be delivered.
     */
    private fun sendVibrateEvent() {
        viewModelScope.launch {
            _events.send(MainEvent.Vibrate)
        }
    }

    /**
     * Example: intercom "15" with relay 2 gives "15_relay_2", and with no relay gives "15".
     */
    private fun deviceStateKey(intercomId: String, relayNumber: Int?): String =
        if (relayNumber != null) "${intercomId}_relay_$relayNumber" else intercomId

    /**
     * Builds a new map containing the entry and replaces the state, so `devices` sees a new value;
     * `update` retries if another writer changes the state in between.
     */
    private fun setDeviceState(deviceId: String, deviceState: DeviceState) {
        openableDevicesState.update { state ->
            state.copy(deviceStates = state.deviceStates + (deviceId to deviceState))
        }
    }

    /**
     * Removing a key that is not there leaves the map unchanged.
     */
    private fun resetDeviceState(deviceId: String) {
        openableDevicesState.update { state ->
            state.copy(deviceStates = state.deviceStates - deviceId)
        }
    }

    private fun refresh() {
        loadAllData(true)
    }

    /**
     * A `null` reason is stored as is, while hiding resets it to an empty string.
     */
    internal fun showInactiveDeviceDialog(inactivityReason: String?) {
        foldersState.update {
            it.copy(
                isInactiveDeviceDialogVisible = true,
                inactivityReason = inactivityReason.orEmpty()
            )
        }
    }

    private fun hideInactiveDeviceDialog() {
        foldersState.update {
            it.copy(
                isInactiveDeviceDialogVisible = false,
                inactivityReason = ""
            )
        }
    }

    private fun showPermissionNeededDialog() {
        dialogsState.update {
            it.copy(isPermissionDialogVisible = true)
        }
    }

    private fun hidePermissionNeededDialog() {
        dialogsState.update {
            it.copy(isPermissionDialogVisible = false)
        }
    }

    /**
     * Closes the dialog first, then asks the UI to request permissions; completion comes back
     * later through `CompletedRequestPermissions`.
     */
    private fun confirmStartRequestPermissions() {
        hidePermissionNeededDialog()
        sendRequestAllPermissionsEvent()
    }

    /**
     * Dismissing counts as finishing the request, so the tooltip may still appear afterwards.
     */
    private fun dismissPermissionDialog() {
        isCompletedRequestPermissions.value = true
        hidePermissionNeededDialog()
    }

    /**
     * Keeps the loading flag on during the move and turns it off whatever the result. The
     * `position` argument is passed as the second repository argument with target position 0. A
     * folder with no UI model is sent as id 0.
     */
    private fun moveDeviceToFirstPosition(position: Int) {
        viewModelScope.launch {
            val screen = foldersState.value.folders.firstOrNull { it.isSelected } ?: return@launch

            foldersState.update { state ->
                state.copy(
                    isMoveDeviceProcessing = true
                )
            }

            foldersRepository
                .moveDeviceToPosition(screen.folderUi?.id ?: 0, position, 0)
                .onSuccess {
                    updateCurrentFolderPager()
                }

            foldersState.update { state ->
                state.copy(
                    isMoveDeviceProcessing = false
                )
            }
        }
    }

    /**
     * The target is the folder's device count minus one, so 5 devices give position 4, and a count
     * of 0 or a missing count gives -1. The pager is refreshed only on success.
     */
    private fun moveDeviceToLastPosition(position: Int) {
        viewModelScope.launch {
            val screen = foldersState.value.folders.firstOrNull { it.isSelected } ?: return@launch

            foldersState.update { state ->
                state.copy(
                    isMoveDeviceProcessing = true
                )
            }
            foldersRepository
                .moveDeviceToPosition(
                    folderId = screen.folderUi?.id ?: 0,
                    from = position,
                    to = (screen.folderUi?.countDevices ?: 0) - 1
                )
                .onSuccess {
                    updateCurrentFolderPager()
                }

            foldersState.update { state ->
                state.copy(
                    isMoveDeviceProcessing = false
                )
            }
        }
    }

    private fun sendRequestAllPermissionsEvent() {
        viewModelScope.launch {
            _events.send(MainEvent.RequestAllPermissions)
        }
    }

    private fun openSmartiesScreen() {
        viewModelScope.launch {
            _events.send(MainEvent.OpenSmartiesScreen)
        }
    }

    /**
     * The first dismissal moves from the main-screen tip to the folder-settings tip; only the
     * second dismissal hides it and stores that the tooltip was shown.
     */
    private fun dismissCurrentTooltip() {
        tooltipState.update { currentState ->
            when (currentState) {
                MainTooltipState.Hidden -> MainTooltipState.Hidden
                MainTooltipState.MainScreen -> MainTooltipState.FolderSettings
                MainTooltipState.FolderSettings -> {
                    showedMainScreenTooltip = true
                    MainTooltipState.Hidden
                }
            }
        }
    }

    /**
     * Starts the sequence only when permissions are done, the tooltip was never completed, and no
     * tip is showing, so calling it repeatedly does not restart a sequence in progress.
     */
    private fun shouldShowTooltip() {
        if (!isCompletedRequestPermissions.value || showedMainScreenTooltip) return
        tooltipState.update { currentState ->
            if (showedMainScreenTooltip || currentState !is MainTooltipState.Hidden) return@update currentState
            MainTooltipState.MainScreen
        }
    }

    private fun completedRequestPermissions() {
        isCompletedRequestPermissions.value = true
    }

    private fun updateVisibleScreenState(isVisibleScreen: Boolean) {
        this.isVisibleScreen.value = isVisibleScreen
    }

    /**
     * Called once the UI reports that the promotion has loaded, so the banner is enabled only
     * then.
     */
    private fun showPartnersPromotionBanner() {
        configPartners.update {
            it.copy(isVisible = true)
        }
    }

    private fun openSmartieProduct(smartieProduct: SmartieProductUi) {
        viewModelScope.launch {
            _events.send(
                MainEvent.OpenSmartieProduct(
                    smartieProduct.productUrl
                )
            )
        }
    }

    /**
     * A failed request or a missing product list gives an empty list, and the returned state is
     * always marked as no longer loading.
     */
    private suspend fun getSmartiesProductStoreState(): SmartieProductStoreState {
        val products = smartieStoreRepository.getProductStoreInfo()
            .getOrNull()
            ?.smartieProducts
            ?.map { it.toUi() }
            .orEmpty()

        return SmartieProductStoreState(false, products)
    }

    /**
     * Ignores `modelClass` and always builds `MainViewModel`, so it must only be asked for that
     * class.
     */
    class Factory(
        private val noticeDismissalRepository: NoticeDismissalRepository,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MainViewModel(noticeDismissalRepository) as T
        }
    }

    companion object {
        /**
         * Both durations are in milliseconds: how long the copied and the opening result states
         * stay visible before they are removed.
         */
        private const val COPIED_STATE_DURATION_MS = 2000L
        private const val OPENING_STATE_DURATION_MS = 2000L
        private const val FOLDERS_OTHER_DATA_MAX_WAIT_MS = 10_000L
        /**
         * Sent as the user type for stories and notices: `LEGAL_ENTITY_TYPE` when `isUK()` is
         * true, `INDIVIDUAL_TYPE` otherwise.
         */
        private const val INDIVIDUAL_TYPE = 0
        private const val LEGAL_ENTITY_TYPE = 1

        /**
         * Used for stories when no active user or city id is available at construction.
         */
        private const val DEFAULT_CITY_ID = 1
    }
}
