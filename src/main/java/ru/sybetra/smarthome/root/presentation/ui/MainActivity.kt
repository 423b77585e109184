/*
 * Hosts the navigation graph, turns root view-model events into navigation, and acts as the one
 * on-screen host for tooltips. Every incoming intent, at launch and later, goes to RootViewModel
 * as RootIntent.NewIntent. The model answers through its event flow, which observeEvents collects
 * while the activity is started, mapping each RootEvent to a navigation call or another activity.
 * Tooltip requests write a TooltipUiState into one MutableStateFlow that a ComposeView renders.
 * The activity also counts starts to decide when to ask for an in-app review, and restarts itself
 * when the saved language changes.
 */
package ru.sybetra.smarthome.root.presentation.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseActivity
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.NavMainDirections
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.intercom.activities.ShareByLinkResultActivity
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.tooltip.AnchorCutoutShape
import ru.sybetra.smarthome.compose.tooltip.PreferredPlacement
import ru.sybetra.smarthome.compose.tooltip.TooltipAnchor
import ru.sybetra.smarthome.compose.tooltip.TooltipAnchorRect
import ru.sybetra.smarthome.compose.tooltip.TooltipEnterAnimation
import ru.sybetra.smarthome.compose.tooltip.TooltipHostOwner
import ru.sybetra.smarthome.compose.tooltip.TooltipUiState
import ru.sybetra.smarthome.helpers.MainAppActions
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.navigateToEntryByFaceMain
import ru.sybetra.smarthome.navigateToIntercom
import ru.sybetra.smarthome.navigateToIntercomKeysMain
import ru.sybetra.smarthome.navigateToMain
import ru.sybetra.smarthome.navigateToMainFromAuth
import ru.sybetra.smarthome.navigateToNeedLoginDialog
import ru.sybetra.smarthome.navigateToNotification
import ru.sybetra.smarthome.navigateToPartnersWebViewFragment
import ru.sybetra.smarthome.navigateToTelemetry
import ru.sybetra.smarthome.push.PushUtils
import ru.sybetra.smarthome.root.presentation.mvi.RootEvent
import ru.sybetra.smarthome.root.presentation.mvi.RootIntent
import ru.sybetra.smarthome.root.presentation.mvi.RootViewModel
import ru.sybetra.utils.extensions.dpToPx

class MainActivity : BaseActivity(), TooltipHostOwner, SharedPreferences.OnSharedPreferenceChangeListener {

    private val rootViewModel by viewModels<RootViewModel>()

    /**
     * Lazy, so it must first be read after setContentView has inflated the nav host; the cast
     * throws if that container holds anything other than a NavHostFragment.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment).navController
    }

    /**
     * Destinations treated as the sign-in flow; navigateFromAuthToMain leaves the back stack alone
     * unless the current screen is one of these.
     */
    private val authDestinations = setOf(
        R.id.countrySelectFragment,
        R.id.quickLoginByAccountFragment,
        R.id.authorizationFragment,
        R.id.smsAuthorizationFragment,
    )

    /**
     * Together with lastHandledIntentAt, this remembers only the last intent actually passed to
     * the view model; dropped duplicates update neither field.
     */
    private var lastDeepLink: String? = null
    private var lastHandledIntentAt: Long = 0
    private var snackbarVPN: Snackbar? = null
    private val tooltipState = MutableStateFlow(TooltipUiState())
    /**
     * Exposes only the visibility flag, starting from the current state, and keeps the upstream
     * mapping alive for 5 seconds after the last collector leaves.
     */
    private val visibleTooltip: StateFlow<Boolean> = tooltipState
        .map { it.visible }
        .stateIn(
            lifecycleScope,
            SharingStarted.WhileSubscribed(5_000),
            tooltipState.value.visible
        )
    /**
     * Callback supplied with the tooltip now shown, run by dismissTooltip after the state is
     * reset.
     */
    private var tooltipDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        toolbar = findViewById<Toolbar>(R.id.toolbar)!!

        hideToolbar(true)

        // Push registration happens only when a user manager exists and has an active user.
        if (UserManager.get() != null) {
            val user = UserManager.get()
            if (user?.activeUser != null) {
                PushUtils.registerDevice(BaseApp.instance)
            }
        }

        // The launch intent goes to the view model only on a fresh start, not when the activity is
        // recreated from saved state, so it is not handled twice.
        if (savedInstanceState == null) {
            rootViewModel.onIntent(RootIntent.NewIntent(intent))
        }

        BaseApp.sharedPreferences.registerOnSharedPreferenceChangeListener(this)

