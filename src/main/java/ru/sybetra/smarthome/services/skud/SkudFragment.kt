/*
 * Shows the user's access-control objects as a grid of big or small tiles and lets them open an
 * object, watch its camera, see event history and buy keys from a banner. onViewCreated wires the
 * views, registers a SkudManager name-change listener and starts two collectors on the view model.
 * Events from skudSecretSolo drive the spinner, the loading state and the adapter's list;
 * bannerConfig drives the purchase banner. The viewModel's viewType decides the column count and
 * tile width, and setupRV reapplies it on each toggle and configuration change.
 */
package ru.sybetra.smarthome.services.skud

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.SkudModel
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.model.MarketPlaceBannerItem
import ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.model.MarketPlaceItem
import ru.sybetra.smarthome.databinding.FragmentSkudBinding
import ru.sybetra.smarthome.events.skudHistory.presentation.SkudHistoryActivity
import ru.sybetra.smarthome.helpers.PermissionUtils
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.UtilsUIKt
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.helpers.extension.show
import ru.sybetra.smarthome.main.PermissionBadgeViewModel
import ru.sybetra.smarthome.navigateToMarkerPlaceDialog
import ru.sybetra.smarthome.player.PlayerActivity
import ru.sybetra.smarthome.services.skud.secretSolo.model.SkudUnifiedModel

/**
 * The fragment itself is handed to the adapter as the tile click handler and to the
 * SwipeRefreshLayout as its refresh listener.
 */
