/*
 * Hosts a nested navigation host and a Compose bottom bar, and keeps the selected tab in sync both
 * ways. A tap goes through the provider-block check before it navigates, and each destination
 * change pushes the matching tab back into the view model. The fragment also runs a periodic BLE
 * telemetry cycle. onResume schedules a scan from the last send time kept in shared preferences,
 * and startScanning runs timed rounds that each send readings, then stops and reschedules. onPause
 * cancels both coroutine jobs, and a local broadcast receiver registered on view creation sends
 * the user to the splash screen.
 */
package ru.sybetra.smarthome.rootBottomTabs.presentation.ui

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.aboutNew.presenter.WhatsNewActivity
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.BleTelemetryScanner
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.isBluetoothEnabled
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.databinding.FragmentDialogServiceAccessBlockingBinding
import ru.sybetra.smarthome.databinding.FragmentRootBottomTabsBinding
import ru.sybetra.smarthome.helpers.PermissionUtils
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.navigateToSplash
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import ru.sybetra.smarthome.rootBottomTabs.presentation.component.rootBottomNavigation.RootBottomNavigation
import ru.sybetra.smarthome.rootBottomTabs.presentation.mapper.getDestinationId
import ru.sybetra.smarthome.rootBottomTabs.presentation.mapper.getTabByDestination
import ru.sybetra.smarthome.rootBottomTabs.presentation.viewModel.RootBottomTabsViewModel
import ru.sybetra.telemetrymodule.Helpers.Status

class RootBottomTabsFragment : Fragment() {
    private var navHostFragment: NavHostFragment? = null
    private lateinit var navController: NavController
    private val viewModel: RootBottomTabsViewModel by viewModels()
    private lateinit var binding: FragmentRootBottomTabsBinding
    /**
     * Holds the last tapped tab, or the tab reached through a destination change; it stays null
     * until the first of these. showDialogIfProviderBlocked reads it so that Profile is always
     * allowed through.
     */
    private var bottomTabs: RootBottomTabs? = null
    private var bleScanner: BleTelemetryScanner? = null
    /**
     * Read once when the fragment is constructed; initBleTelemetryScanner needs its services to
     * contain "telemetry".
     */
    private val user = UserManager.get()?.getActiveUser()
    /**
     * scanSchedulingJob waits out the rest of the interval and scanTimerJob runs the scan rounds;
     * both live in lifecycleScope and onPause cancels both.
     */
    private var scanSchedulingJob: Job? = null
    private var scanTimerJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRootBottomTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Инициализация NavController
        navHostFragment = childFragmentManager.findFragmentById(R.id.nav_bottom_menu_host) as NavHostFragment
        val controller = navHostFragment?.navController
        // When no controller is found the method returns before navController is assigned, so none
        // of the setup below runs and bleScanner stays null.
        if (controller == null) {
            Utils.printError("NavController is null - check if nav_bottom_menu_host exists")
            return
        }
        navController = controller

        // Настройка нижнего меню
        binding.composeBottomNav.setContent {
            SmarthomeTheme {
                val tabs by viewModel.rootBottomTabs.collectAsStateWithLifecycle()

                // The tab is stored before the block check so the check sees the requested tab:
                // Profile passes, while any other tab shows the dialog and skips navigation.
                RootBottomNavigation(tabs = tabs, onChangeSelectedTab = { tab ->
                    bottomTabs = tab
                    if (!showDialogIfProviderBlocked()) {
                        navigateToTab(tab)
                    }
                }
                )
            }
        }

