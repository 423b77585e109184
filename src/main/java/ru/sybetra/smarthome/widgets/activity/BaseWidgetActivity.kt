/*
 * Drives every widget configuration screen. onCreate reads the widget id, prepares a cancel
 * result, then calls the subclass hooks in a fixed order: list setup, observer, button listeners,
 * first load. Each subclass asks WidgetConfigViewModel to load its own kind of object and passes
 * the matching LiveData to observeList, which sets the refresh indicator and the confirm button
 * from the event's status. The view model holds the signed-in user and one LiveData per object
 * kind. A paging coroutine fills the barrier list, and module callbacks fill the hub and intercom
 * lists.
 */
package ru.sybetra.smarthome.widgets.activity

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.databinding.ActivityWidgetConfigBinding
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.SkudModel
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.services.skud.secretSolo.mapper.toSkudUnifiedModels
import ru.sybetra.smarthome.services.skud.secretSolo.model.SkudUnifiedModel
import ru.sybetra.smarthomemodule.HomeManager
import ru.sybetra.smarthomemodule.Models.Hub
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier
import ru.sybetra.ucamsmodule.Models.UcamsUser
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * A widget's configuration screen: the host starts it with the new widget's id; the subclass lists
 * the objects, and the chosen one is stored for the widget. Leaving without a choice answers
 * RESULT_CANCELED, so the host drops the widget. With no user signed in, the screen offers the log-in.
 */
abstract class BaseWidgetActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate only after the widget-id check, so subclasses reach it only from the
     * hooks that onCreate calls afterwards.
     */
    protected lateinit var binding: ActivityWidgetConfigBinding
    protected val viewModel: WidgetConfigViewModel by viewModels()
    /**
     * Stays INVALID_APPWIDGET_ID until onCreate reads the launching intent. Subclasses append it
     * to preference keys, so widget 42 gets keys ending in 42.
     */
    protected var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * Carries the widget id back to the host. Subclasses reuse it with RESULT_OK once an object is
     * saved.
     */
    protected lateinit var activityResult: Intent

    /** The name typed for the widget, if any. */
    protected val customWidgetName: String?
        get() = binding.etCustomName.text?.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        activityResult = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // The cancel result is set before anything can finish the screen. Back, the login button
        // and an invalid id therefore all leave the host with RESULT_CANCELED for this widget.
        setResult(RESULT_CANCELED, activityResult)
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        binding = ActivityWidgetConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvWidgetObjects.layoutManager = LinearLayoutManager(this)
        // Pull-to-refresh re-runs the subclass load, which posts a new LOADING event and so shows
        // the indicator again.
        binding.srlWidgetConfig.setOnRefreshListener { loadObjects() }
        binding.btnWidgetConfigLogin.setOnClickListener {
            // Opens the app's own launch screen. The result stays RESULT_CANCELED, so the widget
            // is not added.
            packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
            finish()
        }
        // The adapter is attached and the observer registered before the first load, so the
        // LOADING event that loadObjects posts reaches the screen.
        initObjectsList()
        observeObjects()
        setButtonListeners()
        loadObjects()
    }

    protected abstract fun initObjectsList()

    protected abstract fun observeObjects()

    protected abstract fun loadObjects()

    protected abstract fun setButtonListeners()

    /** Shows the objects a response brings, with the refresh indicator and the button while it loads. */
    protected fun <T> observeList(response: LiveData<Event<List<T>>>, show: (List<T>) -> Unit) {
        response.observe(this) {
            // Only LOADING keeps the indicator spinning; SUCCESS and ERROR both stop it.
            binding.srlWidgetConfig.isRefreshing = it.status == Status.LOADING
            binding.btnObjectWidgetize.isVisible = it.status == Status.SUCCESS
            // A success with null data shows an empty list rather than being skipped.
            if (it.status == Status.SUCCESS) show(it.data.orEmpty())
            if (it.status == Status.ERROR) UtilsUI.coolToast(getString(R.string.error))
        }
    }

    /**
     * Subclasses call this when the view model has no user. It hides everything used to pick or
     * name an object and shows only the hint and the login button. It also stops the indicator,
     * since no load is started.
     */
    protected fun setViewsForNoUser() {
        binding.srlWidgetConfig.isRefreshing = false
        binding.rvWidgetObjects.isVisible = false
        binding.tilCustomName.isVisible = false
        binding.btnObjectWidgetize.isVisible = false
        binding.tvNoUserHint.isVisible = true
        binding.btnWidgetConfigLogin.isVisible = true
    }
}

