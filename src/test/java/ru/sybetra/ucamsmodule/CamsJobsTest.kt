package ru.sybetra.ucamsmodule

import android.app.Application
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import java.net.URL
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
import ru.sybetra.smarthome.access.cameras.ucamsSharing.viewModels.ParentAccountsViewModel
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.player.PlayerViewModel
import ru.sybetra.smarthome.smarties.barriers.main.data.BarrierRepositoryImpl
import ru.sybetra.smarthome.smarties.barriers.main.data.paging.BarrierPagingSource
import ru.sybetra.smarthome.smarties.barriers.main.domain.models.SmartBarrier
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.data.SmartBarrierTemporaryAccessRepositoryImpl
import ru.sybetra.smarthome.videoMonitoring.shareCameras.domain.usecase.ActivateUcamsSharedLinkUseCase
import ru.sybetra.ucamsmodule.Models.CameraModel
import stubserver.StubServers

/**
 * The cameras part against the stand-in cams server, below the screens: barriers listed and one
 * opened (J30), a barrier's temporary key created, listed and deleted (J31), cameras searched and
 * shared by link, with the account that took the link listed as having access (J37), and the
 * player's camera: live and archive URLs from the server, rename, opening the barrier (J39).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CamsJobsTest {

    private val stub = StubServers.start().also { it.reset() }
    private val users = UserManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        .also { UserManager.get() }

    private fun logIn(login: String, password: String): UserModel {
        val done = CountDownLatch(1)
        var user: UserModel? = null
        users.authorizeByLoginPassword(login, password, object : AuthCallback.UserAuthResult {
            override fun OnSuccess(u: UserModel) { user = u; done.countDown() }
            override fun OnFail(code: Int, cause: String) = done.countDown()
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        UcamsManager.create(ApplicationProvider.getApplicationContext(), users.getProviderByUser(login)!!.cams_server)
        UcamsManager.get().withUser().authByTokenBlockingNoResult(user!!.tokenAccess)
        return user!!
    }

    private fun barriers(): List<SmartBarrier> = runBlocking {
        val token = UcamsManager.get().withUser().getUser("100200")!!.token!!
        val page = BarrierPagingSource(token).load(PagingSource.LoadParams.Refresh(null, 20, false))
        (page as? PagingSource.LoadResult.Page)?.data ?: throw (page as PagingSource.LoadResult.Error).throwable
    }

    @Test
    fun barriersAreListedAndOneIsOpened() {
        logIn("100200", "secret")
        val barrier = barriers().single()
        assertEquals("Шлагбаум во двор", barrier.title)
        assertTrue(barrier.cameras.single().previewUrl.contains("/api/v0/screenshots/cam-102"))

        assertTrue(runBlocking { BarrierRepositoryImpl().openBarrier(barrier.id, barrier.moduleId) }.isSuccess)
        assertEquals(401, stub.list("barrier_opens").last().asJsonObject.get("barrier").asInt)
    }

    @Test
    fun temporaryKeyIsCreatedListedAndDeleted() = runBlocking {
        logIn("100200", "secret")
        val repository = SmartBarrierTemporaryAccessRepositoryImpl()
        val barrier = barriers().single()

        assertTrue(repository.createTemporaryKey(barrier, "2030-01-01T10:00:00+03:00" to "2030-01-01T13:00:00+03:00").isSuccess)
        val key = repository.getTemporaryKeys(barrier).getOrThrow().single()
        assertEquals(barrier.id, key.deviceId)

        assertTrue(repository.deleteTemporaryKey(key.id).isSuccess)
        assertTrue(repository.getTemporaryKeys(barrier).getOrThrow().isEmpty())
    }

    @Test
    fun camerasAreSharedByLinkAndTheGuestHasAccess() = runBlocking {
        logIn("100200", "secret")
        assertEquals(listOf("cam-102"), UcamsManager.get().withCameras().searchCameras("100200", "двор").getOrThrow().map { it.number })
        val key = UcamsManager.get().withShare().createShareKey("100200", kotlin.time.Duration.parse("1h")).getOrThrow().referenceKey

        logIn("100201", "secret2")
        assertTrue(ActivateUcamsSharedLinkUseCase()(key).isSuccess)
        assertTrue(UcamsManager.get().withCameras().searchCameras("100201", "Подъезд").getOrThrow().any { it.number == "cam-101" })

        users.activateUser("100200")
        val accounts = ParentAccountsViewModel()
        repeat(50) { if (accounts.parentAccountsResponse.value.isLoading) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(listOf("100201"), accounts.parentAccountsResponse.value.data.map { it.username })
    }

    @Test
    fun playerGetsLiveAndArchiveRenamesAndOpensTheBarrier() {
        logIn("100200", "secret")
        barriers()
        val player = PlayerViewModel()
        val done = CountDownLatch(1)
        player.loadCamerasDetail(listOf("cam-102"), object : Callback.CameraListCallback {
            override fun onSuccess(cameras: List<CameraModel>, total: Int) { player.camera = cameras.single(); done.countDown() }
            override fun onError(code: Int, cause: String?) = done.countDown()
        })
        repeat(50) { if (done.count > 0) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        val camera = player.camera!!

        val live = UcamsManager.get().withMedia().getStreamURL(camera, UcamsManager.StreamType.STREAM_TYPE_HLS, 1)!!
        assertTrue(URL(live).readText().startsWith("#EXTM3U"))
        val ranges = runBlocking { UcamsManager.get().withMedia().getArchiveRanges(camera, 0, Int.MAX_VALUE).getOrThrow() }
        val archive = UcamsManager.get().withMedia().getArchiveURL(camera, ranges.first().first, 60)!!
        assertTrue(archive.contains("/cam-102/archive-${ranges.first().first}-60.m3u8?token=arch-cam-102"))
        assertTrue(URL(archive).readText().startsWith("#EXTM3U"))

        val renamed = CountDownLatch(1)
        UcamsManager.get().withCameras().renameCamera("100200", "Въезд", "cam-102", object : Callback.Result {
            override fun onSuccess(result: String) = renamed.countDown()
            override fun onError(code: Int, cause: String?) = Unit
        })
        assertTrue(renamed.await(10, TimeUnit.SECONDS))
        assertEquals("Въезд", stub.find("cameras", "number", "cam-102").get("title").asString)

        player.openBarrier(401)
        repeat(50) { if (stub.list("barrier_opens").size() == 0) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(401, stub.list("barrier_opens").last().asJsonObject.get("barrier").asInt)
    }
}