        // Keeps the bar highlight right after back presses or navigation not started from the bar;
        // a destination with no mapped tab leaves the selection unchanged.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            getTabByDestination(destination.id)?.let { tab -> bottomTabs = tab ; viewModel.setSelectedTab(tab)}
        }

        // Runs once on entry while bottomTabs is still null, so a blocked provider shows the
        // dialog at once.
        showDialogIfProviderBlocked()

        initObservers()

        registerReloginReceiver()

        (requireActivity() as MainActivity).showRateDialog()

        // The isAdded check skips the What's New screen if the fragment was removed during the
        // 2000 ms wait.
        BaseApp.handler.postDelayed({
            if (isAdded) {
                WhatsNewActivity.start(requireActivity(),
                    showInfo = false)
            }
        }, 2000)

        // The only place the scanner is created; every scanning method returns early while it is
        // null.
        initBleTelemetryScanner()

        setListeners()
    }


    private fun navigateToTab(tab: RootBottomTabs) {
        val destinationId = getDestinationId(tab)
        val currentDestination = navController.currentDestination

        // Reselecting the current tab does nothing here.
        if (currentDestination?.id != destinationId) {
            // Pops back to the start destination, keeping it, and saves the popped state, then
            // restores the target tab's saved state, so each tab keeps its own back stack.
            navController.navigate(
                resId = destinationId,
                args = null,
                navOptions = navOptions {
                    // Очищаем стек до стартового направления
                    popUpTo(navController.graph.startDestinationId) {
                        inclusive = false
                        saveState = true
                    }
                    // Этот launchSingleTop предотвращает дублирование направления при навигации. Если пользователь нажимает на уже выбранную вкладку, то при launchSingleTop = false, будет пересоздание навигации
                    launchSingleTop = true
                    // "Запоминаем" состояние экрана, например, где мы были в скролле. Для того, что бы при нажатии на уже выбранную вкладку перемещался экран внутри, а не пересоздавался
                    restoreState = true
                }
            )
        }
    }

    private fun setListeners() {
        setupSmartiesTabListener()
    }

    private fun setupSmartiesTabListener() {
        // Listens on the activity's fragment manager and is removed with the view lifecycle. A
        // result under this key switches to Smarties without the provider-block check.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "SelectSmartiesBottomTabKey",
            viewLifecycleOwner
        ) { _, _ ->
            navigateToTab(RootBottomTabs.Smarties())
        }
    }

    private fun initBleTelemetryScanner() {
        // All three gates are checked only on view creation, so turning Bluetooth on later creates
        // no scanner until the view is created again.
        if (!PermissionUtils.checkBlePermission(requireContext())) return
        if (!isBluetoothEnabled(requireContext())) return
        if (user?.services?.contains("telemetry") != true) return
        bleScanner = BleTelemetryScanner(requireContext()) { device ->
            viewModel.onDeviceScanned(device)
        }
    }

    override fun onResume() {
        super.onResume()
        scheduleNextScan()
    }

    /**
     * A cycle that is partly done is dropped here; onResume schedules again from the stored time
     * rather than resuming the rounds.
     */
    override fun onPause() {
        super.onPause()
        scanSchedulingJob?.cancel()
        scanTimerJob?.cancel()
        bleScanner?.stopScanningSafely()
    }

    override fun onDestroy() {
        super.onDestroy()
        bleScanner?.finish()
        // Any exception from requireContext or from unregistering is swallowed.
        try {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(reloginReceiver)
        } catch (ignored: Exception) {}
    }

    private fun scheduleNextScan() {
        if (bleScanner == null) return

        val sharedPreferences = BaseApp.sharedPreferences
        // The value is 0 when nothing has been sent yet, which makes diff huge, so scanning starts
        // at once.
        val lastSent = sharedPreferences.getLong(KEY_LAST_SCAN_TIME, 0L)
        val now = System.currentTimeMillis()
        val diff = now - lastSent

        if (diff >= INTERVAL_BETWEEN_SCANS_MILLIS) {
            Utils.printInfo(TAG + " :: scheduleNextScan :: Прошло более часа — запускаем сканер")
            startScanning()
        } else {
            // Example: the last send was 20 min ago, so diff is 1,200,000 ms and delayTime is
            // 3,600,000 − 1,200,000 = 2,400,000 ms, logged as 40 min.
            val delayTime = INTERVAL_BETWEEN_SCANS_MILLIS - diff
            Utils.printInfo(TAG + " :: scheduleNextScan :: Прошло менее часа — планируем скан через ${delayTime / 1000 / 60} мин.")
            // Cancelling first keeps at most one pending launch.
            scanSchedulingJob?.cancel()
            scanSchedulingJob = lifecycleScope.launch {
                delay(delayTime)
                startScanning()
            }
        }
    }

    fun startScanning() {
        if (bleScanner == null) return
        bleScanner?.startScanningSafely()

        scanTimerJob?.cancel()
        scanTimerJob = lifecycleScope.launch {
            // 20 rounds of 15 s give 300 s of scanning, and readings are sent after each round.
            // The last round updates the stored time, so the next scan falls about an hour after
            // it.
            repeat(SCAN_AMOUNT) { index ->
                Utils.printInfo("$TAG :: Начато сканирование :: этап ${index + 1} из $SCAN_AMOUNT")
                delay(SCAN_DURATION_MILLIS)
                sendReadings()
            }
            // Runs even after an ERROR result, because stopping the scanner does not cancel this
            // job.
            stopScanningAndScheduleNextScan()
        }
    }

    private fun stopScanningAndScheduleNextScan() {
        if (bleScanner == null) return
        bleScanner?.stopScanningSafely()
        scheduleNextScan()
    }

    private fun sendReadings() {
        val now = System.currentTimeMillis()
        // The timestamp is written before sending and whatever the outcome, so a failed send still
        // counts toward the interval.
        BaseApp.sharedPreferences.edit { putLong(KEY_LAST_SCAN_TIME, now) }
        viewModel.sendReadings()
    }

    private fun initObservers() {
        UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            launch { observeSendingReadingsResult() }
        }
    }

    private suspend fun observeSendingReadingsResult() {
        viewModel.sendingReadingsResult.collect { resource ->
            val status = resource?.status ?: return@collect
            when (status) {
                Status.SUCCESS -> Utils.printInfo("$TAG :: observeSendingReadingsResult ::" + " успешно; показания переданы ${DateTime().toString("HH:mm:ss dd/MM/yyyy")}")
                Status.LOADING -> {}
                Status.ERROR -> {
                    Utils.printError(TAG + " :: observeSendingReadingsResult :: ошибка " + resource.error + "}")
                    bleScanner?.stopScanningSafely()
                }
            }
        }
    }

    private fun showDialogIfProviderBlocked(): Boolean {
        // Если услуги недоступны и текущее не Profile -> запретить переход вкладку и показать диалог
        return if (viewModel.isProviderBlocked() && bottomTabs !is RootBottomTabs.Profile) {
            val dialogBinding =
                FragmentDialogServiceAccessBlockingBinding.inflate(layoutInflater, null, false)
            // The dialog is not cancelable; the only way out is the profile link. That link
            // navigates to Profile, and the destination listener then sets bottomTabs.
            val alertDialog = AlertDialog.Builder(requireContext(), R.style.DialogBlockingService)
                .setView(dialogBinding.root).setCancelable(false).create()

            dialogBinding.tvNavigateProfile.setOnClickListener {
                navigateToTab(RootBottomTabs.Profile())
                alertDialog.dismiss()
            }
            alertDialog.show()
            true
        } else {
            false
        }
    }

    private val reloginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any matching local broadcast sends the user to the splash screen, whichever tab is
            // open.
            navigateToSplash()
        }
    }

    private fun registerReloginReceiver() {
        // Only intents with this action sent through LocalBroadcastManager in this process reach
        // the receiver; onDestroy unregisters it.
        val filter = IntentFilter("ru.sybetra.smarthome.NEED_TO_RELOGIN")
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(reloginReceiver)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(reloginReceiver, filter)
    }

    companion object {
        const val TAG = "MAIN_FRAGMENT"
        /**
         * 3,600,000 ms; both the wait in scheduleNextScan and its "over an hour" check compare
         * against this value.
         */
        private const val INTERVAL_BETWEEN_SCANS_MILLIS = 60 * 60 * 1000L // 1 час
        private const val SCAN_AMOUNT = 20
        private const val SCAN_DURATION_MILLIS: Long = 15 * 1000L // 15 секунд
        /**
         * Stored in BaseApp.sharedPreferences, so the interval holds across fragment and process
         * restarts.
         */
        private const val KEY_LAST_SCAN_TIME = "last_readings_sent_time"
    }
}
