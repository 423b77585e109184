/*
 * Runs the cameras module, and the view models and use case built on it, against the stub server
 * with no screens. logIn() signs in to the auth module by name and password, then recreates the
 * cameras manager for that account's provider and signs it in with the account's access token, so
 * calling it again moves the cameras manager to the new account. The tests wait on latches,
 * runBlocking, or short bounded loops that idle the main looper, and check the stub's recorded
 * calls and lists.
 */
package ru.sybetra.ucamsmodule

import android.app.Application
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.authmodule.Callback as AuthCallback
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.ucamsmodule.Network.Network
import ru.sybetra.smarthome.access.cameras.ucamsSharing.viewModels.ParentAccountsViewModel
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.player.PlayerViewModel
import ru.sybetra.smarthome.smarties.barriers.main.data.paging.BarrierPagingSource
import ru.sybetra.smarthome.smarties.barriers.main.domain.models.SmartBarrier
import ru.sybetra.smarthome.videoMonitoring.shareCameras.domain.usecase.ActivateUcamsSharedLinkUseCase
import stubserver.StubServers

/**
 * The cameras module against the stand-in cams server, below the screens (the screen tests cover the
 * rest): the guest's side of a share link, with the account that took the link listed as having
 * access, the player opening a barrier, a log-in by name and password, and an expired cams token
 * renewed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CamsJobsTest {

    /**
     * Runs for each test instance, so tokens overwritten or opens recorded by one test do not
     * reach the next.
     */
    private val stub = StubServers.start().also { it.reset() }
    private val users = UserManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        .also { UserManager.get() }

    private fun logIn(login: String, password: String): UserModel {
        val done = CountDownLatch(1)
        var user: UserModel? = null
        users.authorizeByLoginPassword(login, password, object : AuthCallback.UserAuthResult {
            override fun OnSuccess(u: UserModel) { user = u; done.countDown() }
            // On failure user stays null, so the !! below throws instead of the test going on
            // signed out.
            override fun OnFail(code: Int, cause: String) = done.countDown()
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        UcamsManager.create(ApplicationProvider.getApplicationContext(), users.getProviderByUser(login)!!.cams_server)
        UcamsManager.get().withUser().authByTokenBlockingNoResult(user!!.tokenAccess)
        return user!!
    }

    /**
     * Loads a first page of up to 20 barriers with account 100200's cams token; an error page is
     * rethrown, so a failed load fails the test.
     */
    private fun barriers(): List<SmartBarrier> = runBlocking {
        val token = UcamsManager.get().withUser().getUser("100200")!!.token!!
        val page = BarrierPagingSource(token).load(PagingSource.LoadParams.Refresh(null, 20, false))
        (page as? PagingSource.LoadResult.Page)?.data ?: throw (page as PagingSource.LoadResult.Error).throwable
    }

    @Test
    fun camerasAreSharedByLinkAndTheGuestHasAccess() = runBlocking {
        logIn("100200", "secret")
        assertEquals(listOf("cam-102"), UcamsManager.get().withCameras().searchCameras("100200", "двор").getOrThrow().map { it.number })
        // A one-hour share key made by 100200; only its reference key goes to the guest, as it
        // would inside a link.
        val key = UcamsManager.get().withShare().createShareKey("100200", kotlin.time.Duration.parse("1h")).getOrThrow().referenceKey

        logIn("100201", "secret2")
        // Signed in as 100201, the guest activates the key and must then find the owner's cam-101
        // among its cameras.
        assertTrue(ActivateUcamsSharedLinkUseCase()(key).isSuccess)
        assertTrue(UcamsManager.get().withCameras().searchCameras("100201", "Подъезд").getOrThrow().any { it.number == "cam-101" })

        // With the owner active again, a new view model must list exactly the guest as having
        // access.
        users.activateUser("100200")
        val accounts = ParentAccountsViewModel()
        // Nothing starts the load here but creating the view model; the loop idles the main looper
        // up to 50 times, 20 ms apart, while the state reports loading.
        repeat(50) { if (accounts.parentAccountsResponse.value.isLoading) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(listOf("100201"), accounts.parentAccountsResponse.value.data.map { it.username })
    }

    @Test
    fun playerOpensTheBarrier() {
        logIn("100200", "secret")
        // The barrier list is loaded before the open; its contents are not checked.
        barriers()
        PlayerViewModel().openBarrier(401)
        // Polls for up to about a second until the stub records an open, then checks the last one
        // was barrier 401.
        repeat(50) { if (stub.list("barrier_opens").size() == 0) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(401, stub.list("barrier_opens").last().asJsonObject.get("barrier").asInt)
    }

    /** A log-in by name and password sends them in the body, never in the address. */
    @Test
    fun loginKeepsThePasswordOutOfTheAddress() {
        UcamsManager.create(ApplicationProvider.getApplicationContext(), "https://cams.example/")
        val answer = Network.getDataAPI().authByLogin("100200", "secret", 3600).execute()
        assertEquals("100200", answer.body()!!.asJsonObject.get("username").asString)
        // The answer above shows the password still reached the server, yet no call the stub
        // recorded may contain it.
        assertTrue(stub.calls.none { "secret" in it })
    }

    /** A cams token the server no longer knows: the request is repeated with the token the app gives on 401. */
    @Test
    fun expiredCamsTokenIsRenewedThroughTheApp() = runBlocking {
        val user = logIn("100200", "secret")
        // Overwriting the stored cams token leaves the token logIn() obtained unknown to the
        // server, so the next request is answered 401.
        stub.list("cams_tokens").get(0).asJsonObject.addProperty("token", "revoked")
        var asked = 0
        // Counts each request for a token; unless a logout is asked, it signs in again with the
        // app's access token and returns the new cams token, or null if that sign-in fails.
        UcamsManager.setNeedAuth { _, needToLogout ->
            asked++
            if (needToLogout) null else runBlocking { UcamsManager.get().withUser().authByToken(user.tokenAccess) }.getOrNull()?.token
        }
        val found = UcamsManager.get().withCameras().searchCameras("100200", "двор").getOrThrow()
        assertEquals(listOf("cam-102"), found.map { it.number })
        // Exactly one renewal: the search was repeated once with the new token and succeeded.
        assertEquals(1, asked)
    }
}