class SkudFragment :
    BaseFragment(R.layout.fragment_skud, "skud"),
    SkudViewHolder.ISkudClick,
    SwipeRefreshLayout.OnRefreshListener,
    ISkudClick {

    companion object {
        /**
         * Tile widths in dp for view type 2 (big) and 1 (small); each is used both to work out the
         * column count and, converted to px, as the adapter's tile width.
         */
        const val BIG_WIDTH_DP = 300
        const val SMALL_WIDTH_DP = 180
    }

    private val viewModel: SkudViewModel by viewModels()
    private val permissionBadgeViewModel: PermissionBadgeViewModel by activityViewModels()
    private val binding: FragmentSkudBinding by FragmentViewBindingDelegate(FragmentSkudBinding::class.java, this)
    /**
     * Lazy, so the adapter is built on first use in initViews and then lives as long as the
     * fragment instance rather than its view.
     */
    private val adapter by lazy { SkudRVAdapter(this, isAdapterFromSkudModule = true) }

    /**
     * Reloads the objects whenever SkudManager reports a name change; it is kept in a field so the
     * very same instance can be removed in onDestroy.
     */
    private val skudNameChangeListener = SkudManager.SkudNameChangeListener {
        loadSkudObjects()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        initObservers()
        // The user cannot pull to refresh, and the spinner stays on until the first SUCCESS or
        // ERROR event turns it off.
        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration done from onViewCreated through initListeners.
        SkudManager.get().removeSkudNameChangeListener(skudNameChangeListener)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Screen width changes on rotation, so the column count and tile width are recomputed.
        setupRV()
    }

    private fun initViews() {
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.switchViewBtn.setIconResource(defineSwitchButtonResource())
        binding.switchViewBtn.setOnClickListener {
            // view type 2 shows big tiles, 1 shows small ones
            viewModel.viewType = if (viewModel.viewType == 2) {
                1
            } else {
                2
            }
            binding.switchViewBtn.setIconResource(defineSwitchButtonResource())
            setupRV()
        }
        binding.mbEventButton.setOnClickListener {
            startActivity(SkudHistoryActivity.callingIntent(requireContext()))
        }

        binding.rvSkudBigItems.adapter = adapter
        // setupRV casts this layout manager to GridLayoutManager, so it must be set before the
        // first call; the span count of 1 is replaced at once.
        binding.rvSkudBigItems.layoutManager = GridLayoutManager(requireContext(), 1)
        setupRV()
    }

    /**
     * Picks the tile width for the current viewType, derives the span count from it, and tells the
     * adapter both the width in px and the view type so the tiles match the grid.
     */
    private fun setupRV() {
        val columns: Int
        if (viewModel.viewType == 2) {
            columns = UtilsUIKt.calculateColumnsForRV(BIG_WIDTH_DP)
            adapter.setWidth(UtilsUI.dpToPx(BIG_WIDTH_DP))
        } else {
            columns = UtilsUIKt.calculateColumnsForRV(SMALL_WIDTH_DP)
            adapter.setWidth(UtilsUI.dpToPx(SMALL_WIDTH_DP))
        }
        adapter.setViewType(viewModel.viewType)

        val rvLayoutManager = binding.rvSkudBigItems.layoutManager as GridLayoutManager
        rvLayoutManager.spanCount = columns
    }

    private fun initListeners() {
        SkudManager.get().addSkudNameChangeListener(skudNameChangeListener)
    }

    private fun initObservers() {
        // Each collect suspends for as long as its flow runs, so the two collectors get their own
        // launch to run side by side.
        UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            launch { observeSkuds() }
            launch { observeIntercomKeyPurchaseOptions() }
        }
    }

    private suspend fun observeSkuds() {
        viewModel.skudSecretSolo.collect { event ->
            when (event?.status) {
                Status.SUCCESS -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    val skudList = event.data
                    binding.clLoading.setLoaded {
                        // A null or empty list hides the size switch and shows the empty
                        // placeholder instead of the grid.
                        binding.switchViewBtn.isVisible = !skudList.isNullOrEmpty()
                        binding.llEmpty.isVisible = skudList.isNullOrEmpty()
                        adapter.setSkudList(skudList)
                        // Runs after setSkudList so that hasSkuds sees the new item count.
                        requestSkudPermissions()
                        permissionBadgeViewModel.updateBadgeVisible(true)
                    }
                }
                Status.ERROR -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.clLoading.setError()
                    UtilsUI.CoolToast(getString(R.string.connection_error), 1)
                }
                Status.LOADING -> {
                    binding.swipeRefreshLayout.isRefreshing = true
                }
                else -> {}
            }
        }
    }

    private suspend fun observeIntercomKeyPurchaseOptions() {
        // Null configs are dropped, so the banner only ever gets real data.
        viewModel.bannerConfig
            .filterNotNull()
            .collect(::showBanner)
    }

    private fun showBanner(data: MarketPlaceBannerItem) {
        // The banner shows only if skudList already holds models; with no value or null data the
        // check returns false and the banner stays as it was.
        val skudModels = viewModel.skudList.value?.data
        if (!isKeyRecordingAllowed(skudModels)) return

        with(binding.bannerBuyKeys) {
            tvPromoTitle.text = data.bannerText
            val url = data.image
            Glide
                .with(this@SkudFragment)
                .load(url)
                .fitCenter()
                .into(ivPromoBackground)

            cvPromoBannerBuyKey.show()
            setListenerNavigateBanner(data)
        }
    }

    private fun setListenerNavigateBanner(data: MarketPlaceBannerItem) {
        binding.bannerBuyKeys.btnBuyKeys.setOnClickListener {
            // An empty menu shows a load-failure toast instead of opening the marketplace dialog.
            val menu = data.menu as ArrayList<MarketPlaceItem>
            if (menu.isEmpty()) {
                UtilsUI.coolToast(requireContext(), getString(R.string.store_list_load_failure))
            } else {
                navigateToMarkerPlaceDialog(this, menu)
            }
        }
    }

    private fun isKeyRecordingAllowed(skudModels: List<SkudModel>?): Boolean {
        // Null gives false; a list where only one model supports key recording gives true.
        return skudModels?.any { it.supportsKeyRecording } ?: false
    }

    private fun loadSkudObjects() {
        viewModel.getSkudObjects()
    }

    override fun OnOpen(skud: SkudUnifiedModel) {
        // A disabled object is reported first; otherwise any inactivity reason is shown as the
        // toast text and no open is sent.
        if (skud.isDisabled) {
            UtilsUI.CoolToast(getString(R.string.skud_disabled), 1)
            return
        }
        if (skud.inactivityReason != null) {
            UtilsUI.CoolToast(skud.inactivityReason, 1)
            return
        }
        viewModel.openSkudObject(skud, object : Callback.Result {
            override fun OnSuccess() {
                // The result may arrive after the fragment is detached, and getString would then
                // throw because it needs a context.
                if (!isAdded) return
                UtilsUI.CoolToast(getString(R.string.opened), 1)
            }

            override fun OnFail(code: Int, cause: String) {
                if (!isAdded) return
                UtilsUI.CoolToast(getString(R.string.open_failed) + " " + cause, 1)
            }
        })
    }

    override fun OnPlay(skud: SkudUnifiedModel) {
        // Playback needs both an enabled camera and a non-empty camera number.
        if (skud.isCameraDisabled || skud.cameraNumber.isNullOrEmpty()) {
            UtilsUI.CoolToast(getString(R.string.camera_unavailable), 1)
            return
        }
        PlayerActivity.startSkudLive(skud.id)
    }

    override fun onRefresh() {
        viewModel.getSkudObjects()
    }

    /*
    Данные скуды
    */
    private fun requestSkudPermissions() {
        // The flag lives in the view model, so it survives view recreation; it is set before the
        // dialog so that later SUCCESS events do not show it again.
        if (!hasSkuds() || viewModel.alreadyAskedSkudPermissions) return
        viewModel.alreadyAskedSkudPermissions = true
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.permissions_needed)
            .setMessage(R.string.permissions_needed_message)
            .setPositiveButton(R.string.ok) { _, _ ->
                PermissionUtils.requestAllPermissions(this)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    private fun hasSkuds(): Boolean {
        // Counts what the adapter currently holds, which is the list from the last SUCCESS event.
        return adapter.itemCount > 0
    }

    /*
    Конец работы с данными скуды
    */
    private fun defineSwitchButtonResource(): Int {
        // The icon shows the mode a tap switches to: big tiles (2) show the small-view icon.
        return if (viewModel.viewType == 2) {
            R.drawable.ic_camera_view_small
        } else {
            R.drawable.ic_camera_view_big
        }
    }

    // ISkudClick
    override fun onOpen(skud: SkudModel) { }
    override fun onPlay(skud: SkudModel) { }
}
