/*
 * Hosts the app's main screen: a three-page ViewPager2 switched only by the bottom navigation,
 * plus deep-link handling, a relogin broadcast receiver, a notification badge and a periodic BLE
 * telemetry scan. onViewCreated builds the views, registers listeners and creates the scanner
 * once. Each onResume re-runs deep-link handling and scheduleNextScan. scheduleNextScan uses the
 * last-sent timestamp in shared preferences to start a scan cycle now or later, and each cycle
 * reschedules itself when it ends. onPause cancels both telemetry coroutines and stops the
 * scanner, so a cycle never outlives the resumed state.
 */
package ru.sybetra.smarthome.main

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.badge.BadgeDrawable

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.joda.time.DateTime

import ru.sybetra.authmodule.Models.NotificationModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.navigateToNotification
import ru.sybetra.smarthome.navigateToSplash
import ru.sybetra.smarthome.aboutNew.presenter.WhatsNewActivity
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.BleTelemetryScanner
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.isBluetoothEnabled
import ru.sybetra.smarthome.access.cameras.ucamsSharing.viewModels.ActivateUcamsSharedLinkViewModel
import ru.sybetra.smarthome.access.intercom.activities.ShareByLinkResultActivity
import ru.sybetra.smarthome.databinding.DialogAccessResultBinding
import ru.sybetra.smarthome.databinding.FragmentDialogServiceAccessBlockingBinding
import ru.sybetra.smarthome.databinding.FragmentMainBinding
import ru.sybetra.smarthome.helpers.PermissionUtils
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsKt.Companion.launchAtState
import ru.sybetra.smarthome.profile.notification.presenter.NotificationBaseFragment
import ru.sybetra.smarthome.push.helpers.TypeNotificationEnum
import ru.sybetra.smarthome.views.BottomSheetLayout
import ru.sybetra.telemetrymodule.Helpers.Status

