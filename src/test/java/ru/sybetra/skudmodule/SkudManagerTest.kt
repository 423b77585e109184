package ru.sybetra.skudmodule

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.skudmodule.Database.DbManager
import ru.sybetra.skudmodule.Models.SkudModel
import stubserver.StubServers

/**
 * The intercom module against the stand-in gateway (J22 below the screens): the intercom list is
 * loaded and cached, a door is opened and the stand-in records it; custom names outlive reloads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkudManagerTest {

    private val stub = StubServers.start().also { it.reset() }
    private val token = stub.issueTokens("100200").get("access").asString
    private val manager = SkudManager.create(ApplicationProvider.getApplicationContext(), "https://smarthome.example/")
        .let { SkudManager.get() }

    private fun loadIntercoms(): List<SkudModel> {
        val done = CountDownLatch(1)
        var loaded: List<SkudModel> = emptyList()
        manager.withSkud().loadSkudObjects(token, object : Callback.SkudListResult {
            override fun OnSuccess(skudList: List<SkudModel>) { loaded = skudList; done.countDown() }
            override fun OnFail(code: Int, cause: String?) = done.countDown()
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return loaded
    }

    @Test
    fun listsIntercomsAndOpensADoor() {
        val intercoms = loadIntercoms()
        assertEquals(listOf(101, 102), intercoms.map { it.id }.sorted())
        assertEquals("Москва, ул. Садовая, д. 1, подъезд 1", manager.withSkud().getSkudById(101).address)

        val done = CountDownLatch(1)
        var opened = false
        manager.withSkud().openSkudObject(101, token, 0, object : Callback.Result {
            override fun OnSuccess() { opened = true; done.countDown() }
            override fun OnFail(code: Int, cause: String?) = done.countDown()
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertTrue(opened)
        assertEquals(101, stub.list("door_opens").last().asJsonObject.get("intercom").asInt)
    }

    @Test
    fun customNameSurvivesReloadForItsUserOnly() {
        loadIntercoms()
        manager.setCurrentUserLoginInSP("100200")
        manager.withSkud().setCustomIntercomName(101, "Мой подъезд")
        assertEquals("Мой подъезд", loadIntercoms().first { it.id == 101 }.customName)

        DbManager.get()!!.setCurrentUserLoginInSP("someone")
        assertEquals(null, loadIntercoms().first { it.id == 101 }.customName)
    }
}
