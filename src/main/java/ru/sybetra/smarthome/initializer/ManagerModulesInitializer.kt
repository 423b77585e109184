/*
 * Sets up, through androidx Startup, the singleton managers for users, cameras, access control,
 * home, telemetry and the camera agent, all pointed at the same base URL. UserManager is created
 * first because later steps read its active user and provider. Each module's token request is
 * answered through onNewTokenRequired or onNewUcamsTokenRequired, which return the active user's
 * access token, or null after passing a logout request to UserManager's needLogout. The logout
 * listener installed here turns bad signatures into a local relogin broadcast.
 */
package ru.sybetra.smarthome.initializer

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import kotlinx.coroutines.runBlocking
import ru.dalmevia.camagentmodule.CamAgentManager
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.ProviderModel
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthomemodule.HomeManager
import ru.sybetra.telemetrymodule.TelemetryManager
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * The getter runs on every read, so each manager gets whatever rebase returns at the moment it is
 * created.
 */
private val URL: String get() = ru.sybetra.smarthome.network.ServerSetting.rebase("https://smarthome.example")

class ManagerModulesInitializer : Initializer<Unit> {
    // The order matters: the user step must run first, because the Skud step and the token
    // callbacks read the active user from UserManager.
    override fun create(applicationContext: Context) {
        initUserAndUcamsManager(applicationContext)

        initSkudManager(applicationContext)

        initHomeManager(applicationContext)

        initTelemetryManager(applicationContext)

        initCamAgentManager(applicationContext)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    private val currentUser: UserModel?
        get() = UserManager.get()?.activeUser

    // Null when there is no active user or when UserManager finds no provider for that login.
    private val currentProvider: ProviderModel?
        get() {
            val user = currentUser
            return if (user != null) UserManager.get()?.getProviderByUser(user.login) else null
        }

    private fun initUserAndUcamsManager(applicationContext: Context) {
        UserManager.create(applicationContext, URL)
        // With no provider yet, UcamsManager is not created here; the new-token listener below
        // creates it later.
        currentProvider?.let { provider ->
            UcamsManager.create(applicationContext, provider.cams_server)
        }

        UserManager.get()?.setNeedLogoutListener(
            object : Callback.NeedLogout {
                // Minimum interval between broadcasts in milliseconds (5 seconds)
                private val minimumBroadcastIntervalMillis: Long = 5_000L

                // Starting at 0 means the first bad signature always broadcasts, since the current
                // clock minus 0 is far above 5000.
                private var lastBroadcastTime: Long = 0L

                override fun onBadSignature(login: String?) {
                    val currentTime = System.currentTimeMillis()

                    // Example: bad signatures at t, t+3000 and t+5000 broadcast at t and t+5000
                    // only, because the timestamp is updated only when a broadcast is sent.
                    if (currentTime - lastBroadcastTime >= minimumBroadcastIntervalMillis) {
                        sendLogoutBroadcast(applicationContext)
                        lastBroadcastTime = currentTime
                    }
                }
            },
        )
        UserManager.get()?.setNewTokenListener { login, newSmartHomeToken ->
            val provider = currentProvider

            // This covers the case where no provider existed at startup but one is known once a
            // token arrives.
            if (provider != null && !UcamsManager.isReady()) {
                UcamsManager.create(applicationContext, provider.cams_server)
            }

            if (UcamsManager.hasUrl()) {
                UcamsManager.ensureHasContext(applicationContext)
                // runBlocking holds the listener's calling thread until camera authentication with
                // the new token finishes.
                runBlocking { UcamsManager.get().withUser().authByTokenBlocking(newSmartHomeToken) }
            }
        }

        UserManager.get()?.getRemoteSettings(null)

        // The old camera token is ignored; only needToLogout decides between logging out and
        // fetching a fresh token.
        UcamsManager.setNeedAuth { oldCamsToken, needToLogout ->
            onNewUcamsTokenRequired(
                applicationContext,
                needToLogout,
            )
        }
    }

    private fun initSkudManager(applicationContext: Context) {
        SkudManager.create(applicationContext, URL)
        SkudManager.get().setNeedNewTokenListener { _ ->
            onNewTokenRequired(
                applicationContext,
                false,
            )
        }
        // This stores null when nobody is logged in.
        SkudManager.get().setCurrentUserLoginInSP(currentUser?.login)
    }

    private fun initHomeManager(applicationContext: Context) {
        HomeManager.create(applicationContext, URL)
        HomeManager.get().setNeedNewTokenListener { needToLogout ->
            onNewTokenRequired(
                applicationContext,
                needToLogout,
            )
        }
    }

    private fun initTelemetryManager(applicationContext: Context) {
        TelemetryManager.create(applicationContext, URL)

        TelemetryManager.get().setNeedNewTokenListener { needToLogout ->
            onNewTokenRequired(
                applicationContext,
                needToLogout,
            )
        }
    }

    private fun initCamAgentManager(applicationContext: Context) {
        CamAgentManager.create(URL)

        CamAgentManager.getInstance().setNeedNewTokenListener {
            onNewTokenRequired(
                applicationContext,
                false,
            )
        }
    }

    private fun sendLogoutBroadcast(applicationContext: Context) {
        LocalBroadcastManager
            .getInstance(applicationContext)
            .sendBroadcast(
                Intent("ru.sybetra.smarthome.NEED_TO_RELOGIN"),
            )
    }

    // Returns the token the asking module should use: null after a logout request or a failed
    // checkAuth, otherwise the active user's tokenAccess.
    private fun onNewTokenRequired(
        applicationContext: Context,
        needToLogout: Boolean,
    ): String? =
        if (needToLogout) {
            UserManager.get()?.needLogout?.onBadSignature(null)
            null
        } else {
            if (BaseApp.checkAuth(applicationContext)) {
                UserManager.get()?.activeUser?.tokenAccess
            }
            else {
                null
            }
        }

    private fun onNewUcamsTokenRequired(
        applicationContext: Context,
        needToLogout: Boolean,
    ): String? =
        if (needToLogout) {
            UserManager.get()?.needLogout?.onBadSignature(null)
            null
        } else {
            if (BaseApp.checkAuth(applicationContext)) {
                val tokenAccess = UserManager.get()?.activeUser?.tokenAccess

                // The camera service is re-authenticated with the main access token first, so the
                // token read on the next line belongs to the refreshed session.
                UcamsManager.get().withUser().authByTokenBlockingNoResult(tokenAccess)
                UcamsManager.get().withUser().getUser(UserManager.get()?.activeUser?.login)?.token
            }
            else {
                null
            }
        }

    companion object {
        /**
         * Manually trigger component initialization.
         */
        @JvmStatic
        fun executeManually(context: Context) {
            // Lets code outside the Startup provider run create through AppInitializer, which
            // tracks components it has already initialized.
            AppInitializer
                .getInstance(context.applicationContext)
                .initializeComponent(ManagerModulesInitializer::class.java)
        }
    }
}
