package ru.sybetra.smarthome

import android.app.Activity
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.initializer.ManagerModulesInitializer
import ru.sybetra.smarthome.network.ServerSetting
import stubserver.StubServers

/** Starts the stand-in with a fresh state and logs the seed user in through the accounts module. */
object StandInLogin {
    fun start(login: String = "100200", password: String = "secret", seed: (StubServers) -> Unit = {}): StubServers {
        val stub = StubServers.start().also { it.reset() }
        seed(stub)
        val manager = UserManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        UserManager.get()
        val done = CountDownLatch(1)
        manager.authorizeByLoginPassword(login, password, object : Callback.UserAuthResult {
            override fun OnSuccess(u: UserModel) { done.countDown() }
            override fun OnFail(code: Int, c: String) { done.countDown() }
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        return stub
    }

    /** Seeds the seed user as a user of one of the app's own providers (77), to whom its own services are offered. */
    val ownProvider = ownProviderOf("100200")

    fun ownProviderOf(login: String) = { stub: StubServers ->
        stub.list("providers").add(stub.find("providers", "id", 1).deepCopy().apply { addProperty("id", 77) })
        stub.find("accounts", "login", login).addProperty("provider", 77)
    }

    /** The seed user, logged in with its agreements accepted, starts the app: returns once the bottom-tab shell is on screen. */
    fun launchToMainTab(seed: (StubServers) -> Unit = {}): Activity = launchToMainTab("100200", "secret", seed)

    fun launchToMainTab(login: String, password: String, seed: (StubServers) -> Unit = {}): Activity {
        start(login, password) { stub -> stub.list("agreements").forEach { it.asJsonObject.getAsJsonArray("accepted_by").add(login) }; seed(stub) }
        ManagerModulesInitializer.executeManually(ApplicationProvider.getApplicationContext())
        val activity = AppStart.launch()
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        repeat(10) { if (nav.currentDestination?.id != R.id.mainFragment) AppStart.idle() }
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
        return activity
    }
}
