package ru.sybetra.smarthome.helpers

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions.PermissionType

/**
 * Централизованная работа с разрешениями: проверка, запросы, общий обработчик
 * результата и открытие системных настроек. Контексты для диалогов / Toast
 * формируют вызывающие (внутри Fragment / FragmentActivity).
 */
object PermissionUtils {

    // ────────── Getters ──────────
    /**
     * Возвращает список релевантных разрешений ([PermissionType]) для текущей версии API.
     * Фильтрует типы, которые недоступны в текущей версии SDK.
     */
    fun getRelevantPermissionTypes(): List<PermissionType> = buildList {
        // Start from every enum value and drop those whose runtime permission does not exist on
        // this device: the nearby-devices permissions start at S (31) and background location
        // starts at Q (29).
        addAll(PermissionType.entries)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) remove(PermissionType.NEARBY_DEVICES)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) remove(PermissionType.BACKGROUND_LOCATION)
    }

    /**
     * Проверяет статус разрешения по типу [permissionType].
     *
     * @param permissionType Тип разрешения из [PermissionType].
     * @param context Контекст приложения или активности.
     * @return true, если разрешение предоставлено, иначе false.
     */
    fun checkPermissionStatus(permissionType: PermissionType, context: Context): Boolean = when (permissionType) {
        // The when is exhaustive over PermissionType, so adding an enum value will not compile
        // until it gets a branch here.
        PermissionType.NOTIFICATIONS -> checkNotificationPermission(context)
        PermissionType.MICROPHONE -> checkMicrophonePermission(context)
        PermissionType.FINE_LOCATION -> checkFineLocationPermissions(context)
        PermissionType.NEARBY_DEVICES -> checkNearbyDevicesPermission(context)
        PermissionType.CALL_PHONE -> checkPhoneInfoPermission(context)
        PermissionType.OVERLAY -> checkOverlayPermission(context)
        PermissionType.BACKGROUND_LOCATION -> checkBackgroundLocationPermission(context)
    }

    /**
     * Проверяет, выданы ли все разрешения [PermissionType].
     *
     * @param context Контекст приложения или активности.
     * @return true, если все разрешения предоставлены.
     */
    @JvmStatic
    fun hasAllPermissions(context: Context): Boolean {
        // This iterates every entry, not getRelevantPermissionTypes(). That still works on older
        // devices because the NEARBY_DEVICES and BACKGROUND_LOCATION checks return true below S
        // and Q. It stops at the first missing permission.
        val permissionTypes = PermissionType.entries
        permissionTypes.forEach {
            if (!checkPermissionStatus(it, context)) return false
        }
        return true
    }

    /**
     * Запрашивает все нужные разрешения разом, затем открывает системные настройки оверлея,
     * оптимизации батареи, уведомлений и полноэкранного интента, если они не выданы.
     */
    fun Fragment.requestAllPermissions() {
        mutableListOf(
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.SYSTEM_ALERT_WINDOW,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.CAMERA,
        ).apply {

            // FOREGROUND_SERVICE is included from P on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) add(android.Manifest.permission.FOREGROUND_SERVICE)

            // This mirrors checkPhoneInfoPermission: READ_PHONE_NUMBERS from R on,
            // READ_PHONE_STATE before. Write storage is requested only before R.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                add(android.Manifest.permission.READ_PHONE_NUMBERS)
            } else {
                add(android.Manifest.permission.READ_PHONE_STATE)
                add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            // The Bluetooth runtime permissions exist from S on, so older versions do not get them
            // in the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) addAll(
                listOf(
                    android.Manifest.permission.BLUETOOTH_CONNECT,
                    android.Manifest.permission.BLUETOOTH_SCAN,
                    android.Manifest.permission.BLUETOOTH_ADVERTISE,
                    android.Manifest.permission.REQUEST_COMPANION_START_FOREGROUND_SERVICES_FROM_BACKGROUND
                )
            )
            // POST_NOTIFICATIONS and READ_MEDIA_AUDIO are runtime permissions from TIRAMISU on.
            // Older versions request READ_EXTERNAL_STORAGE instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) addAll(
                listOf(
                    android.Manifest.permission.POST_NOTIFICATIONS,
                    android.Manifest.permission.READ_MEDIA_AUDIO
                )
            )
            else add(android.Manifest.permission.READ_EXTERNAL_STORAGE)

        }.also {
            // Permanent denials here do not open app settings, because several settings screens
            // may be opened right after. The result arrives through a callback, so the screens
            // below are started without waiting for the user's answer.
            requestPermissions(requireActivity(), it, isSettingsOpenRequired = false)

            // Полноэкранное оверлэй окошко
            if (!checkOverlayPermission(requireContext())) requestOverlayPermission()
            // Игнор оптимизации питания
            if (!checkBatteryOptimization(requireContext())) requestBatteryOptimization()
            // Уведомления
            if (!checkNotificationPermission(requireContext())) openNotificationSettings()
            // Полноэкранный интент
            if (!checkFullScreenIntentPermission(requireContext())) requestFullScreenPermissions()
        }
    }

    /**
     * Проверяет наличие конкретного разрешения [permission].
     *
     * @param context Контекст приложения или активности.
     * @param permission Разрешение, которое нужно проверить (например, [android.Manifest.permission.RECORD_AUDIO]).
     * @return true, если разрешение предоставлено, иначе false.
     */
    private fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED


    // ────────── Permission checks ──────────
    /**
     * Проверяет, разрешены ли уведомления для приложения.
     *
     * @param context Контекст приложения или активности.
     * @return true, если разрешение на уведомления предоставлено и уведомления включены, иначе false.
     */
    fun checkNotificationPermission(context: Context): Boolean {
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From TIRAMISU on, both the runtime grant and the app's notification switch must be on.
        // Between O and S only the switch counts. Below O, notifications are treated as allowed.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            isPermissionGranted(context, android.Manifest.permission.POST_NOTIFICATIONS) && mNotificationManager.areNotificationsEnabled()
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) mNotificationManager.areNotificationsEnabled()
        else true
    }

    /**
     * Проверяет разрешение на использование полноэкранного интента для уведомлений (начиная с Android 14).
     *
     * @param context Контекст приложения или активности.
     * @return true, если разрешение предоставлено или версия API ниже 34, иначе false.
     */
    fun checkFullScreenIntentPermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // canUseFullScreenIntent exists only from UPSIDE_DOWN_CAKE (34). Earlier versions
            // return true without calling it.
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.canUseFullScreenIntent()
        } else true

    /**
     * Проверяет, разрешен ли доступ к микрофону.
     *
     * @param context Контекст приложения или активности.
     * @return true, если разрешение на запись аудио предоставлено, иначе false.
     */
    private fun checkMicrophonePermission(context: Context): Boolean = isPermissionGranted(context, android.Manifest.permission.RECORD_AUDIO)

    /**
     * Проверяет, выданы ли все разрешения, необходимые для работы с BLE.
     *
     * @param context              Контекст приложения или активности.
     * @param withBackgroundScan   Нужно ли учитывать фоновое сканирование (ACCESS_BACKGROUND_LOCATION).
     * @return true, если все разрешения выданы, иначе false.
     */
    @JvmStatic
    fun checkBlePermission(context: Context, withBackgroundScan: Boolean = false): Boolean {
        // This set differs from checkNearbyDevicesPermission: fine location is required on every
        // API level, including S and above.
        val perms = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            perms += listOf(
                android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_ADVERTISE,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            perms += android.Manifest.permission.ACCESS_FINE_LOCATION
        }
        // Background location is checked only when the caller asks for it and only from Q on;
        // below Q it is not a separate permission.
        if (withBackgroundScan && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            perms += android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
        }
        // The list is never empty, since fine location is always added, so all() never passes
        // vacuously.
        return perms.all { isPermissionGranted(context, it) }
    }

    /**
     * Проверяет, предоставлено ли точное местоположение.
     *
     * @param context Контекст приложения или активности.
     * @return true, если разрешение на точное местоположение предоставлено, иначе false.
     */
    private fun checkFineLocationPermissions(context: Context): Boolean = isPermissionGranted(context, android.Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Проверяет, предоставлено ли фоновое местоположение (с учетом версии API).
     *
     * @param context Контекст приложения или активности.
     * @return true, если разрешение на фоновое местоположение предоставлено или версия API ниже Q, иначе false.
     */
    private fun checkBackgroundLocationPermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) true
        else isPermissionGranted(context, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    /**
     * Проверяет Bluetooth-разрешения для поиска ближайших устройств для Android 12 и выше.
     *
     * @param context Контекст приложения или активности.
     * @return true, если все необходимые разрешения предоставлены или версия API ниже S, иначе false.
     */
    private fun checkNearbyDevicesPermission(context: Context): Boolean {
        // Below S these Bluetooth permissions do not exist, so the method returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissions = listOf(
                android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_ADVERTISE,
            )
            permissions.forEach {
                if (!isPermissionGranted(context, it)) return false
            }
        }
        return true
    }

    /**
     * Проверяет разрешение на чтение информации о телефоне (например, номер телефона) в зависимости от версии Android.
     *
     * @param context Контекст приложения или активности.
     * @return true, если разрешение предоставлено, иначе false.
     */
    private fun checkPhoneInfoPermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) isPermissionGranted(context, android.Manifest.permission.READ_PHONE_NUMBERS)
        else isPermissionGranted(context, android.Manifest.permission.READ_PHONE_STATE)

    /**
     * Проверяет разрешение на запись во внешнее хранилище в зависимости от версии Android.
     * Начиная с API 29 метод всегда возвращает true.
     *
     * @param context Контекст приложения или активности.
     * @return true, если разрешение предоставлено (или не проверяется на данной версии), иначе false.
     */
    @JvmStatic
    fun checkExternalStorageWritablePermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            /**
             * The grant is checked only below Q. From Q on the method always returns true.
             */
            isPermissionGranted(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        else true

    /**
     * Проверяет разрешение на рисование поверх других приложений (системное окно).
     *
     * @param context Контекст приложения или активности.
     * @return true, если разрешение на рисование поверх других приложений предоставлено, иначе false.
     */
    fun checkOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    /**
     * Проверяет, игнорируется ли приложение оптимизацией батареи.
     *
     * @param context Контекст приложения или активности.
     * @return true, если приложение игнорирует оптимизацию батареи, иначе false.
     */
    fun checkBatteryOptimization(context: Context): Boolean {
        // This returns true when the app is exempt from battery optimization for its own package
        // name.
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isIgnoringBatteryOptimizations(context.packageName)
    }

    // ────────── Request permissions ──────────

    /**
     * Запрашивает разрешения у пользователя в контексте [FragmentActivity]. Автоматически показывает диалоги запроса разрешений и
     * Вызывает колбэк [onResult] с результатом.
     *
     * @param activity FragmentActivity из которого запускается запрос (PermissionX обёртка)
     * @param permissions Список разрешений для запроса.
     * @param isSettingsOpenRequired Нужно ли перенаправлять пользователя в настройки приложения, если разрешение окончательно запрещено. По умолчанию true.
     * @param isShowToast Нужно ли показывать Toast с уведомлением о результате запроса. По умолчанию true.
     * @param onResult Колбэк, вызываемый с флагом заксепчены ли все разрешения и списком запрещённых разрешений. По умолчанию — пустая функция.
     */
    private fun requestPermissions(
        activity: FragmentActivity,
        permissions: List<String>,
        isSettingsOpenRequired: Boolean = true,
        isShowToast: Boolean = true,
        onResult: (Boolean, List<String>) -> Unit = { _, _ -> },
    ) = PermissionX.init(activity)
        .permissions(permissions)
        .onForwardToSettings { _, _ ->
            if (isSettingsOpenRequired) openAppSettings(activity)
        }
        .request { all, _, denied ->
            if (all) {
                if (isShowToast) coolToast(activity.getString(R.string.perms_granted))
            } else denied.forEach { Utils.printError(":: requestPermissions :: отсутствует разрешение - $it") }
            // onResult is invoked in both branches. The toast appears only on full grant, and each
            // denied permission is logged on its own line.
            onResult(all, denied)
        }

    /**
     * Открывает системное окно запроса BLE‑разрешений (Nearby Devices на Android 12+ и точная геолокация) и вызывает [onGranted], когда все получены.
     * Если пользователь запретит - покажет короткий Toast.
     */
    fun FragmentActivity.requestBlePermissions(onGranted: () -> Unit) {
        // Fine location is requested on every API level, plus the three Bluetooth permissions from
        // S on. This matches checkBlePermission without background scan.
        val perms = mutableListOf<String>().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                add(android.Manifest.permission.BLUETOOTH_CONNECT)
                add(android.Manifest.permission.BLUETOOTH_SCAN)
                add(android.Manifest.permission.BLUETOOTH_ADVERTISE)
            }

            // Location
            add(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // onGranted runs only when every permission is granted. Otherwise a toast is shown, and
        // permanent denial opens app settings through the default isSettingsOpenRequired.
        if (perms.isNotEmpty()) requestPermissions(this, perms, onResult = { all, _ -> if (all) onGranted() else coolToast(getString(R.string.some_perms_denied)) })
    }

    /**
     * То же, что [FragmentActivity.requestBlePermissions], доступно из Fragment.
     */
    fun Fragment.requestBlePermissions(onGranted: () -> Unit) = requireActivity().requestBlePermissions(onGranted)

    /**
     * Запрашивает разрешение на точную геолокацию.
     */
    fun Fragment.requestFineLocationPermission() = requestPermissions(requireActivity(), listOf(android.Manifest.permission.ACCESS_FINE_LOCATION))

    /**
     * Запрашивает разрешения для поиска ближайших устройств (в зависимости от версии Android).
     */
    fun Fragment.requestNearbyDevicesPermission() {
        // Below S there is nothing to request, and checkNearbyDevicesPermission already reports
        // true there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        requestPermissions(
            requireActivity(),
            listOf(
                android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_ADVERTISE,
            )
        )
    }

    /**
     * Запрашивает разрешение на чтение информации о телефоне (зависит от версии Android).
     */
    fun Fragment.requestPhoneInfoPermission() {
        // Exactly one permission is always added, chosen by the R boundary.
        val permissions = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) permissions.add(android.Manifest.permission.READ_PHONE_NUMBERS)
        else permissions.add(android.Manifest.permission.READ_PHONE_STATE)
        if (permissions.isNotEmpty()) requestPermissions(requireActivity(), permissions)
    }

    /**
     * Запрашивает разрешение на запись аудио.
     */
    fun Fragment.requestMicrophonePermission() = requestPermissions(requireActivity(), listOf(android.Manifest.permission.RECORD_AUDIO))

    /**
     * Запрашивает разрешение на использование камеры и выполняет переданный колбэк при успехе.
     */
    fun Fragment.requestCameraPermission(onGranted: () -> Unit) = requireActivity().requestCameraPermission(onGranted)

    /**
     * onGranted runs only if camera access is granted; otherwise a toast asks the user to allow
     * it.
     */
    fun FragmentActivity.requestCameraPermission(onGranted: () -> Unit) = requestPermissions(this, listOf(android.Manifest.permission.CAMERA), onResult = { all, _ ->
        if (all) onGranted()
        else coolToast(this, getString(R.string.bt_meter_allow_camera_access))
    })

    /**
     * Запрашивает разрешение на запись во внешнее хранилище.
     * Для API < 30 запрашивает [WRITE_EXTERNAL_STORAGE]. Для API 30+ метод ничего не делает.
     *
     * @param onGranted Колбэк, вызываемый при успешном предоставлении разрешения.
     */
    @JvmStatic
    fun FragmentActivity.requestExternalStorageWritablePermission(onGranted: () -> Unit) {
        // From R on, nothing is requested and onGranted is never invoked, so callers get no
        // callback on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            requestPermissions(this, listOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), onResult = { all, _ ->
                if (all) onGranted()
                else coolToast(this, getString(R.string.no_perms))
            })
        }
    }

    /**
     * Открывает системные настройки приложения для управления разрешениями.
     *
     * @param context Контекст приложения или активности.
     */
    private fun openAppSettings(context: Context) {
        // The "package:" URI points the details screen at this app's own package.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { data = "package:${context.packageName}".toUri() }
        context.startActivity(intent)
    }

    /**
     * Открывает системные настройки уведомлений для приложения, если уведомления выключены (только для API O и выше).
     */
    fun Fragment.openNotificationSettings() {
        val context = requireContext()
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This does nothing below O or when the app's notifications are already enabled. It only
        // opens settings and does not wait for the user's choice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || mNotificationManager.areNotificationsEnabled()) return
        // EXTRA_APP_PACKAGE makes the screen open for this app rather than the global notification
        // list.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply { putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName) }
        startActivity(intent)
    }

    /**
     * Открывает системные настройки разрешения полноэкранного intent для уведомлений.
     * Только на Android 14+ и только если разрешение ещё не выдано.
     */
    fun Fragment.requestFullScreenPermissions() {
        val context = requireContext()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The SDK check comes first, so canUseFullScreenIntent is only called on 34 and above,
        // where it exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !notificationManager.canUseFullScreenIntent()) {
            val intent = Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT).apply { data = "package:${context.packageName}".toUri() }
            startActivity(intent)
        }
    }

    /**
     * Открывает текущие системные настройки разрешения на отображение поверх других окон.
     *
     */
    fun Fragment.requestOverlayPermission() = startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "package:${requireContext().packageName}".toUri()))

    /**
     * Показывает системные настройки для отключения оптимизации батареи (пользователь выбирает "не оптимизировать").
     */
    fun Fragment.requestBatteryOptimization() {
        // The "package:" data names the app whose battery optimization the system is asked to
        // ignore.
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply { data = "package:${requireContext().packageName}".toUri() }
        startActivity(intent)
    }

    /** The same requests in the call form PermissionUtils.requestX(fragment) { ... } (AddElehantFragment). */
    @JvmName("requestCameraPermissionOf")
    fun requestCameraPermission(fragment: Fragment, onGranted: () -> Unit) = fragment.requestCameraPermission(onGranted)

    @JvmName("requestBlePermissionsOf")
    fun requestBlePermissions(fragment: Fragment, onGranted: () -> Unit) = fragment.requestBlePermissions(onGranted)

    /** Camera permission of the fragment's context (the tenant plea screen asks it before taking a photo). */
    fun isCameraPermissionGranted(fragment: Fragment): Boolean =
        isPermissionGranted(fragment.requireContext(), android.Manifest.permission.CAMERA)
}