class MainFragment : NotificationBaseFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    private lateinit var binding: FragmentMainBinding
    private val viewModel: MainFragmentViewModel by viewModels()
    private val permissionBadgeViewModel: PermissionBadgeViewModel by viewModels()
    private val activateUcamsSharedUserLink: ActivateUcamsSharedLinkViewModel by viewModels()

    // region -- telemetry module
    private var bleScanner: BleTelemetryScanner? = null
    private var scanTimerJob: Job? = null  // корутина для отслеживания времени сканирования в модуле телеметрии
    private var scanSchedulingJob: Job? = null  // корутина для отслеживания времени до запуска следующего цикла сканирования
    /**
     * Read once when the fragment instance is created; if there is no user manager or active user,
     * this is null and the telemetry scanner is never created.
     */
    private val user = UserManager.get()?.activeUser
    // endregion

    private val reloginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            navigateToSplash()
        }
    }

    companion object {
        const val TAG = "MAIN_FRAGMENT"

        // region -- telemetry module
        private const val QUERY_PARAM_TOKEN = "token"
        /**
         * runIntent appends '=' to these names before matching, so "key" matches only a parameter
         * written exactly as "key=...".
         */
        private const val QUERY_PARAM_KEY = "key"
        private const val KEY_LAST_SCAN_TIME = "last_readings_sent_time"  // ключ для сохранения времени последней отправки показаний
        private const val INTERVAL_BETWEEN_SCANS_MILLIS = 60 * 60 * 1000L  // по умолчанию 1 час в мс
        private const val SCAN_DURATION_MILLIS = 15 * 1000L  // по умолчанию 15 сек (чтобы несколько раз успеть передать полученные данные с ble-устройств)
        private const val SCAN_AMOUNT = 20  // по умолчанию 20 повторений (если устройства не найдены, то выключается через 5 мин, остаётся еще 55, чтобы начать сканировать через час)
        // endregion
    }

    // region -- telemetry module
    private fun initBleTelemetryScanner() {
        // проверяем есть ли разрешение на bluetooth-сканирование
        if (!PermissionUtils.checkBlePermission(requireContext())) return

        // без включённого bluetooth сканер не создаётся
        if (!isBluetoothEnabled(requireContext())) {
            return
        }

        // проверяем имеет ли клиент доступ к модулю
        val services = user?.services
        // A null service list or one without "telemetry" leaves bleScanner null, and every
        // telemetry method then returns at its null check.
        if (services != null && services.contains("telemetry")) {
            // Each scanned device goes to the view model; sendReadings later asks the view model
            // to send what it has gathered.
            bleScanner = BleTelemetryScanner(requireContext()) { device ->
                viewModel.onDeviceScanned(device)
            }
        }
    }

    // Расчет разницы текущего времени и последнего отправленного пакета
    // Если разница меньше 1 часа — запустится по расчетной задержке
    // Если разница больше 1 часа — запустится сразу
    private fun scheduleNextScan() {
        // проверяем, создан ли сканер
        bleScanner ?: return

        val sp = BaseApp.sharedPreferences
        // When nothing has been stored yet the default is 0, so delta equals the current epoch
        // time, which is always at least an hour; the first run therefore scans immediately.
        val lastSent = sp.getLong(KEY_LAST_SCAN_TIME, 0)
        val now = System.currentTimeMillis()
        val delta = now - lastSent

        if (delta >= INTERVAL_BETWEEN_SCANS_MILLIS) {
            Utils.printInfo("$TAG :: scheduleNextScan :: Прошло более часа — запускаем сканер")
            startScanning()
        } else {
            // Example: the last send was 40 minutes ago, so delta is 2,400,000 ms and delayMs is
            // 3,600,000 − 2,400,000 = 1,200,000 ms, which is logged as 20 min.
            val delayMs = INTERVAL_BETWEEN_SCANS_MILLIS - delta
            Utils.printInfo("$TAG :: scheduleNextScan :: Прошло менее часа — планируем скан через ${delayMs / 60000} мин.")
            // Cancelling first ensures only one pending delayed start exists when this is called
            // again before the earlier delay has finished.
            scanSchedulingJob?.cancel()
            // The job runs in the fragment's lifecycleScope rather than the view's scope; onPause
            // cancels it explicitly.
            scanSchedulingJob = lifecycleScope.launch {
                delay(delayMs)
                startScanning()
            }
        }
    }

    /**
     * Starts the scanner and replaces any running timer with a new cycle of 20 rounds of 15 s each
     * (300 s, about 5 minutes). Readings are sent after every round, and when the cycle ends the
     * scanner is stopped and the next cycle is scheduled.
     */
    fun startScanning() {
        // проверяем, создан ли сканер
        bleScanner ?: return

        bleScanner?.startScanningSafely()
        scanTimerJob?.cancel()
        scanTimerJob = lifecycleScope.launch {
            repeat(SCAN_AMOUNT) { session ->
                Utils.printInfo("$TAG :: Начато сканирование :: этап ${session+1} из 20")  // круг - сессия сканирования

                // показания отправляются после каждых 15 сек, то есть пока мы сканируем 15 сек, должна произойти отправка
                delay(SCAN_DURATION_MILLIS)

                // Each round stores the current time before sending, so the newest stamp always
                // marks the end of the latest round.
                sendReadings()
            }

            // The last round has just stored the time, so delta in scheduleNextScan is close to 0
            // and the next cycle starts about 60 minutes after this one ends.
            stopScanningAndScheduleNextScan()
        }
    }

    /**
     * Closes a cycle and immediately plans the next one, which keeps the scanning loop running for
     * as long as the fragment stays resumed.
     */
    private fun stopScanningAndScheduleNextScan() {
        // проверяем, создан ли сканер
        bleScanner ?: return

        bleScanner?.stopScanningSafely()
        scheduleNextScan()
    }

    private fun sendReadings() {
        val now = System.currentTimeMillis()
        // Stored with the same key that scheduleNextScan reads, so this timestamp drives when the
        // next cycle starts.
        BaseApp.sharedPreferences.edit {
            putLong(KEY_LAST_SCAN_TIME, now)
        }
        viewModel.sendReadings()
    }
    // endregion

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMainActivity().setTitleText(null)!!.showBackButton(false).hideToolbar(true)

        // The fragment registers itself as the preference listener here, which requires it to
        // implement OnSharedPreferenceChangeListener.
        BaseApp.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        initViews()
        initObservers()
        registerReloginReceiver()
        // Also called from onResume; the lastIntentData check inside runIntent stops the same link
        // from being handled twice.
        runIntent()
        (requireActivity() as MainActivity).showRateDialog()
        getMainActivity().showWait(false)

        // Обработка видимости шторки "Что нового"
        BaseApp.handler.postDelayed({
            if (isAdded) {
                WhatsNewActivity.start(requireActivity(), false)
            }
        }, 2000L)

        if (isAdded && getMainActivity() != null) {
            val activeIntent = getMainActivity()?.lastIntent
            // Replays the activity's last intent through onNewIntent now that this fragment's view
            // exists.
            if (activeIntent != null) getMainActivity().onNewIntent(activeIntent)
        }

        permissionBadgeViewModel.isPermissionBadgeVisible.observe(viewLifecycleOwner){ value->
            if (value){
                // This badge is created without the destructive colour that updateData sets; its
                // count comes from the same unread-notification logic.
                val badge = binding.bottomNav.getOrCreateBadge(R.id.menuItemCity)
                updateBadgeForNotifications(badge)
                // Resetting the flag makes the badge refresh happen once per request, not on every
                // later re-emission of true.
                permissionBadgeViewModel.updateBadgeVisible(false)
            }

        }

        // Runs after the views are set up; onResume, which follows, is what first schedules a
        // scan.
        initBleTelemetryScanner()

        viewLifecycleOwner.launchAtState(Lifecycle.State.STARTED) {
            // Collected while the view is at least STARTED; true shows the granted message and
            // false shows the error message.
            activateUcamsSharedUserLink.activateResponse.collect { response ->
                if (response) showAccessDialog(getString(R.string.access_camera_granted))
                else showAccessDialog(getString(R.string.access_camera_error))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Deep links that arrive while the fragment is paused are handled when it resumes.
        runIntent()

        // telemetry-module
        scheduleNextScan()
    }

    /**
     * Cancelling both jobs discards a cycle in progress. Example: paused 2 minutes into a cycle,
     * with the last stamp written at that moment, and resumed 10 minutes later gives delta ≈ 10
     * min, so the next cycle starts in about 50 minutes.
     */
    override fun onPause() {
        super.onPause()

        // telemetry-module
        scanSchedulingJob?.cancel()
        scanTimerJob?.cancel()
        bleScanner?.stopScanningSafely()
    }

    override fun onDestroyView() {
        // The decor view outlives this fragment's view, so its inset listener, which captures
        // bottomNav, is removed here.
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView, null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // telemetry-module
        bleScanner?.finish()

        // relogin-module
        try {
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(reloginReceiver)
        } catch (_: Exception) {
        }
    }

    private fun registerReloginReceiver() {
        // Unregistering first keeps a single registration when the view is created again for the
        // same fragment instance.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(reloginReceiver)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            reloginReceiver,
            IntentFilter("ru.sybetra.smarthome.NEED_TO_RELOGIN")
        )
    }

    private fun runIntent() {
        // Обработка временных данных (token)
        // Проверяем, есть ли данные от внешнего source
        val intent = getMainActivity().lastIntent
        if (intent?.action == null) return

        val data = intent.data ?: return
        if ("links.example" != data.host) return // не обрабатываем внешние ссылки

        val urlAsString = intent.dataString
        // анализируем полученные данные
        if (getMainActivity()?.lastIntentData != null && getMainActivity().lastIntentData == urlAsString) return

        // Stored before parsing so that the next onResume sees this URL as already handled.
        getMainActivity().lastIntentData = urlAsString
        val token = parseData(urlAsString, "$QUERY_PARAM_TOKEN=")
        val keyId = parseData(urlAsString, "$QUERY_PARAM_KEY=")

        // запускаем необходимый обработчик
        if (keyId.isNotEmpty()) {
            launchSharingCameras(keyId)
        } else if (token.isNotEmpty()) {
            launchSharingSkud(token, true)
        }
    }

    private fun parseData(url: String?, arg: String): String {
        // Returns the value of the query parameter that starts with the argument, up to the next
        // parameter. For example, "a?key=42&x=1" gives "42". Returns "" when the argument is
        // absent.
        if (!url.isNullOrEmpty() && arg.isNotEmpty()) {
            // Text after '#' is dropped and the first matching parameter wins, so a repeated
            // "key=" uses its first value.
            return url.substringAfter('?', "").substringBefore('#').split('&')
                .firstOrNull { it.startsWith(arg) }?.substringAfter(arg) ?: ""
        }

        return ""
    }

    private fun launchSharingSkud(token: String, isIntent: Boolean) {
        requireActivity().apply {
            // Called with isIntent true from runIntent, so the result screen is told the token
            // came from a link.
            startWithToken(this, token, isIntent)
        }
    }

    // Активация общего видеонаблюдения Ucams
    private fun launchSharingCameras(keyId: String) {
        // The result arrives through activateResponse, which onViewCreated collects to show the
        // access dialog.
        activateUcamsSharedUserLink.activateUcamsSharedUserLink(keyId)
    }

    internal fun showAccessDialog(text: String) {
        val binding = DialogAccessResultBinding.inflate(layoutInflater)
        // Built from a fresh binding each time; the close button is its only dismissal path
        // defined here.
        val dialog = BottomSheetLayout(binding.root)

        binding.apply {
            tvTitle.text = text

            btnClose.setOnClickListener {
                dialog.dismiss()
            }

        }
        dialog.show(parentFragmentManager, null)
    }

    fun startWithToken(context: Context, token: String, fromIntent: Boolean) {
        val intent = Intent(context, ShareByLinkResultActivity::class.java)
        intent.putExtra("token", token)
        intent.putExtra("fromIntent", fromIntent)
        // FLAG_ACTIVITY_NEW_TASK allows the call to work with any Context passed in, not only an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    private fun initViews() {
        binding.apply {
            viewPager.adapter =
                BottomMenuAdapter(requireActivity())
            // A limit of 3 keeps all three pages alive, so switching tabs does not recreate them.
            viewPager.offscreenPageLimit = 3

            // Page mapping: services → 0, access → 1, menuItemCity → 2; returning true marks the
            // tapped item as selected.
            bottomNav.setOnItemSelectedListener { nav ->
                when (nav.itemId) {
                    R.id.access -> {
                        binding.viewPager.setCurrentItem(1, false)
                    }

                    R.id.menuItemCity -> {
                        binding.viewPager.setCurrentItem(2, false)
                    }

                    R.id.services -> {
                        binding.viewPager.setCurrentItem(0, false)
                    }
                }
                true
            }

            // With swiping disabled, pages change only through the bottom navigation or through
            // setCurrentItem calls in this class.
            viewPager.isUserInputEnabled = false

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the checked nav item in sync when the page is changed from code. Pages
                    // 0 and 1 show the blocked-provider dialog, but page 2 does not, so the
                    // dialog's link to page 2 does not reopen it.
                    when (position) {
                        0 -> {
                            binding.bottomNav.menu.findItem(R.id.services).setChecked(true)
                            showDialogBlocked()
                        }

                        1 -> {
                            binding.bottomNav.menu.findItem(R.id.access).setChecked(true)
                            showDialogBlocked()
                        }

                        2 -> {
                            binding.bottomNav.menu.findItem(R.id.menuItemCity).setChecked(true)

                        }
                    }
                }
            })
        }
        initBottomNavPadding()
    }

    private fun initObservers() {
        // The readings-result collector is started through launchAtState with the RESUMED state.
        viewLifecycleOwner.launchAtState(Lifecycle.State.RESUMED) {
            launch { observeSendingReadingsResult() }
        }
    }

    /**
     * Обработчик ответа от АПИ по телеметрии
     */
    internal suspend fun observeSendingReadingsResult() {
        viewModel.sendingReadingsResult.collect { response ->
            when (response?.status) {
                Status.SUCCESS -> {
                    Utils.printInfo("$TAG :: observeSendingReadingsResult :: успешно; показания переданы ${DateTime().toString("HH:mm:ss dd/MM/yyyy")}")
                }

                Status.LOADING -> {
                }
                Status.ERROR -> {
                    Utils.printError("$TAG :: observeSendingReadingsResult :: ошибка ${response?.error}}")
                    // Only the scanner is stopped here; scanTimerJob keeps its remaining rounds
                    // and still schedules the next cycle when it finishes.
                    bleScanner?.stopScanningSafely()
                }
                else -> {
                    // null — ничего не делаем
                }
            }
        }
    }

    /**
     * The dialog is not cancelable, so its only exit is the profile link, which moves to page 2
     * and then dismisses it.
     */
    fun showDialogBlocked() {
            if (viewModel.isProviderBlocked()) {
                val binding = FragmentDialogServiceAccessBlockingBinding.inflate(
                    layoutInflater,
                    null,
                    false
                )
                val dialog = AlertDialog.Builder(requireContext(), R.style.DialogBlockingService)
                    .setView(binding.root)
                    .setCancelable(false)
                    .create()
                binding.tvNavigateProfile.setOnClickListener {
                    // Qualified with this@MainFragment because the local binding for the dialog
                    // shadows the fragment's binding.
                    this@MainFragment.binding.viewPager.setCurrentItem(2, false)
                    dialog.dismiss()
                }
                dialog.show()
            }
        }

    private fun initBottomNavPadding() {
        binding.apply {
            ViewCompat.setOnApplyWindowInsetsListener(bottomNav, null)
            // Pads the bottom nav by the system-bar bottom inset and then passes the insets on to
            // the decor view's default handling.
            ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView) { view, insets ->
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom.let {
                    bottomNav.updatePadding(bottom = it)
                }
                // Replicate default listener
                ViewCompat.onApplyWindowInsets(view, insets)
            }
        }
    }

    override fun updateData(notificationList: List<NotificationModel?>) {
        binding.apply {
            val badge = bottomNav.getOrCreateBadge(R.id.menuItemCity)
            // Sets the badge colour each time notifications update, then recalculates the visible
            // count.
            badge.backgroundColor = ContextCompat.getColor(requireContext(), R.color.backgroundDestructive)
            updateBadgeForNotifications(badge)
        }
    }

    private fun updateBadgeForNotifications(badge: BadgeDrawable) {
        badge.clearText()

        val countUnReadableNotification = getCountUnReadableNotification()
        // A count of 0 hides the badge and clears its number; for example, 3 unread notifications
        // show "3".
        if (countUnReadableNotification == 0) {
            badge.clearNumber()
            badge.isVisible = false
        } else {
            badge.number = countUnReadableNotification
            badge.isVisible = true
        }
    }

    fun goToPage(pageType: TypeNotificationEnum) {
        when (pageType) {
            // INFO opens the notification screen; CONFIRM_FACE and ADD_KEY both open the access
            // page at index 1; any other type does nothing.
            TypeNotificationEnum.INFO -> navigateToNotification()
            TypeNotificationEnum.CONFIRM_FACE -> {
                binding.apply {
                    viewPager.setCurrentItem(1, false)
                }
            }

            TypeNotificationEnum.ADD_KEY -> {
                binding.apply {
                    viewPager.setCurrentItem(1, false)
                }
            }

            else -> {}
        }
    }

}