        setObservers()

        // Runs on every navigation, so the view model is told each time the main screen becomes
        // current, not just the first time.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.mainFragment) {
                rootViewModel.onIntent(RootIntent.OpenedScreen.OpenedMainFragment)
            }
        }

        findViewById<ComposeView>(R.id.globalTooltipHost)!!.setContent {
            // Reading the flow as Compose state makes the host recompose whenever showTooltip or
            // dismissTooltip replaces the value.
            val tooltipState = tooltipState.collectAsState()

            SmarthomeTheme {
                TooltipContent(owner = this, state = tooltipState)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        rootViewModel.onIntent(RootIntent.OnResume)
    }

    override fun onDestroy() {
        BaseApp.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    private fun setObservers() {
        observeEvents()
    }

    private fun observeEvents() {
        rootViewModel.event.collectIn(this) { event ->
            when (event) {
                RootEvent.OpenLoginToContinueDialog -> {
                    navigateToNeedLoginDialog()
                }
                is RootEvent.OpenShareByLinkResult -> {
                    openSharingSkud(event.token)
                }
                is RootEvent.ShowResultActivateSharingCameras -> {
                    openSharedCameraAccessResult(event.isSuccess)
                }
                RootEvent.OpenAuthorization -> {
                    navigateToReauthorization()
                }
                RootEvent.OpenPartnersPromotions -> {
                    startPartnersPromotions()
                }
                RootEvent.OpenConfirmFace -> {
                    navigateToEntryByFaceMain()
                }
                RootEvent.OpenKey -> {
                    navigateToIntercomKeysMain()
                }
                RootEvent.OpenMain -> {
                    navigateToMain()
                }
                RootEvent.OpenMainFromAuth -> {
                    navigateFromAuthToMain()
                }
                RootEvent.OpenNotification -> {
                    navigateToNotification()
                }
                RootEvent.OpenTelemetry -> {
                    navigateToTelemetry()
                }
                RootEvent.OpenIntercom -> {
                    navigateToIntercom()
                }
            }
        }
    }

    /**
     * Collection starts each time the owner reaches the given state (started by default) and is
     * cancelled when it drops below it, so events are handled only while the screen is at least
     * started.
     */
    fun <T> Flow<T>.collectIn(
        owner: LifecycleOwner,
        state: Lifecycle.State = Lifecycle.State.STARTED,
        block: suspend (T) -> Unit
    ) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) { collect(block) }
        }
    }

    /**
     * Shrinks the snackbar to its content and centres it above the bottom navigation, lifting it
     * by the bar's height plus an 8 dp gap.
     */
    private fun style(snackbar: Snackbar) {
        val bottomNavH = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_height)
        val gap = dpToPx(8)

        val view = snackbar.view
        val lp = view.layoutParams as FrameLayout.LayoutParams

        lp.width = FrameLayout.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        lp.bottomMargin = bottomNavH + gap

        view.layoutParams = lp
    }

    private fun hideVpnWarning() {
        snackbarVPN?.apply { dismiss() }
    }

    private  fun openVpnSettings() {
        // Starting the settings screen can throw when no activity handles the action; the error is
        // logged instead of crashing.
        try {
            startActivity(Intent(Settings.ACTION_VPN_SETTINGS))
        } catch (e: Exception) {
            Utils.printError("Error while opening VPN settings", e)
        }
    }

    /**
     * Returns this so that callers can chain further MainAppActions calls.
     */
    override fun showRateDialog(): MainAppActions {
        showRate()
        return this
    }

    @SuppressLint("SwitchIntDef")
    private fun showRate() {

        // With the default of 0 for the last prompt time, the time check always passes until a
        // review has once been requested.
        val lastPossibleStart = BaseApp.sharedPreferences.getLong("app_last_start", 0)
        var countOfPossibleStarts = BaseApp.sharedPreferences.getInt("app_start_count", 0)

        // The counter is written before the check, so every call counts; the condition below first
        // holds on the 11th call, when the stored value becomes 11.
        BaseApp.sharedPreferences
            .edit()
            .putInt("app_start_count", ++countOfPossibleStarts)
            .apply()

        // не чаще одного раза в 45 дней
        if (countOfPossibleStarts > 10 && System.currentTimeMillis() - lastPossibleStart > 3888000000L
        ) {

            val hasGms = PushUtils.hasGoogleServices(BaseApp.instance)

            // In-app review needs Google services, so without them nothing is shown and the
            // counter keeps rising.
            if (hasGms) {

                val manager = ReviewManagerFactory.create(this)
                val request = manager.requestReviewFlow()

                // Only a successful request records the prompt time and resets the counter; a
                // failed one leaves both, so the next call tries again.
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val reviewInfo = task.result
                        BaseApp.sharedPreferences
                            .edit()
                            .putLong("app_last_start", System.currentTimeMillis())
                            .apply()
                        BaseApp.sharedPreferences
                            .edit()
                            .putInt("app_start_count", 0)
                            .apply()
                        val flow = if (reviewInfo != null) {
                            manager.launchReviewFlow(this, reviewInfo)
                        } else {
                            null
                        }

                        flow?.addOnCompleteListener {
                        }
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The data string is the value compared for duplicates; two intents with null data count
        // as equal.
        val newDeepLink = intent.dataString
        val newDeepLinkExtras = intent.extras
        var newDeepLinkIsOpenFromKA = false
        val newDeepLinkIsOpenTime = System.currentTimeMillis()

        if (newDeepLinkExtras != null) {
            val extras = newDeepLinkExtras.keySet()
            // Extras with a key beginning with the custom tabs prefix mark the intent as coming
            // from a custom tab, and only such intents can be dropped as repeats.
            if ((extras?.any { it.startsWith("android.support.customtabs") } == true)) {
                newDeepLinkIsOpenFromKA = true
            }
        }

        // повторный intent с тем же deepLink'ом из custom tabs в течение секунды не обрабатываем
        if (
            newDeepLink == lastDeepLink &&
            (newDeepLinkIsOpenTime - lastHandledIntentAt) < 1_000 &&
            newDeepLinkIsOpenFromKA
        ) {
            // Example: an intent with link X handled at t=10 000 ms, then the same link from a
            // custom tab at t=10 600 ms is ignored; at t=11 100 ms it is handled again.
            return
        }

        lastDeepLink = newDeepLink
        lastHandledIntentAt = newDeepLinkIsOpenTime
        rootViewModel.onIntent(RootIntent.NewIntent(intent))
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences,
        key: String?
    ) {
        // The locale is applied first, then the activity is replaced by a new instance with the
        // same intent; that instance starts without saved state, so it passes the intent to the
        // view model again.
        if (key == "local_language") {
            val intent = this.intent
            BaseApp.instance.setAndUpdateLocale()
            finish()
            startActivity(intent)
        }
    }

    private fun startPartnersPromotions() {
        navigateToPartnersWebViewFragment()
    }

    private fun navigateToReauthorization() {
        // The splash destination receives a flag asking it to start sign-in again.
        val args = bundleOf("need_to_reauthorize" to true)
        navController.navigate(R.id.splashFragment, args, null)
    }

    private fun navigateFromAuthToMain() {
        // A null current destination never matches, so no navigation happens.
        if (authDestinations.contains(navController.currentDestination?.id)) {
            navigateToMainFromAuth()
        }
    }

    private fun openSharedCameraAccessResult(isSuccess: Boolean) {
        val direction = NavMainDirections.actionGlobalShareResultFragment(isSuccess)
        navController.navigate(direction)
    }

    fun openSharingSkud(token: String) {
        ShareByLinkResultActivity.startWithToken(this, token, true)
    }

    override val isVisibleTooltip: StateFlow<Boolean> get() {
        return visibleTooltip
    }

    override fun showTooltip(
        message: String,
        anchor: TooltipAnchor,
        anchorRect: TooltipAnchorRect,
        preferredPlacement: PreferredPlacement,
        enterAnimation: TooltipEnterAnimation,
        paddingValues: PaddingValues,
        spacing: Dp,
        anchorCutoutShape: AnchorCutoutShape,
        onDismiss: (() -> Unit)?,
    ) {
        // Replaces any tooltip already showing; the earlier onDismiss is overwritten without being
        // invoked.
        tooltipState.value = TooltipUiState(
            visible = true,
            anchor = anchor,
            anchorRect = anchorRect,
            preferredPlacement = preferredPlacement,
            enterAnimation = enterAnimation,
            message = message,
            paddingValues = paddingValues,
            spacing = spacing,
            anchorCutoutShape = anchorCutoutShape,
        )
        tooltipDismiss = onDismiss
    }

    override fun dismissTooltip() {
        // The default TooltipUiState hides the tooltip before the caller's callback runs.
        tooltipState.value = TooltipUiState()
        tooltipDismiss?.invoke()
    }

    private fun observeVpnConnection() {}

    private fun showVpnWarning() {}
}
