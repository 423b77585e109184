/*
 * Runs a fixed sequence of permission steps, one system screen at a time, and calls onCompleted
 * once the list is exhausted. The host owns both launchers and must call onPermissionResult when
 * either of them returns; only that call moves the flow forward. Between results the controller
 * keeps its place in currentStepIndex. Steps that are already granted or do not apply on this
 * device are skipped without opening anything. finishFlow resets the state so the whole sequence
 * can run again later.
 */
package ru.sybetra.smarthome.permission

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import ru.sybetra.smarthome.helpers.PermissionUtils

/**  Контроллер последовательного запроса системных permissions.
 *   Сначала обычные runtime-разрешения, потом специальные настройки вроде overlay,
 *   battery optimization, notification settings и full-screen intent, где нужно.
 *   Если очередной шаг уже выполнен, сразу переходим к следующему.
 */
class PermissionController(
    private val context: Context,
    private val permissionLauncher: ActivityResultLauncher<Array<String>>,
    private val settingsPermissionLauncher: ActivityResultLauncher<Intent>,
    private val onCompleted: () -> Unit
) {

    /**
     * Set for the whole run, from requestIfNeeded until finishFlow, so a second start request
     * cannot restart the sequence while a screen is open.
     */
    private var flowStarted = false
    /**
     * Position in steps; any value past the last element means the flow is finished.
     */
    private var currentStepIndex = 0
    private val packageUri: Uri = Uri.parse("package:${context.packageName}")

    /**
     * The order of this list alone sets the order of the screens, so reordering it changes what
     * the user sees first.
     */
    private val steps: List<PermissionStep> = listOf(
        PermissionStep.RUNTIME,
        PermissionStep.OVERLAY,
        PermissionStep.BATTERY_OPTIMIZATION,
        PermissionStep.NOTIFICATION_SETTINGS,
        PermissionStep.FULL_SCREEN_INTENT
    )

    fun requestIfNeeded() {
        // Repeated calls while a flow is running are ignored rather than queued.
        if (flowStarted) return

        flowStarted = true
        currentStepIndex = 0
        openCurrentStepOrNext()
    }

    /**
     * Advances whatever the user chose, because grants are not checked here; a denied step is
     * simply left behind.
     */
    fun onPermissionResult() {
        nextStep()
    }

    private fun openCurrentStepOrNext() {
        // getOrNull turns an index past the end into null; for example, index 5 with five steps
        // ends the flow.
        when (steps.getOrNull(currentStepIndex)) {
            null -> finishFlow()

            PermissionStep.RUNTIME -> {
                // Launches with no prior check, so this step always opens the runtime request,
                // even when everything is already granted.
                permissionLauncher.launch(getRuntimePermissions())
            }

            PermissionStep.OVERLAY -> {
                openSettingsOrNext(
                    isGranted = PermissionUtils.checkOverlayPermission(context),
                    intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        packageUri
                    )
                )
            }

            PermissionStep.BATTERY_OPTIMIZATION -> {
                val isGranted = PermissionUtils.checkBatteryOptimization(context)
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                    data = packageUri
                }

                openSettingsOrNext(isGranted, intent)
            }

            PermissionStep.NOTIFICATION_SETTINGS -> {
                val isGranted = PermissionUtils.checkNotificationPermission(context)
                val intent = notificationSettingsIntent()

                openSettingsOrNext(isGranted, intent)
            }

            PermissionStep.FULL_SCREEN_INTENT -> {
                val isGranted = PermissionUtils.checkFullScreenIntentPermission(context)
                val intent = fullScreenIntentSettingsIntent()

                openSettingsOrNext(isGranted, intent)
            }
        }
    }

    private fun openSettingsOrNext(isGranted: Boolean, intent: Intent?) {
        // A null intent marks a step that does not apply on this SDK or in this state, so it is
        // skipped even when isGranted is false.
        if (isGranted || intent == null) {
            nextStep()
        } else {
            settingsPermissionLauncher.launch(intent)
        }
    }

    private fun nextStep() {
        // Advancing recurses into openCurrentStepOrNext, so several skipped steps are passed
        // synchronously in one call, at most five levels deep.
        currentStepIndex++
        openCurrentStepOrNext()
    }

    @SuppressLint("InlinedApi")
    private fun notificationSettingsIntent(): Intent? {
        // Below API 26 this always yields null; on API 26 and above it yields an intent only while
        // the app's notifications are disabled.
        val isNotificationPermissionNeeded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                !getNotificationManager().areNotificationsEnabled()

        if (!isNotificationPermissionNeeded) return null

        return Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        }
    }

    private fun fullScreenIntentSettingsIntent(): Intent? {
        // Before API 34 this is always null, so the full-screen step is skipped there whatever
        // checkFullScreenIntentPermission reports.
        val isFullScreenIntentPermissionNeeded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                !getNotificationManager().canUseFullScreenIntent()

        if (!isFullScreenIntentPermissionNeeded) return null

        return Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT).apply {
            data = packageUri
        }
    }

    private fun getNotificationManager(): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * The list depends on the SDK level. On API 33 it holds 12 entries: four base permissions,
     * FOREGROUND_SERVICE, READ_PHONE_NUMBERS, four Bluetooth and companion permissions,
     * POST_NOTIFICATIONS and READ_MEDIA_AUDIO. On API 28 it holds 8 entries: the four base
     * permissions, FOREGROUND_SERVICE, READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE and
     * READ_EXTERNAL_STORAGE.
     */
    private fun getRuntimePermissions(): Array<String> {
        val permissions = mutableListOf<String>()

        permissions.add(Manifest.permission.RECORD_AUDIO)

        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)

        permissions.add(Manifest.permission.CAMERA)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions.add(Manifest.permission.FOREGROUND_SERVICE)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions.add(Manifest.permission.READ_PHONE_NUMBERS)
        } else {
            permissions.add(Manifest.permission.READ_PHONE_STATE)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            permissions.add(Manifest.permission.BLUETOOTH_ADVERTISE)
            permissions.add(Manifest.permission.REQUEST_COMPANION_START_FOREGROUND_SERVICES_FROM_BACKGROUND)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
            permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        return permissions.toTypedArray()
    }

    private fun finishFlow() {
        // State is reset before onCompleted runs, so the callback can call requestIfNeeded and
        // start a new flow.
        flowStarted = false
        currentStepIndex = 0
        onCompleted()
    }
}
