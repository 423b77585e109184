/*
 * Runs the app's start-up initialisation by hand and then checks how an account with rejected
 * tokens is handled. The stub login comes first, then executeManually, after which each module
 * manager must be reachable. The relogin receiver is registered only after start-up. This means it
 * counts only broadcasts sent from the later checkAuth call.
 */
package ru.sybetra.smarthome.initializer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.telemetrymodule.TelemetryManager

/**
 * The start-up creates the module managers; an account whose tokens the server no longer
 * accepts fails the start-up check and sends one "log in again" broadcast, even though the
 * accounts module reports the bad signature twice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ManagerModulesInitializerTest {

    @Test
    fun startUpAndRevokedAccount() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        StandInLogin.start()
        ManagerModulesInitializer.executeManually(app)
        assertNotNull(UserManager.get())
        assertNotNull(SkudManager.get())
        assertNotNull(TelemetryManager.get())

        // Counts deliveries of the relogin action on the app's local broadcast manager.
        var relogins = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { relogins++ }
        }, IntentFilter("ru.sybetra.smarthome.NEED_TO_RELOGIN"))

        val manager = UserManager.get()
        // Both tokens are overwritten on the active user and stored back through insertUser, so
        // checkAuth works with tokens the server does not accept.
        manager.insertUser(manager.activeUser.apply { tokenAccess = "JWT bad"; tokenRefresh = "JWT bad" })
        assertFalse(BaseApp.checkAuth())
        // Local broadcasts are delivered through the main looper, so it is drained before
        // counting. A count of exactly 1 shows the repeated signature failure yields a single
        // relogin broadcast.
        ShadowLooper.idleMainLooper()
        assertEquals(1, relogins)
    }
}