/** The signed-in user, its cameras account and the objects a widget can be given. */
class WidgetConfigViewModel : ViewModel() {

    /**
     * Read once when the view model is built. The value survives configuration changes, so a
     * sign-in made later is not seen by this instance.
     */
    val user: UserModel? = UserManager.get()?.activeUser

    /**
     * Looked up again on every read; null while UcamsManager is not ready.
     */
    val ucamsUser: UcamsUser?
        get() = if (UcamsManager.isReady()) UcamsManager.get().withUser().getUser(user?.login) else null

    private val _loadBarriersResponse = MutableLiveData<Event<List<Barrier>>>()
    val loadBarriersResponse: LiveData<Event<List<Barrier>>> = _loadBarriersResponse

    /** All pages of the user's barriers. */
    fun loadBarriers(token: String?) {
        // Uses setValue, so this must be called on the main thread; the coroutine later reports
        // with postValue.
        _loadBarriersResponse.value = Event.loading()
        viewModelScope.launch {
            val all = mutableListOf<Barrier>()
            var page = 1
            // Fetches pages from 1 until one comes back empty. For example, pages of 10 and 5
            // barriers followed by an empty page give 15 barriers after three calls. A failure on
            // any page posts the error and drops the pages already gathered.
            while (true) {
                val barriers = UcamsManager.get().withBarrier().loadBarriers(token, page++)
                    .getOrElse { return@launch _loadBarriersResponse.postValue(Event.error(it.message, it)) }
                if (barriers.isEmpty()) break
                all += barriers
            }
            _loadBarriersResponse.postValue(Event.success(all))
        }
    }

    private val _loadSkudsResponse = MutableLiveData<Event<List<SkudUnifiedModel>>>()
    val loadSkudsResponse: LiveData<Event<List<SkudUnifiedModel>>> = _loadSkudsResponse

    /** The user's intercom doors (one row a door). */
    fun loadSkuds(token: String?) {
        _loadSkudsResponse.value = Event.loading()
        SkudManager.get().withSkud().loadSkudObjects(token, object : Callback.SkudListResult {
            // Each SkudModel can expand into several rows, one per door, through the mapper.
            override fun OnSuccess(skudList: List<SkudModel>) = _loadSkudsResponse.postValue(Event.success(skudList.flatMap { it.toSkudUnifiedModels() }))
            // The error code is dropped; only the cause text reaches the event.
            override fun OnFail(code: Int, cause: String?) = _loadSkudsResponse.postValue(Event.error(cause))
        })
    }

    private val _loadHubsResponse = MutableLiveData<Event<List<Hub>>>()
    val loadHubsResponse: LiveData<Event<List<Hub>>> = _loadHubsResponse

    /** The user's smart-home hubs. */
    fun loadHubs(token: String?) {
        // Hubs arrive through HomeManager's callback interface and are posted as given; a failure
        // keeps only the cause text.
        _loadHubsResponse.value = Event.loading()
        HomeManager.get().withHubs().loadInitial(token, object : ru.sybetra.smarthomemodule.Callback.HubsListResult {
            override fun OnSuccess(hubs: List<Hub>) = _loadHubsResponse.postValue(Event.success(hubs))
            override fun OnFail(code: Int, cause: String?) = _loadHubsResponse.postValue(Event.error(cause))
        })
    }
}
