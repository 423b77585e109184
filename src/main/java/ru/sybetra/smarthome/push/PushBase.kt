/*
 * Routes incoming push messages to a handler chosen by their "reason" value, and turns most of
 * them into system notifications. processMessage is the single entry point. It first requires an
 * active user, then either hands the data to the SKUD, home or call modules or builds a
 * notification. A tap on that notification opens a navigation deep link, an activity intent or a
 * stacked set of activities. Every notification is built through NotificationFactory with category
 * "Info" and an id taken from the current clock.
 */
package ru.sybetra.smarthome.push

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import java.util.Random
import ru.brisara.notification_factory.NotificationFactory
import ru.sybetra.authmodule.Models.NotificationModel
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.NotificationManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.events.activities.CamerasEventActivity
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.intercomCalls.SingleActiveCallManager
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import ru.sybetra.smarthome.player.PlayerActivity
import ru.sybetra.smarthome.profile.notification.presenter.NotificationBaseFragment
import ru.sybetra.smarthome.push.helpers.TypeNotificationEnum
import ru.sybetra.smarthomemodule.HomeManager

class PushBase(
    val context: Context
) {
    var notificationManager: NotificationManager? = null
    /**
     * Computed on every read, so each access reflects UserManager's active user at that moment
     * rather than one captured at construction.
     */
    val user: UserModel?
        get() {
            return UserManager.get()?.activeUser
        }

    /**
     * A message is dropped silently if there is no active user or no "reason" key. Otherwise the
     * reason is matched exactly against the companion constants.
     */
    fun processMessage(remoteMessage: MessageModel) {
        if (user == null) {
            Utils.printError(":: onMessageReceived ::   User NULL - Abort")
            return
        }
        if (remoteMessage.data.containsKey("reason")) {
            Utils.printInfo(":: Push received :: ${remoteMessage.data["reason"]}")
            when (remoteMessage.data["reason"]) {
                PUSH_REASON_SIP -> processSip(user!!, remoteMessage)

                PUSH_REASON_FACE,
                PUSH_REASON_SKUD_ACCESS -> {
                    // For both the face and access reasons, the SKUD module gets the raw data and
                    // the user's access token before the confirmation notification is shown.
                    SkudManager.get().putMessage(remoteMessage.data, user!!.tokenAccess)
                    showNotification(remoteMessage.data,
                        TypeNotificationEnum.CONFIRM_FACE
                    )
                }

                PUSH_REASON_ADD_KEY -> {
                    // When a key listener is registered, the push goes to it and no system
                    // notification is posted; otherwise the user sees an ADD_KEY notification.
                    if (SkudManager.get().withSkudKeys().hasSkudKeyListener()) {
                        processSkudKey(remoteMessage)
                    } else {
                        showNotification(remoteMessage.data, TypeNotificationEnum.ADD_KEY)
                    }
                }

                PUSH_REASON_INFO -> {
                    showNotification(remoteMessage.data, TypeNotificationEnum.INFO)
                }

                PUSH_REASON_PAY_INVOICE -> {
                    processPaymentPush(remoteMessage.data)
                }

                PUSH_REASON_TELEMETRY_SENSOR -> {
                    processTelemetrySensor(remoteMessage.data)
                }

                PUSH_REASON_PERIMETER_SECURITY -> {
                    processPerimeterSecurity(remoteMessage.data)
                }

                // Unknown or missing reasons are handed to the home module
                else -> {
                    HomeManager.get().putMessage(remoteMessage.data, user!!.tokenAccess)
                }
            }
        }
    }

    /**
     * Passes the raw data map on unchanged; SingleActiveCallManager decides whether a call
     * actually starts.
     */
    private fun processSip(user: UserModel, remoteMessage: MessageModel) {
        val model = remoteMessage.data
        SingleActiveCallManager.startSingleCallIfPossible(context, user, model)
    }

    private fun processSkudKey(remoteMessage: MessageModel) {
        val data = remoteMessage.data

        // A missing or non-numeric key_status defaults to 1, and a missing or non-numeric key_id
        // becomes null; title and body may be null.
        SkudManager.get().withSkudKeys().handleReceivedKeyPush(
            data["key_status"]?.toIntOrNull() ?: 1,
            data["key_id"]?.toIntOrNull(),
            data["title"],
            data["body"]
        )
    }

    private fun processTelemetrySensor(remoteMessage: Map<String, String>) {
        val title = remoteMessage["title"]
        val body = remoteMessage["body"]

        // Without an "id" the push falls back to the generic TELEMETRY_MAIN notification; with
        // one, a tap opens the device details screen with that sensor_id.
        val sensorId = remoteMessage["id"]?.toInt()
        if (sensorId == null) {
            showNotification(remoteMessage, TypeNotificationEnum.TELEMETRY_MAIN)
            return
        }

        val pendingIntent = NavDeepLinkBuilder(BaseApp.getInstance())
            .setGraph(R.navigation.nav_main)
            .setDestination(R.id.deviceDetailsFragment)
            .setArguments(bundleOf("sensor_id" to sensorId))
            .setComponentName(MainActivity::class.java)
            .createPendingIntent()

        NotificationFactory.with(context)
            .createMediaNotification()
            .setCategory("Info")
            .setId((System.currentTimeMillis() % 100000).toInt())
            .setMessage(body)
            .setTitle(title)
            .setPendingIntent(pendingIntent)
            .showAndDestroy()
    }

    private fun showNotification(
        remoteMessage: Map<String, String>,
        typeNotificationEnum: TypeNotificationEnum
    ) {
        val title = remoteMessage["title"]
        val message = remoteMessage["body"]

        // INFO pushes are also saved to the in-app notification list and open the notification
        // screen above the main screen; every other type launches MainActivity with the
        // OPEN_FRAGMENT action.
        val pendingIntent: PendingIntent? =
            if (typeNotificationEnum == TypeNotificationEnum.INFO) {
                saveNotification(title, message)
                NavDeepLinkBuilder(BaseApp.getInstance())
                    .setGraph(R.navigation.nav_main)
                    .addDestination(R.id.mainFragment)
                    .addDestination(R.id.notificationFragment)
                    .setComponentName(MainActivity::class.java)
                    .createPendingIntent()
            } else {
                val bundleIntent = bundleOf(
                    TYPE_NOTIFICATION to typeNotificationEnum.ordinal
                )
                val notifyIntent = Intent(BaseApp.getInstance(), MainActivity::class.java)
                notifyIntent.action = OPEN_FRAGMENT
                notifyIntent.putExtras(bundleIntent)
                // A random request code keeps the PendingIntents of different pushes apart.
                // Intents with the same action and component would otherwise share one
                // PendingIntent, and FLAG_UPDATE_CURRENT would overwrite its extras.
                PendingIntent.getActivity(
                    BaseApp.getInstance(),
                    Random().nextInt(),
                    notifyIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

        NotificationFactory.with(context)
            .createMediaNotification()
            .setCategory("Info")
            .setId((System.currentTimeMillis() % 100000).toInt())
            .setMessage(message)
            .setTitle(title)
            .setPendingIntent(pendingIntent)
            .showAndDestroy()
    }

    private fun saveNotification(title: String?, msg: String?) {
        val model = NotificationModel()
        model.body = msg
        // Stored as epoch milliseconds in text form.
        model.date = System.currentTimeMillis().toString()
        model.title = title
        NotificationBaseFragment.addNotification(model)
    }

    private fun processPerimeterSecurity(remoteMessage: Map<String, String>) {
        val title = remoteMessage["title"]
        val body = remoteMessage["body"]

        val camNum = remoteMessage["camera_number"]
        val time = remoteMessage["time"]
        // The push time arrives in seconds and is scaled to milliseconds for the player, so
        // "1700000000" becomes 1700000000000; with no time it stays 0.
        var timeLong :Long = 0
        time?.let {
            timeLong = time.toLong() * 1000
        }

        val camArray: ArrayList<String> = arrayListOf(camNum.toString())
        val mainActivityIntent = Intent(BaseApp.getInstance(), MainActivity::class.java)
        val cameraActityIntent = CamerasEventActivity.createCamerasEventActivityIntent(camNum)
        val playerActityIntent = PlayerActivity.createPlayerActivityIntent(false,
            camNum, timeLong, camArray)

        // The order of addNextIntent sets the back stack: the player opens on top, Back leads to
        // the camera events screen for the same camera, then to MainActivity.
        val stackBuilder = TaskStackBuilder
            .create(BaseApp.getInstance())
        stackBuilder.addNextIntent(mainActivityIntent)
        stackBuilder.addNextIntent(cameraActityIntent)
        stackBuilder.addNextIntent(playerActityIntent)

        // A random request code is used here for the same reason as in showNotification, so each
        // alert keeps its own camera and time.
        val pendingIntent =
            stackBuilder.getPendingIntent(
                Random().nextInt(), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        NotificationFactory.with(context)
            .createMediaNotification()
            .setCategory("Info")
            .setId((System.currentTimeMillis() % 100000).toInt())
            .setMessage(body)
            .setTitle(title)
            .setPendingIntent(pendingIntent)
            .showAndDestroy()
    }

    private fun processPaymentPush(remoteMessage: Map<String, String>) {
        val title = remoteMessage["title"]
        val body = remoteMessage["body"]
        // The main screen is placed beneath the invoice list, so Back from the invoices returns to
        // the main screen.
        val pendingIntent = NavDeepLinkBuilder(BaseApp.getInstance())
            .setGraph(R.navigation.nav_main)
            .addDestination(R.id.mainFragment)
            .addDestination(R.id.invoicesListFragment)
            .setComponentName(MainActivity::class.java)
            .createPendingIntent()

        NotificationFactory.with(context)
            .createMediaNotification()
            .setCategory("Info")
            .setId((System.currentTimeMillis() % 100000).toInt())
            .setMessage(body)
            .setTitle(title)
            .setPendingIntent(pendingIntent)
            .showAndDestroy()
    }

    /**
     * The reason constants must equal the "reason" values in the push data exactly.
     * TYPE_NOTIFICATION and OPEN_FRAGMENT are the extra key and the action put on the intent built
     * in showNotification.
     */
    companion object {
        const val TYPE_NOTIFICATION = "type_notification"
        const val OPEN_FRAGMENT = "open_fragment"

        const val PUSH_REASON_PERIMETER_SECURITY = "perimeter_security"
        const val PUSH_REASON_SKUD_ACCESS = "skud_access"
        const val PUSH_REASON_ADD_KEY = "key_add"
        const val PUSH_REASON_PAY_INVOICE = "invoice"
        const val PUSH_REASON_TELEMETRY_SENSOR = "telemetry_sensor"
        const val PUSH_REASON_FACE = "frsi"
        const val PUSH_REASON_SIP = "sip"
        const val PUSH_REASON_INFO = "info"
    }
}
